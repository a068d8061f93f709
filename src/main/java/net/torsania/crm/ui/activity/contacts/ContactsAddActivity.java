/*
 * Lets the user fill in and submit a new contact for a customer. initObject reads an optional
 * preselected customer from the intent, initData collapses the form to its important fields, and
 * initListener routes clicks to onClick. onClick opens choice lists, a date picker, an area picker
 * or picker activities whose results come back through onActivityResult. save reads every field,
 * turns choice labels into codes, checks required fields and formats, then sends one
 * addOrEditContacts request guarded by isAdding and closes the screen on success. Form state lives
 * in the bound widgets plus the customer and area fields these methods share.
 */
package net.torsania.crm.ui.activity.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.entity.CustomerSearch;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.contacts.PhoneContactsSelectActivity;
import custom.contacts.entity.ContactsItem;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.dialog.AreaSelectDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import retrofit2.Call;

/**
 * 新建联系人
 */
public class ContactsAddActivity extends BaseSlideActivity {

    /**
     * Any scroll of this view hides the soft keyboard, through the listener set in initListener.
     */
    @Bind(R.id.act_contacts_add_customer_scrollview)
    AUXNestedScrollView auxNestedScrollView;
    @Bind(R.id.act_contacts_add_coll_expand_or_shrink)
    TextView tvExpandOrShrink;
    /**
     * Container whose direct BaseEditLayout and BaseSelectLayout children are hidden or shown by
     * the expand toggle, depending on each child's isImportant flag.
     */
    @Bind(R.id.act_contacts_add_customer_layout)
    LinearLayout linearLayout;

    @Bind(R.id.act_contacts_add_cancel)
    RippleTextView tvCancel;
    @Bind(R.id.act_contacts_add_save)
    RippleTextView tvSave;

    @Bind(R.id.act_contacts_add_name)
    BaseEditLayout name;
    @Bind(R.id.act_contacts_add_phone)
    BaseEditLayout phone;
    @Bind(R.id.act_contacts_add_tel)
    BaseEditLayout tel;
    @Bind(R.id.act_contacts_add_customer_name)
    BaseSelectLayout customerName;
    @Bind(R.id.act_contacts_add_staff_type)
    BaseSelectLayout staffType;
    @Bind(R.id.act_contacts_add_staff_type_sub)
    BaseSelectLayout staffTypeSub;
    /**
     * Expanded only when the chosen staff type maps to code "2"; any other choice collapses it and
     * clears the sub-type text.
     */
    @Bind(R.id.act_contacts_add_staff_type_sub_layout)
    ExpandableLinearLayout staffTypeSubLayout;
    @Bind(R.id.act_contacts_add_ismain)
    BaseSelectLayout isMain;
    @Bind(R.id.act_contacts_add_gander)
    BaseSelectLayout gander;
    @Bind(R.id.act_contacts_add_department)
    BaseEditLayout department;
    @Bind(R.id.act_contacts_add_duty)
    BaseEditLayout duty;
    @Bind(R.id.act_contacts_add_policymaker)
    BaseSelectLayout policymaker;
    @Bind(R.id.act_contacts_add_birthday)
    BaseSelectLayout birthday;
    @Bind(R.id.act_contacts_add_qq)
    BaseEditLayout QQ;
    @Bind(R.id.act_contacts_add_email)
    BaseEditLayout email;
    @Bind(R.id.act_contacts_add_fax)
    BaseEditLayout fax;
    @Bind(R.id.act_contacts_add_email_location)
    BaseSelectLayout emailLocation;
    @Bind(R.id.act_contacts_add_email_address)
    BaseEditLayout emailAddress;
    @Bind(R.id.act_contacts_add_explain)
    BaseEditLayout explain;

    /**
     * Area chosen in the location dialog; all three are replaced together, and save sends their
     * IDs, or empty strings while nothing has been picked.
     */
    private Area contactsProvince;
    private Area contactsCity;
    private Area contactsTown;

    /**
     * Required by save. It is set from the launching intent or from the customer picker result,
     * and kept as an empty string rather than null.
     */
    private String selectCustomerID = "";
    private String selectCustomerName = "";

    /**
     * Shown with outside taps disabled while a save request is running, and dismissed by each
     * response callback.
     */
    private WaitDialog waitDialog;
    /**
     * True from the moment a request is enqueued until one of its callbacks runs. A second save in
     * that window only shows the wait dialog again, so the contact is not submitted twice.
     */
    private boolean isAdding = false;
    /**
     * Holds the action the next toggle will take rather than the current state: true means the
     * next expand() call hides the non-important fields. It starts true, so the call in initData
     * opens the form collapsed and flips it to false.
     */
    private boolean isExpaned = true;

    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_add;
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
        // Both extras are optional. A missing extra yields null, which is replaced with an empty
        // string so that save's empty check and customerName.setText receive a string.
        selectCustomerID = getIntent().getStringExtra("selectCustomerID");
        selectCustomerName = getIntent().getStringExtra("selectCustomerName");
        if (selectCustomerID == null) {
            selectCustomerID = "";
        }
        if (selectCustomerName == null) {
            selectCustomerName = "";
        }

