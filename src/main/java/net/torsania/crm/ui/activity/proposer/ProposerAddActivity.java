/*
 * Screen for entering a new proposer for a customer: proposer details, a contact person, an ID
 * number with its document type, and four groups of document images. A scan result can come in
 * through the starting intent or back from the scan screen; initScanData uses it to pre-fill
 * fields and attach the captured image. While the name is typed, each change sends a server check
 * whose outcome marks the name field. Saving runs verifyTardeLimit, which copies the form into the
 * string fields and validates them, then checks the customer's trade limit. uploadFile then sends
 * any picked images, and save submits everything and finishes with RESULT_OK. The string fields,
 * the image lists (each ending in a placeholder item) and the isAdding flag are shared across
 * these steps.
 */
package net.torsania.crm.ui.activity.proposer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.Area;
import custom.base.entity.ContactsDetail;
import custom.base.entity.Country;
import custom.base.entity.CustomerSearch;
import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
import custom.base.entity.TradeLimit;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.discern.AddressInfo;
import custom.base.entity.discern.DiscernIDCardReverseData;
import custom.base.entity.discern.DiscernIMG;
import custom.base.entity.discern.DiscernLicenseData;
import custom.base.utils.FileUtils;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.activity.common.SelectCustomerWithGidActivity;
import net.torsania.crm.ui.dialog.AreaSelectDialog;
import net.torsania.crm.ui.dialog.TradeLimitDialog;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.SelectImgAdapter;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.utils.intent.ScanPapersIntent;
import net.torsania.crm.utils.syncdata.AreaDataManager;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 新增投保人
 */

public class ProposerAddActivity extends BaseSlideActivity {

    @Bind(R.id.act_proposer_add_scrollview)
    AUXNestedScrollView auxNestedScrollView;
    @Bind(R.id.act_proposer_add_coll_expand_or_shrink)
    TextView tvExpandOrShrink;
    @Bind(R.id.act_proposer_add_layout)
    LinearLayout linearLayout;
    @Bind(R.id.act_proposer_add_cancel)
    RippleTextView tvCancel;
    @Bind(R.id.act_proposer_add_save)
    RippleTextView tvSave;
    /**
     * Shows only the customer's name; the id sent to the server is kept separately in customerID.
     */
    @Bind(R.id.act_proposer_add_customer)
    BaseSelectLayout customer;   //客户名义
    @Bind(R.id.act_proposer_add_proposer_type)
    BaseSelectLayout proposerType;   //投保人类型
    @Bind(R.id.act_proposer_add_proposer_name)
    BaseEditLayout proposerName;    //投保人姓名
    @Bind(R.id.act_proposer_add_country)
    BaseSelectLayout proposerCountry;   //国家
    @Bind(R.id.act_proposer_add_proposer_location)
    BaseSelectLayout proposerLocation;   //地区
    @Bind(R.id.act_proposer_add_postcode)
    BaseEditLayout postcode;   //邮编
    @Bind(R.id.act_proposer_add_proposer_address)
    BaseEditLayout proposerAddress;    //投保人地址
    @Bind(R.id.act_proposer_add_proposer_name_en)
    BaseEditLayout proposerNameEN;      //投保人姓名英文
    @Bind(R.id.act_proposer_add_proposer_address_en)
    BaseEditLayout proposerAddressEN;  //投保人英文地址
    @Bind(R.id.act_proposer_add_reselect)
    TextView tvReselect;       //重新选择
    /**
     * Row that opens the contact picker. It is hidden once a contact is chosen, and tvReselect
     * reopens the picker instead.
     */
    @Bind(R.id.act_proposer_add_select_contacts)
    BaseSelectLayout contacts;   //选择联系人
    @Bind(R.id.act_proposer_add_contacts_name)
    BaseEditLayout contactsName;   //联系人名字
    @Bind(R.id.act_proposer_add_contacts_phone)
    BaseEditLayout contactsPhone;    //联系人手机号码
    /**
     * Holds "先生" or "女士". verifyTardeLimit maps the first to "1" and any other non-empty text to
     * "2".
     */
    @Bind(R.id.act_proposer_add_contacts_gander)
    BaseSelectLayout contactsGander;   //性别
    @Bind(R.id.act_proposer_add_contacts_email)
    BaseEditLayout contactsEmail;    //邮箱
    /**
     * Shows the contact's province-city-town text. The codes sent come from emailProvince,
     * emailCity and emailTown, not from this text.
     */
    @Bind(R.id.act_proposer_add_contacts_email_location)
    BaseSelectLayout contactsEmailLocation;  //地址
    @Bind(R.id.act_proposer_add_contacts_address)
    BaseEditLayout contactsAddress;    //联系人地址
    @Bind(R.id.act_proposer_add_contacts_tel)
    BaseEditLayout contactsTel;    //联系人座机
    @Bind(R.id.act_proposer_add_idcard)
    BaseEditLayout idCard;    //证件号码
    /**
     * The chosen label is turned back into a code by DataSource.getLicenseTypeNum when saving.
     */
    @Bind(R.id.act_proposer_add_license_type)
    BaseSelectLayout licenseType;  //证件类型
    /**
     * Each of the four image lists uses a SelectImgAdapter over its own ArrayList and its own
     * picker request code, 201 to 204 in this order.
     */
    @Bind(R.id.act_proposer_add_recyclerview_license)
    RecyclerView rvLicense;  //营业执照
    @Bind(R.id.act_proposer_add_recyclerview_license_translate)
    RecyclerView rvLicenseTranslate;  //营业执照翻译件
    @Bind(R.id.act_proposer_add_recyclerview_id_card)
    RecyclerView rvIDCard;  //身份证
    @Bind(R.id.act_proposer_add_recyclerview_office_seal)
    RecyclerView rvOfficeSeal;  //公章
    /**
     * Hidden by expand(true) and shown by expand(false) together with the optional rows.
     */
    @Bind(R.id.act_proposer_add_license_layout)
    LinearLayout llLicense;

