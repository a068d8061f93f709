/*
 * A form screen that creates a customer record together with one contact and a follow-up task.
 * initObject reads the integer extra "ilType" into type and, depending on it, reads the extracted
 * info, the source ids or the business record. initData then collapses the optional fields,
 * prefills the form through setData and fetches the custom group list. Select fields open choice,
 * area or date dialogs that write display text. Save runs verifyTardeLimit, which turns that text
 * into codes held in package fields, checks required fields and formats, and asks the server for a
 * trade limit before save() sends one of four add requests chosen by type. Editing the customer
 * name starts a duplicate check through checkoutCustomer, which cancels any check still in flight.
 */
package net.torsania.crm.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.entity.ExtractContacts;
import custom.base.entity.ExtractCustomer;
import custom.base.entity.ExtractCustomerInfo;
import custom.base.entity.TradeLimit;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessNew.BusinessNewContacts;
import custom.base.entity.businessNew.BusinessNewCustomer;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.contacts.PhoneContactsSelectActivity;
import custom.contacts.entity.ContactsItem;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.AreaSelectDialog;
import net.torsania.crm.ui.dialog.CustomerSourceDialog;
import net.torsania.crm.ui.dialog.TradeLimitDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.syncdata.AreaDataManager;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import retrofit2.Call;

/**
 * 描述： 添加客户
 */
public class CustomerAddActivity extends BaseSlideActivity {
    @Bind(R.id.act_customer_add_cancel)
    RippleTextView tvCancel;

    @Bind(R.id.act_customer_add_save)
    RippleTextView tvSave;

    @Bind(R.id.act_customer_add_contacts_name)
    BaseEditLayout contactsName;

    @Bind(R.id.act_customer_add_contacts_phone)
    BaseEditLayout contactsPhone;

    @Bind(R.id.act_customer_add_contacts_tel)
    BaseEditLayout contactsTel;

    @Bind(R.id.act_customer_add_gander)
    BaseSelectLayout contactsGander;

    @Bind(R.id.act_customer_add_department)
    BaseEditLayout department;

    @Bind(R.id.act_customer_add_staff_type)
    BaseSelectLayout staffType;

    @Bind(R.id.act_customer_add_staff_type_sub)
    BaseSelectLayout staffTypeSub;

    /**
     * This container is expanded only when the chosen staff type maps to code "2". Otherwise it is
     * collapsed and the sub-type text is cleared.
     */
    @Bind(R.id.act_customer_add_staff_type_sub_layout)
    ExpandableLinearLayout staffTypeSubLayout;

    @Bind(R.id.act_customer_add_policymaker)
    BaseSelectLayout policymaker;

    @Bind(R.id.act_customer_add_birthday)
    BaseSelectLayout birthday;

    @Bind(R.id.act_customer_add_qq)
    BaseEditLayout QQ;

    @Bind(R.id.act_customer_add_email)
    BaseEditLayout email;

    @Bind(R.id.act_customer_add_fax)
    BaseEditLayout fax;

    @Bind(R.id.act_customer_add_duty)
    BaseEditLayout contactsDuty;


    @Bind(R.id.act_customer_add_intention)
    BaseSelectLayout intention;

    @Bind(R.id.act_customer_add_source)
    BaseSelectLayout source;

    @Bind(R.id.act_customer_add_customer_name)
    BaseEditLayout customerName;

    @Bind(R.id.act_customer_add_location)
    BaseSelectLayout location;

    @Bind(R.id.act_customer_add_address)
    BaseEditLayout customerAddress;

    @Bind(R.id.act_customer_add_level)
    BaseSelectLayout level;

    /**
     * Although its name mentions a fee, this is a select field whose options come from
     * DataSource.companyScale. Its label is turned into a code through getCompanyScaleNum.
     */
    @Bind(R.id.act_customer_add_register_fee)
    BaseSelectLayout customerRegisterFee;

    @Bind(R.id.act_customer_add_big_chance)
    BaseSelectLayout bigChance;

    @Bind(R.id.act_customer_add_postcode)
    BaseEditLayout customerPostCode;

    @Bind(R.id.act_customer_add_trade)
    BaseSelectLayout trade;

    @Bind(R.id.act_customer_add_website)
    BaseEditLayout customerWebsite;

    @Bind(R.id.act_customer_add_remark)
    BaseEditLayout customerRemark;

    @Bind(R.id.act_customer_add_remaind)
    BaseSelectLayout remaind;

    @Bind(R.id.act_customer_add_starttime)
    BaseSelectLayout startTime;

    @Bind(R.id.act_customer_add_important)
    BaseSelectLayout taskImportant;

    @Bind(R.id.act_customer_add_task_name)
    BaseEditLayout taskName;

    @Bind(R.id.act_customer_add_explain)
    BaseEditLayout explain;

    @Bind(R.id.act_customer_add_email_address)
    BaseEditLayout emailAddress;

    @Bind(R.id.act_customer_add_email_locaion)
    BaseSelectLayout emailLocation;

    @Bind(R.id.act_customer_add_customer_type)
    BaseSelectLayout customerType;

    @Bind(R.id.act_customer_add_custom_group)
    BaseSelectLayout customGroup;

    @Bind(R.id.act_customer_add_coll_expand_or_shrink)
    TextView tvExpandOrShrink;

    /**
     * These are the direct children that hideAllNotImportant and showAllNotImportant walk through.
     */
    @Bind(R.id.act_customer_add_customer_layout)
    LinearLayout linearLayout;

    @Bind(R.id.act_customer_add_customer_scrollview)
    AUXNestedScrollView auxNestedScrollView;

    @Bind(R.id.act_customer_add_task_title)
    TextView tvTaskTitle;