        // Created once here and reused for every save attempt.
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在保存");

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records a usage event through DotUtils, tagged with the current user's ID.
        DotUtils.getInstance().dot(appApi, this, "70104", "1", AuthManager.getInstance(this).getUserBase().getId());
        // With isExpaned still true, this hides the non-important fields and sets the toggle text
        // to offer expansion.
        expand();
        // Shows the preselected customer name, or empty text when none was passed.
        customerName.setText(selectCustomerName);
    }

    @Override
    public void initListener() {
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        staffType.setOnClickListener(this);
        staffTypeSub.setOnClickListener(this);
        isMain.setOnClickListener(this);
        gander.setOnClickListener(this);
        policymaker.setOnClickListener(this);
        birthday.setOnClickListener(this);
        emailLocation.setOnClickListener(this);
        tvExpandOrShrink.setOnClickListener(this);
        customerName.setOnClickListener(this);
        // The right icon of the name field opens the phone contacts picker; onClick matches the
        // icon's own ID, not the name field's.
        name.getRightIcon().setOnClickListener(this);

        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires on every scroll step, so the keyboard closes as soon as the user scrolls
                // the form.
                hideKeyboard();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvCancel.getId()) {
            finish();
        } else if (clickID == tvSave.getId()) {
            save();
        } else if (clickID == tvExpandOrShrink.getId()) {
            expand();
        } else if (clickID == customerName.getId()) {
            Intent intent = new Intent(this, SelectCustomerActivity.class);
            // Passes the current customer ID, which is empty when none is chosen, along with two
            // flags for SelectCustomerActivity; the choice returns under request code 0.
            intent.putExtra("customerID", selectCustomerID);
            intent.putExtra("open_add", true);
            intent.putExtra("select_hint", false);
            startActivityForResult(intent, 0);
        } else if (clickID == staffType.getId()) {
            List<String> strings = new ArrayList<>();
            // Labels come from the values of staffTypeData in that map's iteration order, and
            // position indexes the same list, so the label shown is the label stored. The values
            // array is rebuilt on each pass of the loop.
            for (int i = 0; i < DataSource.getInstance().staffTypeData.size(); i++) {
                strings.add(DataSource.getInstance().staffTypeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    staffType.setText(strings.get(position));
                    // Maps the chosen label back to its code. Only code "2" needs a sub-type, so
                    // any other choice hides the sub-type row and clears its text, leaving no
                    // sub-type picked earlier in the field.
                    String num = DataSource.getInstance().getStaffTypeNum(staffType.getText());
                    if ("2".equals(num)) {
                        staffTypeSubLayout.expand();
                    } else {
                        staffTypeSubLayout.collapse();
                        staffTypeSub.setText("");
                    }
                }
            });
        } else if (clickID == staffTypeSub.getId()) {
            List<String> strings = new ArrayList<>();
            // Same pattern as the staff type list, built from staffTypeSubData.
            for (int i = 0; i < DataSource.getInstance().staffTypeSubData.size(); i++) {
                strings.add(DataSource.getInstance().staffTypeSubData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    staffTypeSub.setText(strings.get(position));
                }
            });
        } else if (clickID == isMain.getId()) {
            List<String> strings = new ArrayList<>();
            // List order only affects display: save maps the stored label, so "是" becomes "1" and
            // "否" becomes "0" whatever the position.
            strings.add("否");
            strings.add("是");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    isMain.setText(strings.get(position));
                }
            });
        } else if (clickID == gander.getId()) {
            List<String> strings = new ArrayList<>();
            // save turns "先生" into "1" and any other non-empty choice, here "女士", into "2".
            strings.add("先生");
            strings.add("女士");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    gander.setText(strings.get(position));
                }
            });
        } else if (clickID == policymaker.getId()) {
            List<String> strings = new ArrayList<>();
            // Shown in the opposite order from the isMain list, yet save still maps "是" to "1" and
            // "否" to "0".
            strings.add("是");
            strings.add("否");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    policymaker.setText(strings.get(position));
                }
            });
        } else if (clickID == birthday.getId()) {
            // The picker opens on the current date.
            final Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, hence the +1, and no zero padding is
                            // added: monthOfYear 0 with dayOfMonth 7 gives text ending in "-1-7".
                            birthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    },
                    now.get(Calendar.YEAR), // Initial year
                    now.get(Calendar.MONTH), // Initial month
                    now.get(Calendar.DAY_OF_MONTH) // Initial day
            );
            dpd.vibrate(false);
            dpd.setAccentColor(ContextCompat.getColor(this, R.color.app_main_color));
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            // Shown through the platform fragment manager under the tag "BirthdayDate".
            dpd.show(getFragmentManager(), "BirthdayDate");
        } else if (clickID == emailLocation.getId()) {
            final AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            // Requests province, city and town selection; the listener below reads a name from
            // each of the three areas.
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    // The text joins the three names with "-" and passes the result through
                    // FormatUtils.formatLocation. The Area objects are kept so save can send their
                    // IDs.
                    emailLocation.setText(FormatUtils.formatLocation(province.getName() + "-" + city.getName() + "-" + town.getName()));
                    contactsTown = town;
                    contactsProvince = province;
                    contactsCity = city;
                }
            });
        } else if (clickID == name.getRightIcon().getId()) {
            // Logs an event before opening the phone contacts picker, whose result comes back
            // under request code 100.
            DotUtils.getInstance().dot(appApi, this, "110001", "1", AuthManager.getInstance(this).getUserBase().getId());
            Intent intent = new Intent(this, PhoneContactsSelectActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Reads the whole form first, then checks in this order: required fields, mobile format,
     * landline format, email format and finally the in-flight guard. Each failed check shows one
     * toast and returns without sending anything.
     */
    private void save() {
        String nameStr = name.getText();
        String phoneStr = phone.getText();
        String telStr = tel.getText();
        // Staff type and sub-type are sent as codes looked up from their labels, not as the labels
        // themselves.
        String staffTypeNum = DataSource.getInstance().getStaffTypeNum(staffType.getText());
        String staffTypeSubNum = DataSource.getInstance().getStaffTypeSubNum(staffTypeSub.getText());
        // Stays empty until a choice is made, and an empty code later fails the required-field
        // check.
        String isMainNum = "";
        if (!TxtUtil.isEmpty(isMain.getText())) {
            if ("是".equals(isMain.getText())) {
                isMainNum = "1";
            } else {
                isMainNum = "0";
            }
        }
        String ganderNum = "";
        if (!TxtUtil.isEmpty(gander.getText())) {
            if ("先生".equals(gander.getText())) {
                ganderNum = "1";
            } else {
                ganderNum = "2";
            }
        }

        String departmentStr = department.getText();
        String dutyStr = duty.getText();
        String policymakerNum = "";
        if (!TxtUtil.isEmpty(policymaker.getText())) {
            if ("是".equals(policymaker.getText())) {
                policymakerNum = "1";
            } else {
                policymakerNum = "0";
            }
        }

        String birthdayStr = birthday.getText();
        String QQStr = QQ.getText();
        String emailStr = email.getText();
        String faxStr = fax.getText();
        // Area codes default to empty strings when no location was chosen, so the request can
        // still be built.
        String contactsTownCode = "";
        String contactsProvinceCode = "";
        String contactsCityCode = "";
        if (contactsTown != null) {
            contactsTownCode = contactsTown.getId();
        }
        if (contactsProvince != null) {
            contactsProvinceCode = contactsProvince.getId();
        }
        if (contactsCity != null) {
            contactsCityCode = contactsCity.getId();
        }
        String emailAddressStr = emailAddress.getText();
        String explainStr = explain.getText();

        //判断是否填写所有的必填项
        if (TxtUtil.isEmpty(nameStr)) {
            // Every required-field failure shares one message. The required values are the name,
            // the staff type, the sub-type when the staff type code is "2", the customer, the
            // main-contact flag, the gender, and at least one of mobile or landline. A form with a
            // mobile number and no landline passes the last check.
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if (TxtUtil.isEmpty(staffTypeNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if ("2".equals(staffTypeNum) && TxtUtil.isEmpty(staffTypeSubNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if (TxtUtil.isEmpty(selectCustomerID)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if (TxtUtil.isEmpty(isMainNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if (TxtUtil.isEmpty(ganderNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if (TxtUtil.isEmpty(phoneStr) && TxtUtil.isEmpty(telStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }


        //判断电话的格式
        if (!TxtUtil.isEmpty(phoneStr)) {
            // getPhoneList splits the field into separate numbers, and each one must pass
            // isMobile; one bad entry rejects the whole save.
            List<String> phoneList = FormatUtils.getPhoneList(phoneStr);
            for (int i = 0; i < phoneList.size(); i++) {
                if (!FormatUtils.isMobile(phoneList.get(i))) {
                    ToastUtil.releaseShow(this, "手机格式错误");
                    return;
                }
            }
        }
        if (!TxtUtil.isEmpty(telStr)) {
            // Landline numbers are split the same way, and each one is checked with isFixedPhone.
            List<String> phoneList = FormatUtils.getPhoneList(telStr);
            for (int i = 0; i < phoneList.size(); i++) {
                if (!FormatUtils.isFixedPhone(phoneList.get(i))) {
                    ToastUtil.releaseShow(this, "座机格式错误");
                    return;
                }
            }
        }

        //判断email的格式
        if (!TxtUtil.isEmpty(emailStr) && !FormatUtils.isEmail(emailStr)) {
            // Email is optional, but a non-empty value must pass isEmail.
            ToastUtil.releaseShow(this, "邮箱格式错误");
            return;
        }

        // A request is already running, so this only shows the wait dialog again and returns;
        // tapping save twice sends one request.
        if (isAdding) {
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);
            return;
        }

        // Set before enqueueing, so a second tap that arrives before any callback is caught by the
        // guard above.
        isAdding = true;
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        // The request carries the form values in a fixed positional order, followed by the token,
        // a signature, a timestamp and the app ID. The argument order must match the
        // addOrEditContacts signature.
        Call<BaseResponse<Object>> call = appApi.addOrEditContacts("", selectCustomerID, nameStr, phoneStr, telStr,
                staffTypeNum, staffTypeSubNum, isMainNum, ganderNum, departmentStr, dutyStr, policymakerNum,
                birthdayStr, QQStr, emailStr, faxStr, contactsTownCode, contactsProvinceCode, contactsCityCode,
                emailAddressStr, explainStr,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        // Every callback dismisses the dialog and clears isAdding, so the form can be saved again
        // after an error; only success closes the screen.
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                isAdding = false;
                finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // The base handler runs first, then the local cleanup.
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
     * Does nothing for a null item. Otherwise it shows all fields, since birthday, email and
     * address may be hidden, and copies the contact in. The contact's single number goes to the
     * mobile field when isMobile accepts it and to the landline field otherwise, and the customer
     * fields are left as they were.
     */
    private void conferLocalContactsData(ContactsItem localData) {
        if (localData != null) {
            // Passing false always shows the non-important fields and sets isExpaned to true,
            // whatever the toggle state was.
            expand(false);
            name.setText(localData.getName());
            String num = localData.getPhone();
            if (FormatUtils.isMobile(num)) {
                phone.setText(num);
            } else {
                tel.setText(num);
            }
            birthday.setText(localData.getBirthday());
            email.setText(localData.getEmail());
            emailAddress.setText(localData.getAddress());
        }
    }

    private void expand() {
        // Toggles using the stored flag; isExpaned holds the action to take, not the current
        // state.
        expand(isExpaned);
    }

    /**
     * The parameter shadows the field. true hides the non-important fields and stores false, while
     * false shows them and stores true, so each call leaves the field ready to do the opposite
     * next time.
     */
    private void expand(boolean isExpaned) {
        if (isExpaned) {
            tvExpandOrShrink.setText("展开更多字段");
            this.isExpaned = false;
            hideAllNotImportant();
        } else {
            tvExpandOrShrink.setText("收起");
            this.isExpaned = true;
            showAllNotImportant();
        }
    }

    private void hideAllNotImportant() {
        // Only direct children of linearLayout are inspected, and only the two form layout types;
        // any other child view keeps its visibility.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childView = linearLayout.getChildAt(i);
            if (childView instanceof BaseEditLayout) {
                BaseEditLayout view = (BaseEditLayout) childView;
                if (!view.isImportant()) {
                    view.setVisibility(View.GONE);
                }
            } else if (childView instanceof BaseSelectLayout) {
                BaseSelectLayout view = (BaseSelectLayout) childView;
                if (!view.isImportant()) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showAllNotImportant() {
        // Makes every direct BaseEditLayout and BaseSelectLayout child visible, whether important
        // or not.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childView = linearLayout.getChildAt(i);
            if (childView instanceof BaseEditLayout) {
                BaseEditLayout view = (BaseEditLayout) childView;
                view.setVisibility(View.VISIBLE);
            } else if (childView instanceof BaseSelectLayout) {
                BaseSelectLayout view = (BaseSelectLayout) childView;
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, leaving the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // The customer picker returns a CustomerSearch under "selectCustomer", and its ID
                // replaces selectCustomerID, which save requires.
                CustomerSearch customerSearch = (CustomerSearch) data.getSerializableExtra("selectCustomer");
                selectCustomerID = customerSearch.getId();
                selectCustomerName = customerSearch.getName();
                customerName.setText(selectCustomerName);
            } else if (requestCode == 100) {
                // Logs the return from the phone contacts picker before filling the form.
                DotUtils.getInstance().dot(appApi, this, "110001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
                ContactsItem localData = (ContactsItem) data.getSerializableExtra("data");
                conferLocalContactsData(localData);
            }
        }
    }

    @Override
    protected void onPause() {
        // Closes the keyboard before the activity leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard closes whichever field has focus;
        // nothing happens when the service is unavailable.
        InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