    /**
     * True while the optional rows are shown; every expand() call flips it. It starts true, so the
     * expand() call in initData collapses the form on first display.
     */
    private boolean isExpaned = true;  //字段是否展开
    /**
     * Each image list always ends with an ImageItem whose path is null. Tapping that last position
     * opens the picker, and getSelectImgList drops it before upload or before passing the picks
     * on.
     */
    private ArrayList<ImageItem> licenseList = new ArrayList<>();
    private ArrayList<ImageItem> licenseTranslateList = new ArrayList<>();
    private ArrayList<ImageItem> idCardList = new ArrayList<>();
    private ArrayList<ImageItem> officeSealList = new ArrayList<>();
    private SelectImgAdapter licenseAdapter;
    private SelectImgAdapter licenseTranslateAdapter;
    private SelectImgAdapter idCardAdapter;
    private SelectImgAdapter officeSealAdapter;
    /**
     * initObject overwrites this with the intent extra, which is null when the caller gave none,
     * so emptiness checks go through TxtUtil.isEmpty.
     */
    private String customerID = "";
    private String customerName = "";
    /**
     * Scan payload from the starting intent. initScanData casts it according to type.
     */
    private Object object;
    /**
     * initObject replaces the default with the "type" extra, or -1 when absent. initScanData
     * treats 1 as an ID card scan, 2 as a business license scan, and -1 as no scan.
     */
    private int type = 1;
    private String captureImgPath = "";
    /**
     * Stays null until the contact picker returns. expand and the contact rows' visibility depend
     * on it.
     */
    private ContactsDetail selectContacts = null;
    /**
     * Area caches used to turn the chosen contact's area codes into names. They are filled on an
     * IO thread only while they are empty.
     */
    private List<Country> countryList = new ArrayList<>();
    private List<Area> provinceList = new ArrayList<>();
    /**
     * Flat list of every city under every province, built by initCityList so one scan can match a
     * city id without walking the tree.
     */
    private List<Area> cityAllList = new ArrayList<>();  //所有省份的市区
    private List<Area> townAllList = new ArrayList<>();  //所有省份市区的县
    private WaitDialog waitDialog;
    /**
     * Set only by the country dialog. verifyTardeLimit copies its id into proposerCountryCode only
     * when it is non-null.
     */
    private Country selectProposerCountry; //选择的投保人国家
    /**
     * Set by the location dialog. A null value leaves the matching proposer code as it was, for
     * example a code written by initScanData.
     */
    private Area locationProvince;  //地区省份
    private Area locationCity; //地区市区
    private Area locationTown;  //地区县
    /**
     * Set true when UploadUtils reports the upload has started. It is reset to false after the
     * save request ends, on upload cancel or error, or if building the image JSON fails. While it
     * is true, uploadFile only reshows the wait dialog.
     */
    private boolean isAdding = false;

    //传至添加投保人方法的参数
    String proposerNameStr,proposerTypeNum,proposerCountryCode="",proposerProvinceCode="",proposerCityCode="" ,proposerTownCode="",postCodeStr,proposerAddressStr
            , proposerNameENStr,proposerAddressENStr,contactsNameStr,contactsPhoneStr,contactsTelStr,ganderNum="" ,emailStr,emailProvinceCode="",emailCityCode="" ,emailTownCode="", emailAddressStr,idCardStr,licenseTypeNum;

    /**
     * Contact area chosen in the area dialog or matched from the picked contact's codes. It
     * supplies emailProvinceCode, emailCityCode and emailTownCode.
     */
    private Area emailProvince;
    private Area emailCity;
    private Area emailTown;

