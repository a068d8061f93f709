/*
 * Edits an existing customer record that the intent passes in, and sends the changes back to the
 * server. initObject reads the CustomerDetail and prepares a wait dialog. initData fills each
 * field, mapping stored codes to display labels through DataSource. Clicks on the selectable
 * fields open choice dialogs that write the picked label back into the field. Saving collects
 * every field, turns labels back into codes, validates the required ones, asks the server for a
 * trade limit, and submits the update after optional confirmation. While the name is typed, a
 * duplicate check runs, and each new check cancels the previous one.
 */
package net.torsania.crm.ui.activity.customer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.entity.CustomerDetail;
import custom.base.entity.TradeLimit;
import custom.base.entity.base.BaseResponse;
import custom.base.log.MLog;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.AreaSelectDialog;
import net.torsania.crm.ui.dialog.CustomerSourceDialog;
import net.torsania.crm.ui.dialog.TradeLimitDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import retrofit2.Call;

/**
 * The activity is the click listener for every selectable field. onClick(View, int) dispatches by
 * comparing the clicked ID with each field's view ID.
 */
public class CustomerEditActivity extends BaseSlideActivity {

    /**
     * These fields are package-private because the binder in this package assigns them directly.
     * Making them private would stop binding from compiling.
     */
    @Bind(R.id.act_customer_edit_scrollview)
    AUXNestedScrollView auxNestedScrollView;

    @Bind(R.id.act_customer_edit_intention)     BaseSelectLayout intention;
    @Bind(R.id.act_customer_edit_source)        BaseSelectLayout source;
    @Bind(R.id.act_customer_edit_customer_type) BaseSelectLayout customerType;
    @Bind(R.id.act_customer_edit_custom_group)  BaseSelectLayout customGroup;
    @Bind(R.id.act_customer_edit_location)      BaseSelectLayout location;
    @Bind(R.id.act_customer_edit_address)       BaseEditLayout   address;
    @Bind(R.id.act_customer_edit_level)         BaseSelectLayout level;
    @Bind(R.id.act_customer_edit_big_chance)    BaseSelectLayout bigChance;
    @Bind(R.id.act_customer_edit_trade)         BaseSelectLayout trade;
    @Bind(R.id.act_customer_edit_customer_name) BaseEditLayout customerName;                //客户名称
    @Bind(R.id.act_customer_edit_register_fee)  BaseSelectLayout     registerFee;           //注册资金
    @Bind(R.id.act_customer_edit_postcode)      BaseEditLayout   postCode;             //邮编
    @Bind(R.id.act_customer_edit_website)       BaseEditLayout   website;              //网址
    @Bind(R.id.act_customer_edit_remark)        BaseEditLayout   remark;               //备注
    @Bind(R.id.act_customer_edit_cancel)        RippleTextView   tvCancel;             //取消
    @Bind(R.id.act_customer_edit_save)          RippleTextView   tvSave;               //保存