    /**
     * Holds whether optional fields are currently shown. It starts true, so the first expand()
     * call from initData hides them and sets it to false.
     */
    private boolean isExpaned = true; //是否展开或关闭


    private WaitDialog waitDialog;
    /**
     * Selects the prefill path in setData and the endpoint in save(). Case 1 has no extra input, 2
     * uses netInfoID, 3 uses widelyId, monitorId and isMonitor, and 4 uses businessNewCustomer.
     * The value defaults to 1 when the intent has no "ilType".
     */
    private int type = 1;
    /**
     * Filled for types 2 and 3 from the "extractCustomerInfo" extra, and read by setData to
     * prefill customer and contact fields.
     */
    private ExtractCustomerInfo extractCustomerInfo = null;//线索提取的
    private String netInfoID = "";//网络信息提取的
    private String resourceID = "";
    private String widelyId = "";
    private String monitorId = "";
    private String isMonitor = "";
    /**
     * Filled only for type 4. setData needs it to prefill the form, and save() needs it for the
     * business add call.
     */
    private BusinessNewCustomer businessNewCustomer;//创客商机的

    /**
     * Set while an add request is in flight, so a second save() call only re-shows the wait dialog
     * instead of sending again.
     */
    private boolean isAdding = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_customer_add;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Every other extra is read according to this value, so an intent must set "ilType"
        // together with the extras for that case.
        type = getIntent().getIntExtra("ilType", type);
        switch (type) {
            case 1:

                break;
            case 2:
                extractCustomerInfo = (ExtractCustomerInfo) getIntent().getSerializableExtra("extractCustomerInfo");
                netInfoID = getIntent().getStringExtra("netInfoID");
                break;
            case 3:
                extractCustomerInfo = (ExtractCustomerInfo) getIntent().getSerializableExtra("extractCustomerInfo");
                resourceID = getIntent().getStringExtra("resourceID");
                widelyId = getIntent().getStringExtra("widelyId");
                monitorId = getIntent().getStringExtra("monitorId");
                isMonitor = getIntent().getStringExtra("isMonitor");
                break;
            case 4:
                businessNewCustomer = (BusinessNewCustomer) getIntent().getSerializableExtra("businessNewCustomer");
                break;
        }
        // One wait dialog is shared by the trade-limit check and the add request. Each of them
        // shows it and dismisses it in its own callbacks.
        waitDialog = new WaitDialog(this);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setText("正在保存");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports an event code through DotUtils with the current user's id. The user base from
        // AuthManager must already exist when the screen opens.
        DotUtils.getInstance().dot(appApi,this,"60105","1",AuthManager.getInstance(this).getUserBase().getId());
        // Runs before setData, so optional fields start hidden even when setData fills them with
        // values.
        expand();
        setData();
        // The request is asynchronous. Until it succeeds, filterList stays null, and tapping the
        // custom group field shows the "no custom group" toast.
        requestFilterList();
    }

    @Override
    public void initListener() {
        // Each select layout routes its clicks to onClick(View, int), which compares the view's id
        // to find the matching branch.
        intention.setOnClickListener(this);
        source.setOnClickListener(this);
        customerType.setOnClickListener(this);
        location.setOnClickListener(this);
        level.setOnClickListener(this);
        bigChance.setOnClickListener(this);
        trade.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        contactsGander.setOnClickListener(this);
        staffType.setOnClickListener(this);
        staffTypeSub.setOnClickListener(this);
        policymaker.setOnClickListener(this);
        birthday.setOnClickListener(this);
        emailLocation.setOnClickListener(this);
        taskImportant.setOnClickListener(this);
        startTime.setOnClickListener(this);
        remaind.setOnClickListener(this);
        tvExpandOrShrink.setOnClickListener(this);
        customerRegisterFee.setOnClickListener(this);
        customGroup.setOnClickListener(this);

        // The right icon of the task name offers preset task names. Choosing one replaces the text
        // and puts the cursor at the end of the chosen string.
        taskName.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> strings = new ArrayList<>();
                strings.add("建立客户信任关系");
                strings.add("了解客户基本信息");
                strings.add("挖掘客户需求并给出建议");
                strings.add("异议处理并促成下单");
                strings.add("维护客情关系");
                strings.add("状态回复");
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(CustomerAddActivity.this, strings);
                choiceListDialog.show();
                choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                    @Override
                    public void onListItemClick(int index) {
                        taskName.setText(strings.get(index));
                        taskName.getEditText().setSelection(strings.get(index).length());
                    }
                });
            }
        });

        // Reports an event, then opens the phone contact picker with request code 100.
        // onActivityResult handles that result under the same code.
        contactsName.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DotUtils.getInstance().dot(appApi,CustomerAddActivity.this,"110001","1",AuthManager.getInstance(CustomerAddActivity.this).getUserBase().getId());
                Intent intent = new Intent(CustomerAddActivity.this, PhoneContactsSelectActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        // Any scroll of the form closes the soft keyboard.
        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideKeyboard();
            }
        });

        // Each edit of the customer name triggers a duplicate check on the server.
        customerName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               String tmp = customerName.getText();
                // An empty name cancels the pending check and hides the progress bar, but only
                // when a check has been started before.
                if (TxtUtil.isEmpty(tmp)) {
                    if (CustomerAddActivity.this.checkCall != null) {
                        CustomerAddActivity.this.checkCall.cancel();
                        customerName.showProgressBar(false);
                    }
                } else {
                    // Each keystroke starts a new check, and checkoutCustomer cancels the previous
                    // one first.
                    CustomerAddActivity.this.checkoutCustomer(tmp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each branch opens a dialog and writes only a display label into the tapped field.
     * verifyTardeLimit later turns those labels back into codes, so the labels offered here must
     * match what that method and DataSource look up.
     */
    @Override
    public void onClick(View v, int clickID) {
        if (clickID == intention.getId()) {
            // These three labels must match the cases in the intention switch of verifyTardeLimit
            // and the reverse mapping in setData. Those map them to codes "2", "1" and "9" in the
            // order listed here.
            final List<String> strings = new ArrayList<>();
            strings.add("有意向");
            strings.add("无意向");
            strings.add("已成交");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    intention.setText(strings.get(index));
                }
            });
        } else if (clickID == source.getId()) {
            CustomerSourceDialog customerSourceDialog = new CustomerSourceDialog(this);
            customerSourceDialog.show();
            customerSourceDialog.setOnSelectFinishListener(new CustomerSourceDialog.OnSelectFinishListener() {
                @Override
                public void onSelect(String top, String sub) {
                    // The top and sub labels are joined with "-". verifyTardeLimit splits the text
                    // on "-" and treats element 0 as the top label and element 1 as the sub label.
                    source.setText(FormatUtils.formatLocation(top + "-" + sub));
                }
            });
        } else if (clickID == customerType.getId()) {
            // The chosen label is turned into a code by DataSource.getCustomerTypeNum at save
            // time.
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
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    customerType.setText(strings.get(index));
                }
            });
        } else if (clickID == location.getId()) {
            // Asks for country, province and city. The chosen area objects are kept in
            // customerCountry, customerProvince and customerCity, whose ids are sent on save; the
            // text set here is display only.
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.COUNTRY_PROVINCE_CITY);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    location.setText(FormatUtils.formatLocation(country.getName() + "-" + province.getName() + "-" + city.getName()));
                    customerCountry = country;
                    customerProvince = province;
                    customerCity = city;
                }
            });
        } else if (clickID == level.getId()) {
            // The chosen label is turned into a code by DataSource.getCustomerLevelNum.
            final List<String> strings = new ArrayList<>();
            strings.add("A.优质大客户");
            strings.add("B.中型客户");
            strings.add("C.一般客户");
            strings.add("D.合作机构");
            strings.add("E.院校单位");
            strings.add("F.其他");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    level.setText(strings.get(index));
                }
            });
        } else if (clickID == bigChance.getId()) {
            // verifyTardeLimit maps the first label to "1" and any other non-empty label to "0".
            final List<String> strings = new ArrayList<>();
            strings.add("是");
            strings.add("否");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    bigChance.setText(strings.get(index));
                }
            });
        } else if (clickID == trade.getId()) {
            // The chosen label is turned into a code by DataSource.getTradeNum.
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
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    trade.setText(strings.get(index));
                }
            });
        } else if (clickID == tvCancel.getId()) {
            finish();
        } else if (clickID == tvSave.getId()) {
            // Saving is not direct: verifyTardeLimit validates the form and checks the trade limit
            // before save() can run.
            verifyTardeLimit();
        } else if (clickID == contactsGander.getId()) {
            // verifyTardeLimit sends gender code "1" for the first label and "2" for any other
            // non-empty label.
            final List<String> strings = new ArrayList<>();
            strings.add("先生");
            strings.add("女士");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    contactsGander.setText(strings.get(index));
                }
            });
        } else if (clickID == staffType.getId()) {
            final List<String> strings = new ArrayList<>();
            // The options are the values of staffTypeData in the map's iteration order. The values
            // array is rebuilt on every pass of the loop.
            for (int i = 0; i < DataSource.getInstance().staffTypeData.size(); i++) {
                strings.add(DataSource.getInstance().staffTypeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    staffType.setText(strings.get(index));
                    // The chosen label is mapped back to its code. Code "2" reveals the sub-type
                    // field; any other code collapses it and clears its text, so no stale sub-type
                    // is sent.
                    String staffTypeNum = DataSource.getInstance().getStaffTypeNum(staffType.getText());
                    if ("2".equals(staffTypeNum)) {
                        staffTypeSubLayout.expand();
                    } else {
                        staffTypeSubLayout.collapse();
                        staffTypeSub.setText("");
                    }
                }
            });
        } else if (clickID == staffTypeSub.getId()) {
            final List<String> strings = new ArrayList<>();
            // The sub-type options come from staffTypeSubData in that map's iteration order.
            for (int i = 0; i < DataSource.getInstance().staffTypeSubData.size(); i++) {
                strings.add(DataSource.getInstance().staffTypeSubData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    staffTypeSub.setText(strings.get(index));
                }
            });
        } else if (clickID == policymaker.getId()) {
            // Mapped to "1" for the first label and "0" otherwise when saving.
            final List<String> strings = new ArrayList<>();
            strings.add("是");
            strings.add("否");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    policymaker.setText(strings.get(index));
                }
            });
        } else if (clickID == birthday.getId()) {
            // The date picker opens on today's date.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, so 1 is added and no zero padding is
                            // applied. For example, month index 2, day 5 is written as year-3-5.
                            birthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.vibrate(false);
            dpd.setAccentColor(ContextCompat.getColor(this, R.color.app_main_color));
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            dpd.show(getFragmentManager(), "BirthdayDate");
        } else if (clickID == emailLocation.getId()) {
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            // Asks for province, city and town for the contact's mailing area. The chosen areas
            // are kept in contactsProvince, contactsCity and contactsTown.
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    emailLocation.setText(FormatUtils.formatLocation(province.getName() + "-" + city.getName() + "-" + town.getName()));
                    contactsProvince = province;
                    contactsCity = city;
                    contactsTown = town;
                }
            });
        } else if (clickID == taskImportant.getId()) {
            // verifyTardeLimit maps the second label to importance "1" and the other to "0".
            final List<String> strings = new ArrayList<>();
            strings.add("普通");
            strings.add("紧急");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    taskImportant.setText(strings.get(index));
                }
            });
        } else if (clickID == startTime.getId()) {
            // The date picker is shown first, and its callback opens a time picker, so the start
            // time needs both a date and a time.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                    @Override
                                                                    public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
                                                                        Calendar now = Calendar.getInstance();
                                                                        TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                                                                    @Override
                                                                                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                                                                        // Neither the month nor the minute is zero-padded.
                                                                                        // For example, hour 9 and minute 5 become "9:5"
                                                                                        // after the date.
                                                                                        startTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute);
                                                                                    }
                                                                                }, now.get(Calendar.HOUR_OF_DAY),
                                                                                now.get(Calendar.MINUTE),
                                                                                false
                                                                        );
                                                                        tpd.vibrate(false);
                                                                        tpd.setAccentColor(ContextCompat.getColor(CustomerAddActivity.this, R.color.app_main_color));
                                                                        tpd.setVersion(TimePickerDialog.Version.VERSION_2);
                                                                        // The time picker uses the same fragment tag as the
                                                                        // date picker that opened it.
                                                                        tpd.show(getFragmentManager(), "TaskStartTimeDate");
                                                                    }
                                                                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.vibrate(false);
            dpd.setAccentColor(ContextCompat.getColor(this, R.color.app_main_color));
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            dpd.show(getFragmentManager(), "TaskStartTimeDate");
        } else if (clickID == remaind.getId()) {
            final List<String> strings = new ArrayList<>();
            // The reminder options come from remaindTimeData. The chosen label is turned into a
            // code by getRemaindTimeNum on save.
            for (int i = 0; i < DataSource.getInstance().remaindTimeData.size(); i++) {
                strings.add(DataSource.getInstance().remaindTimeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    remaind.setText(strings.get(index));
                }
            });
        } else if (clickID == tvExpandOrShrink.getId()) {
            // Toggles the optional fields based on the current isExpaned value.
            expand();
        } else if (clickID == customerRegisterFee.getId()) {
            final List<String> strings = new ArrayList<>();
            // The options are the values of DataSource.companyScale, in iteration order.
            for (int i = 0; i < DataSource.getInstance().companyScale.size(); i++) {
                strings.add(DataSource.getInstance().companyScale.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    customerRegisterFee.setText(strings.get(index));
                }
            });
        } else if (clickID == customGroup.getId()) {
            // The list is whatever requestFilterList stored. It is null before that request
            // succeeds, or if the server returned no data.
            final List<String> strings = filterList;
            if (strings == null || strings.size() == 0) {
                ToastUtil.releaseShow(this, "无自定义分组");
            } else {
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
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
     * These fields are written by verifyTardeLimit and read by save(). The fields initialised to
     * "" are assigned only when their input has matching text, so otherwise they keep the value
     * from the last save attempt.
     */
    String customerNameStr;
    String intentionNum = "";
    String sourceTop = "";
    String sourceSub = "";
    String customerTypeNum;
    String customGroupStr;
    String customerCountryCode = "";
    String customerProvinceCode = "";
    String customerCityCode = "";
    String customerAddressStr;
    String customerLevelNum;
    String registerFeeStr;
    String bigChanceNum = "";
    String postCodeStr;
    String tradeNum;
    String webSiteStr;
    String remarksStr;
    String contactsNameStr;
    String contactsPhoneStr;
    String contectsTelStr;
    String ganderNum = "";
    String staffTypeNum;
    String staffTypeSubNum;
    String departmentStr;
    String dutyStr;
    String policymakerNum = "";
    String birthdayStr;
    String QQStr;
    String emailStr;
    String faxStr;
    String contactsTownCode = "";
    String contactsProvinceCode = "";
    String contactsCityCode = "";
    String emailAddressStr;
    String explainStr;
    String taskNameStr;
    String taskImportantNum = "";
    String startTimeStr;
    String remaindTimeStr;
    /**
     * The area objects below are set only by the two area dialogs in onClick. Their ids become the
     * location codes on save.
     */
    private Country customerCountry;
    private Area customerProvince;
    private Area customerCity;
    private Area contactsProvince;
    private Area contactsCity;
    private Area contactsTown;

    /**
     * Converts every form field into the string or code that the add endpoints expect, then checks
     * the required fields and the formats. If all pass, it asks the server whether a trade limit
     * applies and calls save() either directly or after the user confirms a limit dialog. Each
     * failed check shows one toast and stops.
     */
    private void verifyTardeLimit() {
        customerNameStr = customerName.getText();

        // A label not listed here, including empty text, leaves intentionNum unchanged.
        switch (intention.getText()) {
            case "无意向":
                intentionNum = "1";
                break;
            case "有意向":
                intentionNum = "2";
                break;
            case "已成交":
                intentionNum = "9";
                break;
            default:
                break;
        }
        // For example, "A-B" gives the top code for "A" and the sub code for "B", while text
        // without a dash sets only the top code. Empty text still splits into one empty element.
        String[] t = source.getText().split("-");
        if (t.length >= 1) {
            sourceTop = DataSource.getInstance().getCustomerSourceNum(t[0]);
        }
        if (t.length >= 2) {
            sourceSub = DataSource.getInstance().getCustomerSourceSubNum(t[1]);
        }


        customerTypeNum = DataSource.getInstance().getCustomerTypeNum(customerType.getText());
        customGroupStr = customGroup.getText();

        // A location code is sent only when the user picked an area in the dialog; otherwise the
        // code stays at its previous value.
        if (customerCountry != null) {
            customerCountryCode = customerCountry.getId();
        }
        if (customerProvince != null) {
            customerProvinceCode = customerProvince.getId();
        }
        if (customerCity != null) {
            customerCityCode = customerCity.getId();
        }

        customerAddressStr = customerAddress.getText();
        customerLevelNum = DataSource.getInstance().getCustomerLevelNum(level.getText());
        registerFeeStr = DataSource.getInstance().getCompanyScaleNum(customerRegisterFee.getText());

        // Yes/no labels become "1" or "0", and are set only when a choice was made.
        if (!TxtUtil.isEmpty(bigChance.getText())) {
            bigChanceNum = "是".equals(bigChance.getText()) ? "1" : "0";
        }

        postCodeStr = customerPostCode.getText();
        tradeNum = DataSource.getInstance().getTradeNum(trade.getText());
        webSiteStr = customerWebsite.getText();
        remarksStr = customerRemark.getText();
        contactsNameStr = contactsName.getText();
        contactsPhoneStr = FormatUtils.getPhoneString(contactsPhone.getText());
        contectsTelStr = FormatUtils.getPhoneString(contactsTel.getText());

        // The first gender label gives "1" and any other non-empty label gives "2".
        if (!TxtUtil.isEmpty(contactsGander.getText())) {
            ganderNum = "先生".equals(contactsGander.getText()) ? "1" : "2";
        }
        staffTypeNum = DataSource.getInstance().getStaffTypeNum(staffType.getText());
        staffTypeSubNum = DataSource.getInstance().getStaffTypeSubNum(staffTypeSub.getText());
        departmentStr = department.getText();
        dutyStr = contactsDuty.getText();
        if (!TxtUtil.isEmpty(policymaker.getText())) {
            policymakerNum = "是".equals(policymaker.getText()) ? "1" : "0";
        }
        birthdayStr = birthday.getText();
        QQStr = QQ.getText();
        emailStr = email.getText();
        faxStr = fax.getText();


        // The contact area codes follow the same rule as the customer area codes: they are set
        // only when an area object was chosen.
        if (contactsTown != null) {
            contactsTownCode = contactsTown.getId();
        }
        if (contactsProvince != null) {
            contactsProvinceCode = contactsProvince.getId();
        }
        if (contactsCity != null) {
            contactsCityCode = contactsCity.getId();
        }

        emailAddressStr = emailAddress.getText();
        explainStr = explain.getText();
        taskNameStr = taskName.getText();
        // The second importance label gives "1" and the other gives "0", and only when a value was
        // picked.
        if (!TxtUtil.isEmpty(taskImportant.getText())) {
            taskImportantNum = "紧急".equals(taskImportant.getText()) ? "1" : "0";
        }
        startTimeStr = startTime.getText();
        remaindTimeStr = DataSource.getInstance().getRemaindTimeNum(remaind.getText());


        //检测必填
        if (TxtUtil.isEmpty(customerNameStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(intentionNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(sourceTop + sourceSub)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(customerTypeNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(contactsNameStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(ganderNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(staffTypeNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if ("2".equals(staffTypeNum) && TxtUtil.isEmpty(staffTypeSubNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(contactsPhoneStr) && TxtUtil.isEmpty(contectsTelStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");

        } else {

            //检测格式

            //手机号格式
            if (!TxtUtil.isEmpty(contactsPhoneStr)) {
                List<String> phoneList = FormatUtils.getPhoneList(contactsPhoneStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if (!FormatUtils.isMobile(phoneList.get(i))) {
                        ToastUtil.releaseShow(this, "手机格式错误");
                        return;
                    }
                }
            }

            //座机号格式
            if (!TxtUtil.isEmpty(contectsTelStr)) {
                List<String> phoneList = FormatUtils.getPhoneList(contectsTelStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if (!FormatUtils.isFixedPhone(phoneList.get(i))) {
                        ToastUtil.releaseShow(this, "座机格式错误");
                        return;
                    }
                }
            }

            // The register fee code from getCompanyScaleNum must be numeric for the save to
            // continue.
            if (!TxtUtil.isNumeric(registerFeeStr)) {
                ToastUtil.releaseShow(this, "注册资金格式错误");
                return;
            }

            //邮编
            if (!TxtUtil.isEmpty(postCodeStr) && !FormatUtils.isPostCode(postCodeStr)) {
                ToastUtil.releaseShow(this, "邮编格式错误");
                return;
            }
            //邮箱
            if (!TxtUtil.isEmpty(emailStr) && !FormatUtils.isEmail(emailStr)) {
                ToastUtil.releaseShow(this, "邮箱格式错误");
                return;
            }

            // The dialog stays visible while the trade-limit request runs. Every callback below
            // dismisses it.
            waitDialog.show();
            Call<BaseResponse<TradeLimit>> call = appApi.verifyTradeLimit(customerNameStr,
                    TokenManager.getInstance(CustomerAddActivity.this).getToken(),
                    SignatureUtils.getSignature(CustomerAddActivity.this),
                    SignatureUtils.getTimeStamp(),
                    SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<TradeLimit>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<TradeLimit> response) {
                    waitDialog.dismiss();
                    TradeLimit tradeLimit = response.getData();
                    // Non-null data means a limit applies. The dialog shows its business text and
                    // time, and save() runs only when the user confirms. With no data, the save
                    // goes ahead at once.
                    if (tradeLimit != null) {
                        TradeLimitDialog tradeLimitDialog = new TradeLimitDialog(CustomerAddActivity.this);
                        tradeLimitDialog.setBusinessStr(tradeLimit.getBusiness());
                        tradeLimitDialog.setTimeStr(tradeLimit.getLimitData());
                        tradeLimitDialog.show();
                        tradeLimitDialog.setOnEnterClickListener(new OnEnterClickListener() {
                            @Override
                            public void onEnter() {
                                save();
                            }
                        });
                    } else {
                        save();
                    }
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<TradeLimit> response) {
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
     * Sends the add request for the current type using the values verifyTardeLimit stored. The
     * isAdding flag blocks a second request while one is in flight; a repeat call just re-shows
     * the wait dialog.
     */
    private void save() {
        if (isAdding) {
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);
        } else {
            isAdding = true;
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);
            Call<BaseResponse<Object>> call = null;
            // All four endpoints take the same list of form values. Type 2 adds netInfoID in
            // front, type 3 adds widelyId, monitorId and isMonitor in front, and type 4 appends
            // the monitor id, monitor flag and resources from businessNewCustomer.
            switch (type) {
                case 1:
                    call = appApi.addCustomer
                            (AuthManager.getInstance(this).getUserBase().getId(),
                                    customerNameStr, intentionNum, sourceTop, sourceSub, customerTypeNum,
                                    customGroupStr, customerCountryCode,
                                    customerProvinceCode,
                                    customerCityCode,
                                    customerAddressStr, customerLevelNum,
                                    registerFeeStr, bigChanceNum,
                                    postCodeStr, tradeNum,
                                    webSiteStr, remarksStr, contactsNameStr, contactsPhoneStr, contectsTelStr, ganderNum,
                                    staffTypeNum, staffTypeSubNum, departmentStr, dutyStr, policymakerNum, birthdayStr, QQStr, emailStr, faxStr,
                                    contactsTownCode,
                                    contactsProvinceCode,
                                    contactsCityCode
                                    , emailAddressStr, explainStr,
                                    taskNameStr, taskImportantNum,
                                    startTimeStr,
                                    remaindTimeStr,
                                    TokenManager.getInstance(CustomerAddActivity.this).getToken(),
                                    SignatureUtils.getSignature(CustomerAddActivity.this),
                                    SignatureUtils.getTimeStamp(),
                                    SignatureUtils.APP_ID);
                    break;
                case 2:
                    call = appApi.addNetInfoCustomer(netInfoID,
                            AuthManager.getInstance(this).getUserBase().getId(),
                            customerNameStr, intentionNum, sourceTop, sourceSub, customerTypeNum,
                            customGroupStr, customerCountryCode,
                            customerProvinceCode,
                            customerCityCode,
                            customerAddressStr, customerLevelNum,
                            registerFeeStr, bigChanceNum,
                            postCodeStr, tradeNum,
                            webSiteStr, remarksStr, contactsNameStr, contactsPhoneStr, contectsTelStr, ganderNum,
                            staffTypeNum, staffTypeSubNum, departmentStr, dutyStr, policymakerNum, birthdayStr, QQStr, emailStr, faxStr,
                            contactsTownCode,
                            contactsProvinceCode,
                            contactsCityCode
                            , emailAddressStr, explainStr,
                            taskNameStr, taskImportantNum,
                            startTimeStr,
                            remaindTimeStr,
                            TokenManager.getInstance(CustomerAddActivity.this).getToken(),
                            SignatureUtils.getSignature(CustomerAddActivity.this),
                            SignatureUtils.getTimeStamp(),
                            SignatureUtils.APP_ID);
                    break;
                case 3:
                    call = appApi.addCustomerFromResource(widelyId, monitorId, isMonitor,
                            AuthManager.getInstance(this).getUserBase().getId(),
                            customerNameStr, intentionNum, sourceTop, sourceSub, customerTypeNum,
                            customGroupStr, customerCountryCode,
                            customerProvinceCode,
                            customerCityCode,
                            customerAddressStr, customerLevelNum,
                            registerFeeStr, bigChanceNum,
                            postCodeStr, tradeNum,
                            webSiteStr, remarksStr, contactsNameStr, contactsPhoneStr, contectsTelStr, ganderNum,
                            staffTypeNum, staffTypeSubNum, departmentStr, dutyStr, policymakerNum, birthdayStr, QQStr, emailStr, faxStr,
                            contactsTownCode,
                            contactsProvinceCode,
                            contactsCityCode
                            , emailAddressStr, explainStr,
                            taskNameStr, taskImportantNum,
                            startTimeStr,
                            remaindTimeStr,
                            TokenManager.getInstance(CustomerAddActivity.this).getToken(),
                            SignatureUtils.getSignature(CustomerAddActivity.this),
                            SignatureUtils.getTimeStamp(),
                            SignatureUtils.APP_ID);
                    break;
                case 4:
                    // Without a business record, type 4 returns here without sending any request.
                    if (businessNewCustomer != null) {
                        call = appApi.addBusinessCustomer
                                (AuthManager.getInstance(this).getUserBase().getId(),
                                        customerNameStr, intentionNum, sourceTop, sourceSub, customerTypeNum,
                                        customGroupStr, customerCountryCode,
                                        customerProvinceCode,
                                        customerCityCode,
                                        customerAddressStr, customerLevelNum,
                                        registerFeeStr, bigChanceNum,
                                        postCodeStr, tradeNum,
                                        webSiteStr, remarksStr, contactsNameStr, contactsPhoneStr, contectsTelStr, ganderNum,
                                        staffTypeNum, staffTypeSubNum, departmentStr, dutyStr, policymakerNum, birthdayStr, QQStr, emailStr, faxStr,
                                        contactsTownCode,
                                        contactsProvinceCode,
                                        contactsCityCode
                                        , emailAddressStr, explainStr,
                                        taskNameStr, taskImportantNum,
                                        startTimeStr,
                                        remaindTimeStr,
                                        businessNewCustomer.getMonitorId(),
                                        businessNewCustomer.getIsMonitor(),
                                        businessNewCustomer.getCustomerResources(),
                                        TokenManager.getInstance(CustomerAddActivity.this).getToken(),
                                        SignatureUtils.getSignature(CustomerAddActivity.this),
                                        SignatureUtils.getTimeStamp(),
                                        SignatureUtils.APP_ID);
                    } else {
                        return;
                    }
                    break;
            }


            // The success path and both error paths reset isAdding, which allows the next save.
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    isAdding = false;

                    // Types 2 and 3 report a successful extraction; the other types report a new
                    // customer.
                    switch (type) {
                        case 1:
                            ToastUtil.releaseShow(CustomerAddActivity.this, "新增客户成功");
                            break;
                        case 2:
                            ToastUtil.releaseShow(CustomerAddActivity.this, "成功提取客户");
                            break;
                        case 3:
                            ToastUtil.releaseShow(CustomerAddActivity.this, "成功提取客户");
                            break;
                        case 4:
                            ToastUtil.releaseShow(CustomerAddActivity.this, "新增客户成功");
                            break;
                        default:
                            ToastUtil.releaseShow(CustomerAddActivity.this, "新增客户成功");
                            break;
                    }
                    // The caller receives the saved customer name under the extra "name", with
                    // RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("name", customerName.getText());
                    setResult(RESULT_OK, intent);
                    finish();

                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    // Error paths keep the form open, so the user can correct it and save again.
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                    isAdding = false;
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                    isAdding = false;
                }
            });
        }
    }

    /**
     * Holds the most recent name-check request. It is cancelled before a new one starts, and
     * cancelled by the name watcher when the field is emptied.
     */
    Call<BaseResponse<Object>> checkCall = null;
    public void checkoutCustomer(String name) {
        if (checkCall != null) {
            checkCall.cancel();
        }
        // A new check clears any earlier error icon and shows the progress bar until one of the
        // callbacks hides it.
        customerName.showErrorIcon(false);
        customerName.showProgressBar(true);
        checkCall = appApi.checkCustomer(name, AuthManager.getInstance(this).getUserBase().getId(),
                TokenManager.getInstance(CustomerAddActivity.this).getToken(),
                SignatureUtils.getSignature(CustomerAddActivity.this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        checkCall.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // A successful response clears the name's error state.
                customerName.setError(false);
                customerName.showProgressBar(false);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // The name is flagged only if the field still has text, so emptying it during a
                // request leaves no error mark.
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

    private List<String> filterList = null;
    /**
     * Loads the custom group names that the group select field offers. On success, filterList
     * receives the response data; on error it keeps its previous value.
     */
    private void requestFilterList() {
        Call<BaseResponse<List<String>>> call = appApi.getCustomerFilterList(
                TokenManager.getInstance(CustomerAddActivity.this).getToken(),
                SignatureUtils.getSignature(CustomerAddActivity.this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<List<String>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<String>> response) {
                filterList = response.getData();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<String>> response) {
                super.onResponseCodeError(call, response);
            }
        });

    }


    /**
     * The call passes the current state, so each tap on the toggle flips it.
     */
    private void expand() {
        expand(isExpaned);
    }

    /**
     * True hides the optional fields and the task title, sets the label to "show more fields" and
     * stores false. False shows them, sets the label to "collapse" and stores true.
     */
    private void expand(boolean expandStatus) {
        if (expandStatus) {
            tvExpandOrShrink.setText("展开更多字段");
            isExpaned = false;
            hideAllNotImportant();
            tvTaskTitle.setVisibility(View.GONE);
        } else {
            tvExpandOrShrink.setText("收起");
            isExpaned = true;
            showAllNotImportant();
            tvTaskTitle.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllNotImportant() {
        // Only direct children of the container are checked, and only BaseEditLayout or
        // BaseSelectLayout children whose isImportant() is false are hidden.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);

            if (view instanceof BaseEditLayout) {
                BaseEditLayout v = (BaseEditLayout) view;
                if (!v.isImportant()) {
                    v.setVisibility(View.GONE);
                }
            } else if (view instanceof BaseSelectLayout) {
                BaseSelectLayout v = (BaseSelectLayout) view;
                if (!v.isImportant()) {
                    v.setVisibility(View.GONE);
                }
            }
        }

    }

    private void showAllNotImportant() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            // Both field kinds are made visible, whether important or not. Other child views are
            // left as they are.
            if (view instanceof BaseEditLayout || view instanceof BaseSelectLayout) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prefills the form from the extracted or business data chosen by type. Type 1 leaves the form
     * blank.
     */
    private void setData() {
        switch (type) {
            case 1:
                break;
            case 2:
            case 3:
                if (extractCustomerInfo != null) {
                    // The source field is disabled because its value comes from the extracted
                    // record, so the source dialog cannot replace it.
                    source.setEnabled(false);
                    ExtractCustomer extractCustomer = extractCustomerInfo.getCustomer();
                    ExtractContacts extractContacts = extractCustomerInfo.getContact();
                    if (extractCustomer != null) {
                        customerName.setText(extractCustomer.getName());
                        String sub = DataSource.getInstance().getCustomerSourceSubString(extractCustomer.getSource_sub());
                        // The text is built as top label, then "-", then the sub label, leaving
                        // out the dash when there is no sub label. This matches the split in
                        // verifyTardeLimit.
                        source.setText(DataSource.getInstance().sourceData.get(extractCustomer.getSource_top()) + (TxtUtil.isEmpty(sub) ? "" : "-") + sub);
                        customerAddress.setText(extractCustomer.getAddress());
                        customerPostCode.setText(extractCustomer.getZip());
                        customerRemark.setText(extractCustomer.getDescription());

                        // This reverse-maps the intention codes to the same labels that the
                        // intention dialog offers.
                        switch (extractCustomer.getIntention()) {
                            case "1":
                                intention.setText("无意向");
                                break;
                            case "2":
                                intention.setText("有意向");
                                break;
                            case "9":
                                intention.setText("已成交");
                                break;
                            default:
                                break;
                        }
                        customerType.setText(DataSource.getInstance().customerTypeData.get(extractCustomer.getType()));
                    }

                    if (extractContacts != null) {
                        contactsName.setText(extractContacts.getName());
                        contactsPhone.setText(extractContacts.getMobile());
                        contactsTel.setText(extractContacts.getTel());
                        QQ.setText(extractContacts.getQq());
                        email.setText(extractContacts.getEmail());

                        // When a contact is present, its type replaces the customer type set just
                        // above.
                        customerType.setText(DataSource.getInstance().customerTypeData.get(extractContacts.getAttntype()));
                    }
                }
                break;
            case 4:
                if (businessNewCustomer != null) {
                    source.setEnabled(false);
                    // The area lookup returns names through a callback and only sets the location
                    // text. customerCountry, customerProvince and customerCity stay null, so
                    // location codes are sent only if the user then picks a location in the
                    // dialog.
                    AreaDataManager.getInstance(this).getAreaNameByCode(businessNewCustomer.getState(),
                            businessNewCustomer.getProvince(),
                            businessNewCustomer.getCity(),
                            "",
                            new AreaDataManager.OnAreaListener() {
                        @Override
                        public void onAreaFinish(String country, String province, String city, String county) {
                            location.setText(FormatUtils.formatLocation(country + "-" + province + "-" + city));
                        }
                    });

                    customerAddress.setText(businessNewCustomer.getAddress());
                    customerName.setText(businessNewCustomer.getCustomersName());


                    String sub = DataSource.getInstance().getCustomerSourceSubString(businessNewCustomer.getSource_sub());
                    source.setText(DataSource.getInstance().sourceData.get(businessNewCustomer.getSource_top()) + (TxtUtil.isEmpty(sub) ? "" : "-") + sub);


                    BusinessNewContacts contacts = businessNewCustomer.getContact();
                    if (contacts != null) {
                        staffType.setText(DataSource.getInstance().staffTypeData.get(contacts.getAttntype()));
                        // Code "2" fills and expands the staff sub type, mirroring the rule in the
                        // staff type dialog.
                        if ("2".equals(contacts.getAttntype())) {
                            staffTypeSub.setText(DataSource.getInstance().staffTypeSubData.get(contacts.getAttntypeSub()));
                            staffTypeSubLayout.expand();
                        } else {
                            staffTypeSubLayout.collapse();
                            staffTypeSub.setText("");
                        }
                        contactsName.setText(contacts.getContactName());
                        contactsPhone.setText(contacts.getMobile());
                        contactsTel.setText(contacts.getTel());
                        email.setText(contacts.getEmail());

                        // Any sex value other than "1", including null, shows the second gender
                        // label.
                        if ("1".equals(contacts.getSex())) {
                            contactsGander.setText("先生");
                        } else {
                            contactsGander.setText("女士");
                        }
                        birthday.setText(contacts.getBirthday());

                        department.setText(contacts.getDepartment());
                        contactsDuty.setText(contacts.getDuties());

                        // Any maker value other than "1" shows "no".
                        if ("1".equals(contacts.getMakers())) {
                            policymaker.setText("是");
                        } else {
                            policymaker.setText("否");
                        }
                        fax.setText(contacts.getFax());
                        QQ.setText(contacts.getQq());
                        customerPostCode.setText(contacts.getZip());


                        // The county id is passed, but only country, province and city names are
                        // written into the mailing-area text. The contact area objects are not set
                        // here.
                        AreaDataManager.getInstance(this).getAreaNameByCode(
                                contacts.getStateId(),
                                contacts.getProvince(),
                                contacts.getCity(),
                                contacts.getCountyId(),
                                new AreaDataManager.OnAreaListener() {
                            @Override
                            public void onAreaFinish(String country, String province, String city,
                                                     String county) {
                                emailLocation.setText(FormatUtils.formatLocation(country + "-" + province + "-" + city));
                            }
                        });

                        emailAddress.setText(contacts.getAddress());
                    }
                }
                break;
        }
    }

    /**
     * Copies a contact picked from the phone into the contact fields. It first shows all optional
     * fields, so filled fields such as birthday and address are visible.
     */
    private void conferLocalContactsData(ContactsItem item) {
        if (item != null) {
            expand(false);

            contactsName.setText(item.getName());

            // Spaces are removed before classification. A number that passes isMobile goes into
            // the mobile field and clears the landline; any other number goes into the landline
            // field and clears the mobile.
            String num = item.getPhone().replace(" ", "");

            if (FormatUtils.isMobile(num)) {
                contactsPhone.setText(num);
                contactsTel.setText("");
            } else {
                contactsPhone.setText("");
                contactsTel.setText(num);
            }
            birthday.setText(item.getBirthday());
            email.setText(item.getEmail());
            emailAddress.setText(item.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the picker started with request code 100 is handled. It
        // reports the event and applies the returned contact.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    DotUtils.getInstance().dot(appApi,this,"110001",true,"1",AuthManager.getInstance(CustomerAddActivity.this).getUserBase().getId());
                    ContactsItem item = (ContactsItem) data.getSerializableExtra("data");
                    conferLocalContactsData(item);
                    break;
            }
        }
    }


    @Override
    protected void onPause() {
        // The keyboard is closed before the screen loses focus.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is closed whichever view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