    /**
     * The most recent name-check request. It is cancelled before a new check starts and when the
     * name field is emptied.
     */
    Call<BaseResponse<Object>> checkCall = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_proposer_add;
    }

    /**
     * Reapplies the image picker settings on every resume: Glide loading, multi-select with a
     * camera entry, no cropping, at most 9 picks. The shared instance therefore has this screen's
     * setup whenever the picker is opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);         //不裁剪
        imagePicker.setSelectLimit(9);    //选中数量限制
    }

    /**
     * The contact detail rows start hidden and stay hidden until a contact is picked. The picker
     * row is the only contact field visible at first.
     */
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //隐藏除选择联系人外的字段
        contactsName.setVisibility(View.GONE);
        contactsPhone.setVisibility(View.GONE);
        contactsTel.setVisibility(View.GONE);
        contactsGander.setVisibility(View.GONE);
        contactsEmail.setVisibility(View.GONE);
        contactsEmailLocation.setVisibility(View.GONE);
        contactsAddress.setVisibility(View.GONE);
    }

    /**
     * Reads the caller's extras: customer id and name, an optional scan payload with its type, and
     * the captured image path. The wait dialog is created here so both save and the upload guard
     * can show it.
     */
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {

        customerID = getIntent().getStringExtra("customerID");
        customerName = getIntent().getStringExtra("customerName");
        object = getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", -1);
        captureImgPath = getIntent().getStringExtra("captureImgPath");
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在保存");

    }

    /**
     * The order matters. expand() collapses the form first. initImgSelecter creates the adapters
     * that initScanData writes the captured image into. initScanData then runs expand(false) when
     * scan data exists, which reopens the form so the filled rows are visible.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,this, "60101", "1", AuthManager.getInstance(this).getUserBase().getId());

        expand();
        initImgSelecter();
        initScanData(object, type, captureImgPath);

        // Only the displayed name is pre-filled here; customerID stays whatever the intent
        // carried.
        if (!TxtUtil.isEmpty(customerName)) {
            customer.setText(customerName);
        }
    }


    /**
     * Every plain click is routed to onClick(View, int) through this activity, which tells the
     * views apart by id.
     */
    @Override
    public void initListener() {
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvExpandOrShrink.setOnClickListener(this);
        customer.setOnClickListener(this);   //客户名义
        proposerType.setOnClickListener(this);  //投保人类型
        proposerCountry.setOnClickListener(this);   //国家
        proposerLocation.setOnClickListener(this);  //地区
        contacts.setOnClickListener(this);   //选择联系人
        contactsGander.setOnClickListener(this);  //性别
        contactsEmailLocation.setOnClickListener(this);  //投保人联系人地区
        licenseType.setOnClickListener(this);  //证件类型
        tvReselect.setOnClickListener(this); //重新选择
        //扫描证件
        RxView.clicks(idCard.getRightIcon()).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                ScanPapersIntent.startScanPapers(ProposerAddActivity.this, 400);

            }
        });
        // Scrolling the form hides the soft keyboard.
        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideKeyboard();
            }
        });

        // Each text change starts a server check of the name. checkoutProposer cancels the
        // previous call, so only the latest name is being checked.
        proposerName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the layout rather than from s, which gives the same
                // current value.
                String tmp = proposerName.getText();
                // Clearing the name stops any pending check instead of sending an empty name.
                if(TxtUtil.isEmpty(tmp))
                {
                    if(checkCall!=null){
                        checkCall.cancel();
                    }
                }else{
                    checkoutProposer(tmp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches on the clicked view's id. The picker screens answer in onActivityResult under the
     * request codes used here: 100 for contacts, 300 for the customer, 400 for the scan.
     */
    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvCancel.getId()) {
            finish();

        } else if (clickID == tvSave.getId()) {
            // Saving runs as a chain: verifyTardeLimit validates the form and checks the trade
            // limit, uploadFile sends the images, and save submits the proposer.
            verifyTardeLimit();
        } else if (clickID == tvExpandOrShrink.getId()) {
            expand();
        } else if (clickID == customer.getId()) {
            // The current customerID is passed to the customer picker along with two flags, and
            // the choice returns under request code 300.
            Intent intent = new Intent(this, SelectCustomerWithGidActivity.class);
            intent.putExtra("customerID", customerID);
            intent.putExtra("open_add", true);
            intent.putExtra("select_hint", false);
            startActivityForResult(intent, 300);
        } else if (clickID == proposerType.getId()) {

            // The options are the values of proposerTypeData in the map's iteration order. The
            // chosen label is mapped back to its code by getProposerTypeNum when saving or
            // checking the name.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < DataSource.getInstance().proposerTypeData.size(); i++) {
                strings.add(DataSource.getInstance().proposerTypeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();

            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    proposerType.setText(strings.get(position));
                    //投保人类型输入后再检测投保人
                    checkoutProposer(proposerName.getText().toString());
                }
            });
        } else if (clickID == proposerCountry.getId()) {
            // The dialog is set to country mode, so only the country argument of the callback is
            // used.
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.COUNTRY);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    proposerCountry.setText(FormatUtils.formatLocation(country.getName()));
                    selectProposerCountry = country;

                }
            });
        } else if (clickID == proposerLocation.getId()) {
            // Province, city and town names are joined with "-", for example "A-B-C", before
            // formatLocation. The three Area objects are kept for their ids.
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    proposerLocation.setText(FormatUtils.formatLocation(province.getName() + "-" + city.getName() + "-" + town.getName()));
                    locationProvince = province;
                    locationCity = city;
                    locationTown = town;
                }
            });
        } else if (clickID == contacts.getId()) {
            // Contacts are listed for a customer, so a customer must be chosen first. The picker
            // receives the current contact's id, or "" when none is chosen.
            if (TxtUtil.isEmpty(customerID)) {
                ToastUtil.releaseShow(this, "请先选择客户名义");
                return;
            }
            Intent intent = new Intent(this, SelectContactsSimpleActivity.class);
            intent.putExtra("selectContactsID", selectContacts == null ? "" : selectContacts.getId());
            intent.putExtra("customerID", customerID);
            startActivityForResult(intent, 100);
        }else if (clickID == tvReselect.getId()){
            if (TxtUtil.isEmpty(customerID)) {
                ToastUtil.releaseShow(this, "请先选择客户名义");
                return;
            }
            Intent intent = new Intent(this, SelectContactsSimpleActivity.class);
            intent.putExtra("selectContactsID", selectContacts == null ? "" : selectContacts.getId());
            intent.putExtra("customerID", customerID);
            startActivityForResult(intent, 100);
        } else if (clickID == contactsGander.getId()) {
            // Only two options exist, and their order matches the mapping in verifyTardeLimit and
            // in the contact result.
            List<String> strings = new ArrayList<>();
            strings.add("先生");
            strings.add("女士");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();

            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    contactsGander.setText(strings.get(position));
                }
            });
        } else if (clickID == contactsEmailLocation.getId()) {
            // Same province-city-town dialog as the proposer location, but it fills the contact's
            // area fields.
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    contactsEmailLocation.setText(FormatUtils.formatLocation(province.getName() + "-" + city.getName() + "-" + town.getName()));
                    emailProvince = province;
                    emailCity = city;
                    emailTown = town;
                }
            });
        } else if (clickID == licenseType.getId()) {
            // The options come from DataSource.licenseType values in iteration order;
            // getLicenseTypeNum maps the chosen label back to a code when saving.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < DataSource.getInstance().licenseType.size(); i++) {
                strings.add(DataSource.getInstance().licenseType.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();

            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    licenseType.setText(strings.get(position));
                }
            });
        }
    }


    /**
     * Sends the snapshot taken by verifyTardeLimit, together with imgStr. imgStr is "" when no
     * images were picked, or the JSON built after upload. On success it returns RESULT_OK to the
     * caller and closes. On either kind of failure it dismisses the wait dialog and clears
     * isAdding, so the user can press save again.
     */
    private void save(String imgStr) {
        waitDialog.show();
        // Touching outside cannot dismiss the dialog while the request is running.
        waitDialog.setCanceledOnTouchOutside(false);
        // The arguments are passed by position, so their order has to follow the addProposer
        // parameter list exactly. The contact id comes from selectContacts, and the login user id,
        // token, signature, timestamp and app id come last.
        Call<BaseResponse<Object>> addProposerCall = appApi.addProposer(customerID, proposerNameStr, proposerTypeNum, postCodeStr,
                proposerCountryCode, proposerProvinceCode, proposerCityCode, proposerTownCode, proposerAddressStr, proposerNameENStr,
                proposerAddressENStr, selectContacts.getId(),
                contactsNameStr, contactsPhoneStr, contactsTelStr, ganderNum, emailStr, emailProvinceCode, emailCityCode ,emailTownCode, emailAddressStr,
                idCardStr, licenseTypeNum, AuthManager.getInstance(this).getUserBase().getId(), imgStr, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);

        addProposerCall.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                isAdding = false;
                waitDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
                isAdding = false;
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
                isAdding = false;
            }
        });

    }

    /**
     * Copies every field into the snapshot strings and runs the local checks, stopping with a
     * toast at the first failure. It then asks the server for a trade limit on the customer's
     * name. If a limit comes back it is shown, and the upload starts only when the user confirms.
     * If no limit comes back, the upload starts straight away.
     */
    private void verifyTardeLimit() {
        proposerNameStr = proposerName.getText();
        proposerTypeNum = DataSource.getInstance().getProposerTypeNum(proposerType.getText());
        // The country and area codes are only overwritten when an object was chosen. Without a
        // choice they keep "" or the values written by initScanData, for example country "1" after
        // a scan.
        if(selectProposerCountry!=null){
            proposerCountryCode =  selectProposerCountry.getId();
        }
        if(locationProvince!=null){
            proposerProvinceCode = locationProvince.getId();
        }
        if(locationCity!=null){
            proposerCityCode = locationCity.getId();
        }
        if(locationTown!=null){
            proposerTownCode = locationTown.getId();
        }
        postCodeStr = postcode.getText();
        proposerAddressStr = proposerAddress.getText();
        proposerNameENStr = proposerNameEN.getText();
        proposerAddressENStr = proposerAddressEN.getText();
        contactsNameStr =contactsName.getText();
        contactsPhoneStr =contactsPhone.getText();
        contactsTelStr = contactsTel.getText();
        // An empty gender leaves ganderNum as it was. "先生" gives "1", and any other text gives
        // "2".
        if(!TxtUtil.isEmpty(contactsGander.getText())){
            ganderNum ="先生".equals(contactsGander.getText())?"1":"2";
        }
        emailStr = contactsEmail.getText();
        if(emailProvince!=null){
            emailProvinceCode = emailProvince.getId();
        }
        if(emailCity!=null){
            emailCityCode = emailCity.getId();
        }
        if(emailTown!=null){
            emailTownCode =emailTown.getId();
        }
        emailAddressStr = contactsAddress.getText();
        idCardStr = idCard.getText();
        // Required fields: name, type, country, postcode, contact name, gender, email, contact
        // province and city, contact address, ID number and customer id. The proposer's own
        // location and the contact's town code are not checked.
        licenseTypeNum = DataSource.getInstance().getLicenseTypeNum(licenseType.getText());


        //必填项检测
        if (TxtUtil.isEmpty(proposerNameStr) ||
                TxtUtil.isEmpty(proposerTypeNum) ||
                TxtUtil.isEmpty(proposerCountryCode) ||
                TxtUtil.isEmpty(postCodeStr) ||
                TxtUtil.isEmpty(contactsNameStr) ||
                TxtUtil.isEmpty(ganderNum) ||
                TxtUtil.isEmpty(emailStr) ||
                TxtUtil.isEmpty(emailProvinceCode) ||
                TxtUtil.isEmpty(emailCityCode) ||
                TxtUtil.isEmpty(emailAddressStr) ||
                TxtUtil.isEmpty(idCardStr) ||
                TxtUtil.isEmpty(customerID)) {

            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }
        // A contact needs at least one number: a mobile, a landline, or both.
        if (TxtUtil.isEmpty(contactsPhoneStr) && TxtUtil.isEmpty(contactsTelStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }

        //手机号码及座机检测
        if (!TxtUtil.isEmpty(contactsPhoneStr)) {
            // If FormatUtils finds more than one number in the mobile field, the field is rejected
            // before its format is checked. The landline field gets the same two checks below.
            List<String> phones = FormatUtils.getPhoneList(contactsPhoneStr);
            if (phones.size() > 1) {
                ToastUtil.releaseShow(this, "只能填写一个手机号码");
                return;
            }
            if (!FormatUtils.isMobile(contactsPhoneStr)) {
                ToastUtil.releaseShow(this, "手机格式错误");
                return;
            }
        }
        if (!TxtUtil.isEmpty(contactsTelStr)) {
            List<String> phones = FormatUtils.getPhoneList(contactsTelStr);
            if (phones.size() > 1) {
                ToastUtil.releaseShow(this, "只能填写一个座机");
                return;
            }
            if (!FormatUtils.isFixedPhone(contactsTelStr)) {
                ToastUtil.releaseShow(this, "座机格式错误");
                return;
            }
        }

        //邮箱检测
        if (!TxtUtil.isEmpty(emailStr) && !FormatUtils.isEmail(emailStr)) {
            ToastUtil.releaseShow(this, "邮箱格式错误");
            return;
        }

        // The trade-limit check is keyed by the displayed customer name, not by customerID.
        String name = customer.getText();
        if (TxtUtil.isEmpty(name)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }

        Call<BaseResponse<TradeLimit>> call = appApi.verifyTradeLimit(name, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<TradeLimit>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<TradeLimit> response) {
                // Non-null data means a limit exists: its business and time texts are shown. Only
                // the dialog's enter callback continues to uploadFile.
                TradeLimit tradeLimit = response.getData();
                if (tradeLimit != null) {
                    TradeLimitDialog tradeLimitDialog = new TradeLimitDialog(ProposerAddActivity.this);
                    tradeLimitDialog.setBusinessStr(tradeLimit.getBusiness());
                    tradeLimitDialog.setTimeStr(tradeLimit.getLimitData());
                    tradeLimitDialog.show();
                    tradeLimitDialog.setOnEnterClickListener(new OnEnterClickListener() {
                        @Override
                        public void onEnter() {
                            uploadFile();
                        }
                    });
                } else {
                    uploadFile();
                }

            }

            // Both error callbacks only defer to NetProxyListener, so nothing is uploaded or saved
            // after a failed trade-limit check.
            @Override
            public void onResponseCodeError(Call call, BaseResponse<TradeLimit> response) {
                super.onResponseCodeError(call, response);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
            }
        });
    }

    /**
     * Guards against a second save while an upload is in progress by just reshowing the wait
     * dialog. Otherwise it collects the picked images from all four lists. With none, it saves
     * straight away with an empty image string. With some, it tags each file with its group, sums
     * the sizes for the progress dialog and hands the list to UploadUtils. The upload listener
     * then builds the image JSON and calls save.
     */
    private void uploadFile() {
        if(isAdding){
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);
        }else{
            ArrayList<ImageItem> licenses = getSelectImgList(licenseList);
            ArrayList<ImageItem> licenseTranslates = getSelectImgList(licenseTranslateList);
            ArrayList<ImageItem>  idCards = getSelectImgList(idCardList);
            ArrayList<ImageItem> officeSeals = getSelectImgList(officeSealList);
            // Placeholders are already removed, so an untouched section counts as 0 here.
            if (licenses.size() <= 0 && licenseTranslates.size() <= 0 && idCards.size() <= 0 && officeSeals.size() <= 0) {
                save("");
            } else {

                List<FileUpload> paths = new ArrayList<>();
                // The progress total is the sum of FileUtils.getFileSize over every file. For
                // example, two license images of 300000 and 200000 give 500000.
                long totalSize = 0;
                for (int i = 0; i < licenses.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(licenses.get(i).path);
                    fileUpload.setSize(FileUtils.getFileSize(licenses.get(i).path));
                    // Group tags are "licenses", "licenseTranslates", "idCards" and "officeSeals".
                    // onUploadFinish sorts the returned files by checking whether each returned
                    // name contains one of these tags. "licenseTranslates" does not contain
                    // "licenses", so the two groups cannot be confused.
                    fileUpload.setType("licenses");
                    paths.add(fileUpload);
                    totalSize += fileUpload.getSize();
                }
                for (int i = 0; i < licenseTranslates.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(licenseTranslates.get(i).path);
                    fileUpload.setSize(FileUtils.getFileSize(licenseTranslates.get(i).path));
                    fileUpload.setType("licenseTranslates");
                    paths.add(fileUpload);
                    totalSize += fileUpload.getSize();
                }
                for (int i = 0; i < idCards.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(idCards.get(i).path);
                    fileUpload.setSize(FileUtils.getFileSize(idCards.get(i).path));
                    fileUpload.setType("idCards");
                    paths.add(fileUpload);
                    totalSize += fileUpload.getSize();
                }
                for (int i = 0; i < officeSeals.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(officeSeals.get(i).path);
                    fileUpload.setSize(FileUtils.getFileSize(officeSeals.get(i).path));
                    fileUpload.setType("officeSeals");
                    paths.add(fileUpload);
                    totalSize += fileUpload.getSize();
                }
                final UploadDialog uploadDialog = new UploadDialog(this);
                uploadDialog.setUploadSize(totalSize);
                uploadDialog.setProgress(0);
                // The dialog's cancel button asks UploadUtils to stop the upload.
                uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                    @Override
                    public void onCancel() {
                        UploadUtils.getInstance().cancelUpload();
                    }
                });

                // The listener is registered before uploadImgsWithDialog starts, so the start and
                // finish callbacks reach this screen's dialog and flag.
                UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                    @Override
                    public void onUploadStart() {
                        // isAdding is only set once the upload has actually begun.
                        uploadDialog.show();
                        isAdding = true;
                    }

                    @Override
                    public void onUploadFinish(List<FileUpload> fileUploadList) {
                        // The progress bar is stopped and set to its maximum before the dialog
                        // closes.
                        uploadDialog.stopSimulationProgress();
                        uploadDialog.setProgress(uploadDialog.getMaxValue());
                        uploadDialog.dismiss();
                        try {
                            //按上传后的文件名归类到各证件类型
                            JSONObject jsonObject = new JSONObject();
                            JSONArray license = new JSONArray();
                            JSONArray licenseTranslate = new JSONArray();
                            JSONArray idCard = new JSONArray();
                            JSONArray officeSeal = new JSONArray();
                            for (int i = 0; i < fileUploadList.size(); i++) {
                                FileUpload fileUpload = fileUploadList.get(i);
                                if (fileUpload.getName().contains("licenses")) {
                                    JSONObject j = new JSONObject();
                                    j.put("filename", fileUpload.getName());
                                    j.put("filesize", fileUpload.getSize());
                                    j.put("filepath", fileUpload.getFilepath());
                                    j.put("filetype", fileUpload.getExtension());
                                    license.put(j);
                                } else if (fileUpload.getName().contains("licenseTranslates")) {
                                    JSONObject j = new JSONObject();
                                    j.put("filename", fileUpload.getName());
                                    j.put("filesize", fileUpload.getSize());
                                    j.put("filepath", fileUpload.getFilepath());
                                    j.put("filetype", fileUpload.getExtension());
                                    licenseTranslate.put(j);
                                } else if (fileUpload.getName().contains("idCards")) {
                                    JSONObject j = new JSONObject();
                                    j.put("filename", fileUpload.getName());
                                    j.put("filesize", fileUpload.getSize());
                                    j.put("filepath", fileUpload.getFilepath());
                                    j.put("filetype", fileUpload.getExtension());
                                    idCard.put(j);
                                } else if (fileUpload.getName().contains("officeSeals")) {
                                    JSONObject j = new JSONObject();
                                    j.put("filename", fileUpload.getName());
                                    j.put("filesize", fileUpload.getSize());
                                    j.put("filepath", fileUpload.getFilepath());
                                    j.put("filetype", fileUpload.getExtension());
                                    officeSeal.put(j);
                                }
                            }
                            jsonObject.put("license", license);
                            jsonObject.put("licenseTranslate", licenseTranslate);
                            jsonObject.put("idCard", idCard);
                            jsonObject.put("officialSeal", officeSeal);
                            save(jsonObject.toString());
                        } catch (Exception e) {
                            isAdding = false;
                        }
                    }

                    @Override
                    public void onUploading(int index, int totalCount) {

                    }

                    // A cancelled upload closes the dialog, clears the flag and tells the user the
                    // save was cancelled.
                    @Override
                    public void cancel() {
                        uploadDialog.dismiss();
                        isAdding = false;
                        ToastUtil.releaseShow(ProposerAddActivity.this, "保存已取消");
                    }

                    @Override
                    public void onError(Throwable t) {
                        uploadDialog.dismiss();
                        isAdding = false;
                        ToastUtil.releaseShow(ProposerAddActivity.this, "当前网络不可用");
                    }
                });
                // Uploads to the "upload/uploadFile/" path under the current user and customer.
                // The listener above receives the results.
                UploadUtils.getInstance().uploadImgsWithDialog(appApi, "upload/uploadFile/", this, AuthManager.getInstance(this).getUserBase().getId(), customerID, paths);
            }

        }

    }

    /**
     * Toggles the form: when the optional rows are shown it hides them, and when they are hidden
     * it shows them.
     */
    private void expand() {
        expand(isExpaned);
    }

    /**
     * true collapses the form: it hides the rows not marked important and the image section, and
     * the button then offers to expand. false shows every row and the image section. After that it
     * re-applies the contact rule: the detail rows are visible only when a contact is chosen, and
     * the picker row only when none is.
     */
    private void expand(boolean expand) {
        if (expand) {
            tvExpandOrShrink.setText("展开更多字段");
            isExpaned = false;
            hideAllNotImportant();
            llLicense.setVisibility(View.GONE);
        } else {
            tvExpandOrShrink.setText("收起");
            isExpaned = true;
            showAllNotImportant();
            llLicense.setVisibility(View.VISIBLE);
            // showAllNotImportant made every child visible, so the contact rows that should stay
            // hidden must be hidden again afterwards.
            if (selectContacts == null) {
                contactsName.setVisibility(View.GONE);
                contactsPhone.setVisibility(View.GONE);
                contactsTel.setVisibility(View.GONE);
                contactsGander.setVisibility(View.GONE);
                contactsEmail.setVisibility(View.GONE);
                contactsEmailLocation.setVisibility(View.GONE);
                contactsAddress.setVisibility(View.GONE);
            } else {
                contacts.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the four image sections the same way, each with its own list, adapter and picker
     * request code: license 201, translation 202, ID card 203, seal 204. Each list starts with one
     * placeholder, so the picker entry is the only item at first.
     */
    private void initImgSelecter() {
        licenseList.add(new ImageItem());
        rvLicense.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLicense.setItemAnimator(new DefaultItemAnimator());
        rvLicense.setVisibility(View.VISIBLE);
        // Nested scrolling is turned off so these lists move with the outer scroll view instead of
        // scrolling on their own.
        rvLicense.setNestedScrollingEnabled(false);
        licenseAdapter = new SelectImgAdapter(licenseList);
        rvLicense.setAdapter(licenseAdapter);
        licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View view, int position, ImageItem model) {
                // The last position is always the placeholder, so it opens the picker and passes
                // the real picks under "IMAGES". The result comes back under 201.
                if (position == licenseList.size() - 1) {
                    Intent intent = new Intent(ProposerAddActivity.this, ImageGridActivity.class);  //打开图片选择界面
                    intent.putExtra("IMAGES", getSelectImgList(licenseList));
                    startActivityForResult(intent, 201);
                } else {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath("file://" + model.path));
                    ImagePreviewIntent.startImageViewer(ProposerAddActivity.this, 0, files);
                }
            }
        });

        licenseTranslateList.add(new ImageItem());

        rvLicenseTranslate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLicenseTranslate.setItemAnimator(new DefaultItemAnimator());
        rvLicenseTranslate.setVisibility(View.VISIBLE);
        rvLicenseTranslate.setNestedScrollingEnabled(false);
        licenseTranslateAdapter = new SelectImgAdapter(licenseTranslateList);
        rvLicenseTranslate.setAdapter(licenseTranslateAdapter);
        licenseTranslateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View view, int position, ImageItem model) {
                // Same placeholder rule for the translation list; its picker result comes back
                // under 202.
                if (position == licenseTranslateList.size() - 1) {
                    Intent intent = new Intent(ProposerAddActivity.this, ImageGridActivity.class);  //打开图片选择界面
                    intent.putExtra("IMAGES", getSelectImgList(licenseTranslateList));
                    startActivityForResult(intent, 202);
                } else {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath("file://" + model.path));
                    ImagePreviewIntent.startImageViewer(ProposerAddActivity.this, 0, files);
                }
            }
        });

        idCardList.add(new ImageItem());

        rvIDCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvIDCard.setItemAnimator(new DefaultItemAnimator());
        rvIDCard.setVisibility(View.VISIBLE);
        rvIDCard.setNestedScrollingEnabled(false);
        idCardAdapter = new SelectImgAdapter(idCardList);
        rvIDCard.setAdapter(idCardAdapter);
        idCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View view, int position, ImageItem model) {
                // Same placeholder rule for the ID card list, with request code 203. initScanData
                // also inserts captured ID card images at index 0 of this list.
                if (position == idCardList.size() - 1) {
                    Intent intent = new Intent(ProposerAddActivity.this, ImageGridActivity.class);  //打开图片选择界面
                    intent.putExtra("IMAGES", getSelectImgList(idCardList));
                    startActivityForResult(intent, 203);
                } else {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath("file://" + model.path));
                    ImagePreviewIntent.startImageViewer(ProposerAddActivity.this, 0, files);
                }
            }
        });

        officeSealList.add(new ImageItem());

        rvOfficeSeal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOfficeSeal.setItemAnimator(new DefaultItemAnimator());
        rvOfficeSeal.setVisibility(View.VISIBLE);
        rvOfficeSeal.setNestedScrollingEnabled(false);
        officeSealAdapter = new SelectImgAdapter(officeSealList);
        rvOfficeSeal.setAdapter(officeSealAdapter);
        officeSealAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View view, int position, ImageItem model) {
                // Same placeholder rule for the seal list; its picker result comes back under 204.
                if (position == officeSealList.size() - 1) {
                    Intent intent = new Intent(ProposerAddActivity.this, ImageGridActivity.class);  //打开图片选择界面
                    intent.putExtra("IMAGES", getSelectImgList(officeSealList));
                    startActivityForResult(intent, 204);
                } else {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath("file://" + model.path));
                    ImagePreviewIntent.startImageViewer(ProposerAddActivity.this, 0, files);
                }
            }
        });
    }

    /**
     * Only looks at direct children of the form layout. A BaseEditLayout or BaseSelectLayout is
     * hidden when isImportant() is false. Views of other types and important rows keep their
     * current visibility.
     */
    private void hideAllNotImportant() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View v = linearLayout.getChildAt(i);
            if (v instanceof BaseEditLayout) {
                BaseEditLayout editLayout = (BaseEditLayout) v;
                if (!editLayout.isImportant()) {
                    editLayout.setVisibility(View.GONE);
                }
            } else if (v instanceof BaseSelectLayout) {
                BaseSelectLayout selectLayout = (BaseSelectLayout) v;
                if (!selectLayout.isImportant()) {
                    selectLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Makes every direct child visible, whatever its type or importance; expand(false) then hides
     * the contact rows again as needed.
     */
    private void showAllNotImportant() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Two independent checks run. The image picker result code refills one image list, picked by
     * request code. RESULT_OK then covers the contact picker (100), the customer picker (300) and
     * the scan screen (400).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //添加图片返回
            if (data != null && requestCode == 201) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // An empty result leaves the list unchanged. Otherwise the list is replaced by the
                // returned picks and a placeholder is added back at the end. For example, 3 picks
                // give a list of 4, and position 3 opens the picker again.
                if (list.size() > 0) {
                    licenseList.clear();
                    licenseList.addAll(list);
                    licenseList.add(licenseList.size(), new ImageItem());
                    licenseAdapter.notifyDataSetChanged();   //刷新图片列表
                }
            } else if (data != null && requestCode == 202) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (list.size() > 0) {
                    licenseTranslateList.clear();
                    licenseTranslateList.addAll(list);
                    licenseTranslateList.add(licenseTranslateList.size(), new ImageItem());
                    licenseTranslateAdapter.notifyDataSetChanged();   //刷新图片列表
                }
            } else if (data != null && requestCode == 203) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (list.size() > 0) {
                    idCardList.clear();
                    idCardList.addAll(list);
                    idCardList.add(idCardList.size(), new ImageItem());
                    idCardAdapter.notifyDataSetChanged();   //刷新图片列表
                }
            } else if (data != null && requestCode == 204) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (list.size() > 0) {
                    officeSealList.clear();
                    officeSealList.addAll(list);
                    officeSealList.add(officeSealList.size(), new ImageItem());
                    officeSealAdapter.notifyDataSetChanged();   //刷新图片列表
                }
            }
        }

        if (resultCode == RESULT_OK) {

            if (requestCode == 100) {
                // The contact picker returns a ContactsDetail under "selectContacts". Its fields
                // are copied into the contact rows, and the picker row gives way to the reselect
                // link.
                selectContacts = (ContactsDetail) data.getSerializableExtra("selectContacts");
                contacts.setText("");
                contacts.setVisibility(View.GONE);
                tvReselect.setVisibility(View.VISIBLE);
                contactsName.setText(selectContacts.getName());
                contactsPhone.setText(selectContacts.getMobile());
                contactsTel.setText(selectContacts.getTel());
                // Sex 1 shows "先生"; any other value shows "女士".
                contactsGander.setText(selectContacts.getSex() == 1 ? "先生" : "女士");
                contactsEmail.setText(selectContacts.getEmail());
                contactsAddress.setText(selectContacts.getAddress());

                //在子线程中根据联系人的地区编码查出地区名称
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                        if (countryList.size() == 0) {
                            countryList.addAll(AreaDataManager.getInstance(ProposerAddActivity.this).getCountryList());
                        }
                        if (provinceList.size() == 0) {
                            provinceList.addAll(AreaDataManager.getInstance(ProposerAddActivity.this).getProvinceList());
                        }
                        if (cityAllList.size() == 0) {
                            initCityList();
                        }
                        // Clears the previous contact's area first, so a contact without area
                        // codes does not inherit it.
                        emailProvince = null;
                        emailCity = null;
                        emailTown = null;
                        emailProvinceCode = "";
                        emailCityCode = "";
                        emailTownCode = "";
                        String tmp = "";
                        if (!TxtUtil.isEmpty(selectContacts.getProvince())) {
                            // Every entry is compared; if several share an id, the last match wins
                            // and its name is appended again.
                            for (int i = 0; i < provinceList.size(); i++) {
                                if (selectContacts.getProvince().equals(provinceList.get(i).getId())) {
                                    tmp += provinceList.get(i).getName();
                                    emailProvince = provinceList.get(i);
                                }
                            }
                        }
                        if (!TxtUtil.isEmpty(selectContacts.getCity())) {
                            for (int i = 0; i < cityAllList.size(); i++) {
                                if (selectContacts.getCity().equals(cityAllList.get(i).getId())) {
                                    tmp += "-" + cityAllList.get(i).getName();
                                    emailCity = cityAllList.get(i);
                                }
                            }
                        }
                        if (!TxtUtil.isEmpty(selectContacts.getCountyId())) {
                            for (int i = 0; i < townAllList.size(); i++) {
                                if (selectContacts.getCountyId().equals(townAllList.get(i).getId())) {
                                    tmp += "-" + townAllList.get(i).getName();
                                    emailTown = townAllList.get(i);
                                }
                            }
                        }
                        e.onNext(tmp);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String o) throws Exception {
                        contactsEmailLocation.setText(o);
                    }
                });

                // The detail rows are shown whether or not the area lookup has finished.
                contactsName.setVisibility(View.VISIBLE);
                contactsPhone.setVisibility(View.VISIBLE);
                contactsTel.setVisibility(View.VISIBLE);
                contactsGander.setVisibility(View.VISIBLE);
                contactsEmail.setVisibility(View.VISIBLE);
                contactsEmailLocation.setVisibility(View.VISIBLE);
                contactsAddress.setVisibility(View.VISIBLE);
            } else if (requestCode == 300) {
                // Replaces both the customer id and the displayed name. The selected contact is
                // kept as it was.
                CustomerSearch selectCustomer = (CustomerSearch) data.getSerializableExtra("selectCustomer");
                customerID = selectCustomer.getId();
                customer.setText(selectCustomer.getName());
            } else if (requestCode == 400) {
                // Scan results follow the same path as a scan passed in at start-up. The local
                // type shadows the field, and the field is left unchanged.
                Serializable o = data.getSerializableExtra("data");
                int type = data.getIntExtra("type", -1);
                String path = data.getStringExtra("captureImgPath");
                initScanData(o, type, path);
            }
        }
    }

    /**
     * Adds the captured image to the ID card list for type 1, or to the license list for type 2,
     * when a path is given. If a payload is also present, it fills the form from it. Images are
     * inserted at index 0, so the placeholder stays last.
     */
    private void initScanData(Object o, int type, String path) {
        if (!TxtUtil.isEmpty(path)) {
            File file = new File(path);
            ImageItem imageItem = new ImageItem();
            switch (type) {
                case 1:
                    imageItem.name = file.getName();
                    imageItem.path = file.getAbsolutePath();
                    imageItem.size = file.length();
                    imageItem.addTime = System.currentTimeMillis();
                    idCardAdapter.addItem(imageItem, 0);
                    break;
                case 2:
                    imageItem.name = file.getName();
                    imageItem.path = file.getAbsolutePath();
                    imageItem.size = file.length();
                    imageItem.addTime = System.currentTimeMillis();
                    licenseAdapter.addItem(imageItem, 0);
                    break;
            }
        }
        // Fields are filled only when there is a payload and a known type. The form is expanded
        // first so the filled optional rows are visible.
        if (o != null && type != -1) {
            expand(false);
            if (type == 1) {
                // The cast has to match type: 1 carries ID card data and 2 carries license data.
                // Any other non -1 type only expands the form.
                DiscernIMG<DiscernIDCardReverseData> discernIdCardData = (DiscernIMG<DiscernIDCardReverseData>) o;
                DiscernIDCardReverseData discernIDCardData = discernIdCardData.getData();
                idCard.setText(discernIDCardData.getNum());
                proposerName.setText(discernIDCardData.getName());
                proposerAddress.setText(discernIDCardData.getAddress());
                // The type and document labels are set to the strings DataSource maps back to
                // codes when saving.
                proposerType.setText("个人");
                licenseType.setText("身份证");
                AddressInfo addressInfo = discernIdCardData.getAddressInfo();
                if (addressInfo != null) {
                    postcode.setText(addressInfo.getPostCode());
                    // The area names arrive through a callback, but the codes are stored right
                    // away. Saving therefore sends the scanned area codes even before the location
                    // text appears, unless the user picks a location afterwards.
                    AreaDataManager.getInstance(this).getAreaNameByCode("", addressInfo.getProvince(), addressInfo.getCity(), addressInfo.getCounty(), new AreaDataManager.OnAreaListener() {
                        @Override
                        public void onAreaFinish(String country, String province, String city, String county) {
                            proposerLocation.setText(FormatUtils.formatLocation(province + "-" + city + "-" + county));
                        }
                    });
                    proposerProvinceCode = addressInfo.getProvince();
                    proposerCityCode = addressInfo.getCity();
                    proposerTownCode = addressInfo.getCounty();
                }
                //默认中国
                proposerCountry.setText("中国");
                proposerCountryCode ="1";

            } else if (type == 2) {
                // License scans fill the same fields from the license data: the registration
                // number goes into the ID number, the type is "企业" and the document type is
                // "营业执照".
                DiscernIMG<DiscernLicenseData> discernIMG = (DiscernIMG<DiscernLicenseData>) o;
                DiscernLicenseData licenseData = discernIMG.getData();
                idCard.setText(licenseData.getReg_num());
                proposerName.setText(licenseData.getName());
                proposerAddress.setText(licenseData.getAddress());
                proposerType.setText("企业");
                licenseType.setText("营业执照");
                AddressInfo addressInfo = discernIMG.getAddressInfo();
                if (addressInfo != null) {
                    postcode.setText(addressInfo.getPostCode());
                    AreaDataManager.getInstance(this).getAreaNameByCode("", addressInfo.getProvince(), addressInfo.getCity(), addressInfo.getCounty(), new AreaDataManager.OnAreaListener() {
                        @Override
                        public void onAreaFinish(String country, String province, String city, String county) {
                            proposerLocation.setText(FormatUtils.formatLocation(province + "-" + city + "-" + county));
                        }
                    });
                    proposerProvinceCode = addressInfo.getProvince();
                    proposerCityCode = addressInfo.getCity();
                    proposerTownCode = addressInfo.getCounty();
                }
                proposerCountry.setText("中国");
                proposerCountryCode ="1";
            }

        }
    }

    /**
     * 初始化所有省份下的市区及县列表
     */
    private void initCityList() {
        // Flattens two levels of the area tree. For example, 2 provinces with 3 cities each, and 4
        // towns per city, give 6 cities and 24 towns. A missing sub-list is skipped. The caller
        // runs this only while cityAllList is empty.
        for (int i = 0; i < provinceList.size(); i++) {
            List<Area> cityList = provinceList.get(i).getSub();
            if (cityList != null) {
                cityAllList.addAll(cityList);
                for (int j = 0; j < cityList.size(); j++) {
                    List<Area> townList = cityList.get(j).getSub();
                    if (townList != null) {
                        townAllList.addAll(townList);
                    }
                }
            }
        }
    }

    //过滤掉没有路径的占位项
    private ArrayList<ImageItem> getSelectImgList(ArrayList<ImageItem> list) {
        // Builds a new list in the original order, so changing the result leaves the adapter's
        // list untouched.
        ArrayList<ImageItem> res = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path != null) {
                res.add(list.get(i));
            }
        }
        return res;
    }


    /**
     * Cancels the previous check and shows a spinner on the name field. It then asks the server
     * about the name, together with the current type code, the customer id and the user id.
     * Success clears the error mark. Either failure path marks the name only if the field still
     * has text. All three paths hide the spinner.
     */
    public void checkoutProposer(String name) {
        if(checkCall!=null){
            checkCall.cancel();
        }
        proposerName.showErrorIcon(false);
        proposerName.showProgressBar(true);
        checkCall = appApi.checkProposer(name, DataSource.getInstance().getProposerTypeNum(proposerType.getText()), customerID, AuthManager.getInstance(this).getUserBase().getId(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        checkCall.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                proposerName.setError(false);
                proposerName.showProgressBar(false);
            }

            // A server-side error code is treated as a failed name check.
            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // The server refuses a name that is already taken.
                if(!TxtUtil.isEmpty(proposerName.getText())) {
                    proposerName.setError(true);
                }
                proposerName.showProgressBar(false);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // A transport error marks the name as wrong only while the field still has text.
                if(!TxtUtil.isEmpty(proposerName.getText())) {
                    proposerName.setError(true);
                }
                proposerName.showProgressBar(false);
            }
        });
    }
    /**
     * The keyboard is hidden before the screen pauses.
     */
    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();

    }

    /**
     * Uses the decor view's window token, which works whichever field has focus. Nothing happens
     * if the input method service is unavailable.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


}