    /**
     * This is the record passed by the caller under the extra "customerDetail". It supplies the
     * initial values, and it also supplies the area codes that are sent when the user picks no new
     * location.
     */
    private CustomerDetail customerDetail;
    /**
     * Both IDs are read from intent extras in initData and are only forwarded to the update call.
     * If an extra is absent, getStringExtra gives null, which replaces the empty default.
     */
    private String         customerID = "";
    private String         sid = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_customer_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
    /**
     * One wait dialog is shared by the trade limit check and the update. It is shown before each
     * request and dismissed in that request's callbacks.
     */
    private WaitDialog    waitDialog;
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Callers must pass this extra, because initData reads from it without a null check.
        customerDetail = (CustomerDetail) getIntent().getSerializableExtra("customerDetail");
        waitDialog = new WaitDialog(this);
        // Tapping outside does not close the dialog while a request is running.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setText("正在更新");
    }

    /**
     * This relies on initObject having already set customerDetail. Each stored code is turned into
     * a display label through the matching DataSource map.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        customerID = getIntent().getStringExtra("customerID");
        sid = getIntent().getStringExtra("sid");
        customerName.setText(customerDetail.getName());
        // A null intention is switched on as "null", so it does not throw. "1", "2" and "9"
        // are shown; any other code leaves the field blank.
        switch (String.valueOf(customerDetail.getIntention())){
            case "1":   intention.setText("无意向"); break;
            case "2":   intention.setText("有意向"); break;
            case "9":   intention.setText("已成交"); break;
        }
        // Source is shown as the top label and the sub label joined by a dash. If the top code has
        // no entry in sourceData, the concatenation contains the word null, and replace strips it
        // before formatLocation.
        String sub = DataSource.getInstance().getCustomerSourceSubString(customerDetail.getSource_sub());
        String sourceStr = DataSource.getInstance().sourceData.get(customerDetail.getSource_top()) + "-" + sub;
        source.setText(FormatUtils.formatLocation(sourceStr.replace("null","")));
        customerType.setText(DataSource.getInstance().customerTypeData.get(customerDetail.getType()));
        List<String> groupList = customerDetail.getGroups();
        // The group is shown only when it appears in the customer's own group list. That same list
        // is the set of choices the group dialog offers.
        if(groupList!=null && groupList.contains(customerDetail.getGroup())){
            customGroup.setText(customerDetail.getGroup());
        }
        // Names are joined in country, province, city order for display only. The codes sent on
        // save still come from customerDetail unless the user picks a new area.
        location.setText(FormatUtils.formatLocation(customerDetail.getStateName() + "-" + customerDetail.getProvinceName() + "-" + customerDetail.getCityName()));
        address.setText(customerDetail.getAddress());
        level.setText(DataSource.getInstance().customerLevelData.get(customerDetail.getLevel()));
        // Scale is looked up only when the record has one; otherwise the field keeps its layout
        // default.
        if(!TxtUtil.isEmpty(customerDetail.getScale())){
            registerFee.setText(DataSource.getInstance().companyScale.get(customerDetail.getScale()));
        }
        // Any value other than "1", including null, shows the second option. Calling equals on the
        // literal avoids a null dereference.
        bigChance.setText("1".equals(customerDetail.getLargesingle()) ? "是" : "否");
        postCode.setText(customerDetail.getZip());
        trade.setText(customerDetail.getTradeName());
        website.setText(customerDetail.getSiteweb());
        remark.setText(customerDetail.getDescription());
    }

    @Override
    public void initListener() {
        // Every listed field routes to onClick(View, int). Address, postcode, website and remark
        // are typed directly and get no click listener.
        intention.setOnClickListener(this);
        source.setOnClickListener(this);
        customerType.setOnClickListener(this);
        location.setOnClickListener(this);
        level.setOnClickListener(this);
        bigChance.setOnClickListener(this);
        trade.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        registerFee.setOnClickListener(this);
        customGroup.setOnClickListener(this);
        // Focus changes on the name field are only logged.
        customerName.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MLog.testE(hasFocus);

            }
        });
        // Any scroll clears focus from the name field.
        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                customerName.clearFocus();
            }
        });
        customerName.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The widget's text is read instead of s. An empty name cancels a running
                // duplicate check. Any other text starts a new check, so every change to a
                // non-empty name sends one request.
                String tmp = customerName.getText();
                if(TxtUtil.isEmpty(tmp)){
                    // Before the first check there is nothing to cancel, so the spinner is hidden
                    // only when a check exists.
                    if(checkCall!=null){
                        checkCall.cancel();
                        customerName.showProgressBar(false);
                    }
                }else{
                    checkoutCustomer(tmp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * verifyTardeLimit fills these fields and save reads them later. They are fields rather than
     * locals because save runs from an asynchronous callback after verifyTardeLimit has returned.
     */
    String customerNameStr;
    /**
     * intentionNum and bigChanceNum are assigned only on a recognised or non-empty value.
     * Otherwise they keep their previous contents, which start as "".
     */
    String intentionNum = "";
    String sourceTop = "";
    String sourceSub = "";
    String customerTypeNum;
    String countryCode;
    String provinceCode;
    String cityCode;
    String addressStr;
    String customerLevelNum;
    String registerFeeStr;
    String bigChanceNum = "";
    String postCodeStr;
    String tradeNum;
    String webSiteStr;
    String remarksStr;
    String customGroupStr;

    /**
     * These are set only when the user picks an area in the dialog. While they are null, the
     * original codes from customerDetail are used.
     */
    private Country areaCountry;
    private Area areaProvince;
    private Area areaCity;

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == intention.getId()) {
            // When the stored intention is "9", the dialog is never opened and intention cannot be
            // changed.
            if ("9".equals(customerDetail.getIntention())){
                return;
            }
            // The chosen label is written back as text. verifyTardeLimit later maps that label to
            // its code through its own switch.
            List<String> strings = new ArrayList<>();
            strings.add("有意向");
            strings.add("无意向");
            strings.add("已成交");
            final ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    intention.setText(strings.get(index));
                }
            });
        } else if (clickID == source.getId()) {
            // Source cannot be edited when there is no record, or when its top source code is "3".
            if(customerDetail==null || "3".equals(customerDetail.getSource_top())){
                return;
            }
            CustomerSourceDialog customerSourceDialog = new CustomerSourceDialog(this);
            customerSourceDialog.show();
            customerSourceDialog.setOnSelectFinishListener(new CustomerSourceDialog.OnSelectFinishListener() {
                @Override
                public void onSelect(String top, String sub) {
                    // The dash is added only when a sub value exists, which matches the split in
                    // verifyTardeLimit. For example, "A-B" splits into two parts, while "A" gives
                    // one part and an empty sub.
                    source.setText(top +(TxtUtil.isEmpty(sub)?"":"-") +sub);
                }
            });
        }  else if (clickID == customerType.getId()) {
            final List<String> strings = new ArrayList<>();
            strings.add("商标");
            strings.add("专利");
            strings.add("版权");
            strings.add("域名");
            strings.add("政府");
            strings.add("协会");
            strings.add("平台");
            strings.add("合作者");
            strings.add("其他");
            final ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    customerType.setText(strings.get(index));
                }
            });
        } else if (clickID == location.getId()) {
            final AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            // The dialog asks for country, province and city. The town argument passed to the
            // listener is ignored.
            areaSelectDialog.setSelectType(areaSelectDialog.COUNTRY_PROVINCE_CITY);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    // The picked objects are kept so that verifyTardeLimit sends their IDs instead
                    // of the stored codes. All three are assigned together, so the new IDs and the
                    // stored codes are never mixed.
                    location.setText(FormatUtils.formatLocation(country.getName() + "-" + province.getName() + "-" + city.getName()));
                    areaCountry = country;
                    areaProvince = province;
                    areaCity = city;
                }
            });
        } else if (clickID == level.getId()) {
            final List<String> strings = new ArrayList<>();
            strings.add("A.优质大客户");
            strings.add("B.中型客户");
            strings.add("C.一般客户");
            strings.add("D.合作机构");
            strings.add("E.院校单位");
            strings.add("F.其他");
            final ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    level.setText(strings.get(index));
                }
            });
        } else if (clickID == bigChance.getId()) {
            final List<String> strings = new ArrayList<>();
            strings.add("是");
            strings.add("否");
            final ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    bigChance.setText(strings.get(index));
                }
            });
        } else if (clickID == trade.getId()) {
            final List<String> strings = new ArrayList<>();
            strings.add("化工行业");
            strings.add("医药品及医疗器械");
            strings.add("电子设备及电器");
            strings.add("建筑建材");
            strings.add("机械");
            strings.add("时尚服饰及相关");
            strings.add("食品及饮料");
            strings.add("家具、家居");
            strings.add("服务");
            final ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    trade.setText(strings.get(index));
                }
            });
        } else if(clickID==tvCancel.getId()){
            finish();
        } else if(clickID==tvSave.getId()){
            // Saving runs in two steps. Validation and the trade limit check come first, and
            // save() then runs from that request's callback.
            verifyTardeLimit();
        } else if(clickID==registerFee.getId()){
            List<String> strings = new ArrayList<>();
            // The options are the companyScale values in the map's iteration order. When saving,
            // getCompanyScaleNum maps the chosen label back to its code.
            for(int i=0;i<DataSource.getInstance().companyScale.size();i++) {
                strings.add(DataSource.getInstance().companyScale.values().toArray()[i].toString());
            }
            final ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            final List<String> finalStrings = strings;
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    registerFee.setText(finalStrings.get(index));
                }
            });
        }else if(clickID==customGroup.getId() && customerDetail!=null) {
            final List<String> strings = customerDetail.getGroups();
            if(null != strings){
                final ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
                choiceListDialog.show();
                choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                    @Override
                    public void onListItemClick(int index) {
                        customGroup.setText(strings.get(index));
                    }
                });
            }
        }
    }

    /**
     * Copies every field into the shared fields, converting labels to codes. It then checks them
     * in order and stops at the first failure with a toast. Only when all checks pass does it ask
     * the server for a trade limit on the entered name.
     */
    private void verifyTardeLimit() {
        customerNameStr = customerName.getText();
        switch (intention.getText()){
            case "无意向": intentionNum = "1"; break;
            case "有意向": intentionNum = "2"; break;
            case "已成交": intentionNum = "9"; break;
        }
        // "A-B" gives top "A" and sub "B". "A" gives only a top, and sourceSub becomes empty.
        String [] sourceParts = source.getText().split("-");
        // split returns at least one element for any text containing something other than dashes,
        // and empty text gives one empty part. Text made only of dashes, such as "-", gives no
        // parts and leaves sourceTop at its previous value.
        if (sourceParts.length>=1) {
            sourceTop = DataSource.getInstance().getCustomerSourceNum(sourceParts[0]);
        }
        if (sourceParts.length>=2) {
            sourceSub = DataSource.getInstance().getCustomerSourceSubNum(sourceParts[1]);
        } else {
            sourceSub = "";
        }
        customerTypeNum=DataSource.getInstance().getCustomerTypeNum(customerType.getText());
        customGroupStr = customGroup.getText();
        // Each of the three codes falls back to the stored record separately, using the matching
        // getter for country, province and city.
        if(areaCountry!=null) countryCode=areaCountry.getId();
        else  countryCode=customerDetail.getState();
        if(areaProvince!=null) provinceCode=areaProvince.getId();
        else  provinceCode=customerDetail.getProvince();
        if(areaCity!=null) cityCode=areaCity.getId();
        else  cityCode=customerDetail.getCity();
        addressStr=address.getText();
        customerLevelNum=DataSource.getInstance().getCustomerLevelNum(level.getText());
        registerFeeStr=DataSource.getInstance().getCompanyScaleNum(registerFee.getText());
        // An empty field leaves bigChanceNum unchanged. It stays "" unless an earlier attempt in
        // this screen set it.
        if(!TxtUtil.isEmpty(bigChance.getText())){
            bigChanceNum= "是".equals(bigChance.getText())?"1":"0";
        }
        postCodeStr=postCode.getText();
        tradeNum=DataSource.getInstance().getTradeNum(trade.getText());
        webSiteStr=website.getText();
        remarksStr=remark.getText();

        // Name, intention, source and type are required, and sourceTop+sourceSub is empty only
        // when both parts are empty. The register fee must be numeric. The postcode is checked
        // only when one is given.
        if(TxtUtil.isEmpty(customerNameStr)){
            ToastUtil.releaseShow(CustomerEditActivity.this,"请填写所有的必填项");
        }else if(TxtUtil.isEmpty(intentionNum)){
            ToastUtil.releaseShow(CustomerEditActivity.this,"请填写所有的必填项");
        }else if(TxtUtil.isEmpty(sourceTop+sourceSub)){
            ToastUtil.releaseShow(CustomerEditActivity.this,"请填写所有的必填项");
        }else if(TxtUtil.isEmpty(customerTypeNum)){
            ToastUtil.releaseShow(CustomerEditActivity.this,"请填写所有的必填项");
        }else if(!TxtUtil.isNumeric(registerFeeStr)){
            ToastUtil.releaseShow(CustomerEditActivity.this,"注册资金格式错误");
        }else if( (!TxtUtil.isEmpty(postCodeStr)) && !FormatUtils.isPostCode(postCodeStr)){
            ToastUtil.releaseShow(CustomerEditActivity.this,"邮编格式错误");
        }else{
            // The dialog is shown here and dismissed in every callback of this request. save shows
            // it again for its own request.
            waitDialog.show();
            Call<BaseResponse<TradeLimit>> call = appApi.verifyTradeLimit(customerNameStr,
                    TokenManager.getInstance(this).getToken(),
                    SignatureUtils.getSignature(this),
                    SignatureUtils.getTimeStamp(),
                    SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<TradeLimit>(getALiveNetCallback()) {

                @Override
                public void onResponseSuccess(Call call, BaseResponse<TradeLimit> response) {
                    waitDialog.dismiss();
                    TradeLimit tradeLimit = response.getData();
                    // Non-null data means the server reports a limit. The user sees its business
                    // and time text, and save runs only after confirming. Null data saves at once.
                    if(tradeLimit != null){
                        final TradeLimitDialog tradeLimitDialog = new TradeLimitDialog(CustomerEditActivity.this);
                        tradeLimitDialog.setBusinessStr(tradeLimit.getBusiness());
                        tradeLimitDialog.setTimeStr(tradeLimit.getLimitData());
                        tradeLimitDialog.show();
                        tradeLimitDialog.setOnEnterClickListener(new OnEnterClickListener() {
                            @Override
                            public void onEnter() {
                                save();
                            }
                        });
                    }else{
                        save();
                    }

                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<TradeLimit> response) {
                    // Each failure path keeps the base handling and then dismisses the wait
                    // dialog, so the form can be used again.
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseCancel(Call call, Throwable t) {
                    super.onResponseCancel(call, t);
                    waitDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends the values that verifyTardeLimit collected, plus the two IDs from the intent, so it
     * must run only after verifyTardeLimit has filled them. On success it shows a toast and closes
     * the screen.
     */
    private void save() {
        waitDialog.show();
        Call<BaseResponse<Object>> call = appApi.updateCustomer(
                customerID,
                sid,
                customerNameStr,
                intentionNum,
                sourceTop,
                sourceSub,
                customerTypeNum,
                customGroupStr,
                countryCode,
                provinceCode,
                cityCode,
                addressStr,
                customerLevelNum,
                registerFeeStr,
                bigChanceNum,
                postCodeStr,
                tradeNum,
                webSiteStr,
                remarksStr,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                ToastUtil.releaseShow(CustomerEditActivity.this,"更新成功");
                finish();
            }

            // A transport error dismisses the dialog and shows a failure toast. A server error
            // code only dismisses the dialog and adds no toast here.
            @Override
            public void onResponseError(Call call, Throwable t) {
                waitDialog.dismiss();
                super.onResponseError(call, t);
                ToastUtil.releaseShow(CustomerEditActivity.this,"更新失败");
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }
        });
    }

    /**
     * Holds the latest name check, so the next keystroke or clearing the name can cancel it before
     * its result arrives.
     */
    Call<BaseResponse<Object>> checkCall = null;
    /**
     * 把自己的id传过去。
     */
    public void checkoutCustomer(String name) {
        // Cancelling the pending call first means only the newest name's result marks the field.
        // The request carries the signed-in user's ID along with the name.
        if(checkCall!=null){
            checkCall.cancel();
        }
        // Any earlier error icon is cleared, and a spinner is shown until one of the callbacks
        // hides it.
        customerName.showErrorIcon(false);
        customerName.showProgressBar(true);
        checkCall = appApi.checkCustomer(name, AuthManager.getInstance(this).getUserBase().getId(),
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        checkCall.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                customerName.setError(false);
                customerName.showProgressBar(false);
            }
            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // An error is marked only if the name is still non-empty, because the field may
                // have been cleared while the request ran.
                if (!TxtUtil.isEmpty(customerName.getText())) {
                    customerName.setError(true);
                }
                customerName.showProgressBar(false);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                if (!TxtUtil.isEmpty(customerName.getText())) {
                    customerName.setError(true);
                }
                customerName.showProgressBar(false);
            }
        });
    }

    @Override
    protected void onPause() {
        // The soft keyboard is closed whenever the screen pauses, including after finish() from
        // cancel or a successful save.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // getSystemService can return null, so the call is guarded. Flag 0 hides the keyboard
        // without extra conditions.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
