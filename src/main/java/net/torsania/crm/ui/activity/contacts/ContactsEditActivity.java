/*
 * Edits an existing contact and sends the edited values to the server. `initObject` reads a
 * ContactsDetail from the intent. `initData` copies its values into the form, then resolves the
 * stored province, city and county codes into names on an io thread. `initListener` routes clicks
 * to `onClick`, which opens choice lists, a date picker, an area picker or a phone-contacts
 * picker. `save` turns the select labels back into codes, checks required fields and formats, and
 * submits through `appApi`, finishing the screen on success. The area fields `contactsProvince`,
 * `contactsCity` and `contactsTown` stay null until the user picks a region, and until then `save`
 * resends the original codes.
 */
package net.torsania.crm.ui.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import custom.base.entity.Area;
import custom.base.entity.ContactsDetail;
import custom.base.entity.Country;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.AreaSelectDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.syncdata.AreaDataManager;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import retrofit2.Call;

public class ContactsEditActivity extends BaseSlideActivity {

    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_edit;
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
     * The view fields below are filled by the matching view binder and set to null on unbind. They
     * are package-private so the binder can assign them.
     */
    @Bind(R.id.act_contacts_edit_scrollview)
    AUXNestedScrollView auxNestedScrollView;
    @Bind(R.id.act_contacts_edit_cancel)
    RippleTextView tvCancel;
    @Bind(R.id.act_contacts_edit_save)
    RippleTextView tvSave;
    @Bind(R.id.act_contacts_edit_name)
    BaseEditLayout name;
    @Bind(R.id.act_contacts_edit_phone)
    BaseEditLayout phone;
    @Bind(R.id.act_contacts_edit_tel)
    BaseEditLayout tel;
    @Bind(R.id.act_contacts_edit_customer_name)
    BaseEditLayout customerName;
    @Bind(R.id.act_contacts_edit_staff_type)
    BaseSelectLayout staffType;
    @Bind(R.id.act_contacts_edit_staff_type_sub)
    BaseSelectLayout staffTypeSub;
    @Bind(R.id.act_contacts_edit_staff_type_sub_layout)
    ExpandableLinearLayout staffTypeSubLayout;
    @Bind(R.id.act_contacts_edit_ismain)
    BaseSelectLayout isMain;
    @Bind(R.id.act_contacts_edit_gander)
    BaseSelectLayout gander;
    @Bind(R.id.act_contacts_edit_department)
    BaseEditLayout department;
    @Bind(R.id.act_contacts_edit_duty)
    BaseEditLayout duty;
    @Bind(R.id.act_contacts_edit_policymaker)
    BaseSelectLayout policymaker;
    @Bind(R.id.act_contacts_edit_birthday)
    BaseSelectLayout birthday;
    @Bind(R.id.act_contacts_edit_qq)
    BaseEditLayout QQ;
    @Bind(R.id.act_contacts_edit_email)
    BaseEditLayout email;
    @Bind(R.id.act_contacts_edit_fax)
    BaseEditLayout fax;
    @Bind(R.id.act_contacts_edit_email_location)
    BaseSelectLayout emailLocation;
    @Bind(R.id.act_contacts_edit_email_address)
    BaseEditLayout emailAddress;
    @Bind(R.id.act_contacts_edit_explain)
    BaseEditLayout explain;

    /**
     * Set only in `initObject` and never null-checked afterwards. Its id and cid identify the
     * contact on save, and its region codes are the fallback when no new area is picked.
     */
    private ContactsDetail contactsDetail;//联系人信息
    /**
     * Shown just before the save request. Every response callback dismisses it.
     */
    private WaitDialog waitDialog;

    /**
     * Filled on the io thread in `initData` and not read elsewhere here.
     */
    private List<Country> countryList = new ArrayList<>();
    /**
     * Holds the province roots. `initCityList` flattens their cities and counties into the next
     * two lists so a code can be matched by a linear scan.
     */
    private List<Area> provinceList = new ArrayList<>();
    private List<Area> cityAllList = new ArrayList<>();
    private List<Area> townAllList = new ArrayList<>();

    /**
     * Null until a region is picked in the area dialog. `save` prefers these and otherwise sends
     * the codes stored in `contactsDetail`.
     */
    private Area contactsProvince;
    private Area contactsCity;
    private Area contactsTown;

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // If the starting intent lacks the "contactsDetail" extra this is null, and `initData`
        // then fails on its first dereference.
        contactsDetail = (ContactsDetail) getIntent().getSerializableExtra("contactsDetail");
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在更新");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each field is filled straight from the detail. The select fields show labels, which
        // `save` later maps back to codes.
        name.setText(contactsDetail.getName());//姓名
        phone.setText(contactsDetail.getMobile());//手机号码
        tel.setText(contactsDetail.getTel());//固定电话
        customerName.setText(contactsDetail.getcName());//客户名称
        // The attntype code is looked up in `staffTypeData` to get the visible label.
        staffType.setText(DataSource.getInstance().staffTypeData.get(contactsDetail.getAttntype()));//选择人员类别
        // The sub-type row is open only when the staff type code is "2", and only then is a
        // sub-type label filled. Any other code leaves the row collapsed and the sub-type text
        // empty.
        if ("2".equals(contactsDetail.getAttntype())) {//人员类别为2时才显示子人员类别
            staffTypeSubLayout.setExpandDefault(true);
            staffTypeSub.setText(DataSource.getInstance().staffTypeSubData.get(contactsDetail.getAttntype_sub()));//选择人员类别 子类别
        } else {
            staffTypeSubLayout.setExpandDefault(false);
        }
        // Only 1 counts as a main contact; any other value shows 否. Gender and decision-maker
        // below follow the same rule: 1 gives the first label, anything else the second.
        isMain.setText((contactsDetail.getIsmain() == 1 ? "是" : "否"));//是否主联系人
        gander.setText((contactsDetail.getSex() == 1 ? "先生" : "女士"));//性别
        department.setText(contactsDetail.getDepartment());//部门
        duty.setText(contactsDetail.getDuties());//职务
        policymaker.setText(contactsDetail.getMakers() == 1 ? "是" : "否");//是否决策者

        /** 出生年月*/
        birthday.setText(FormatUtils.formatLocation(("0".equals(contactsDetail.getBirthyear()) ? "" : contactsDetail.getBirthyear())
                + "-" + ("0".equals(contactsDetail.getBirthmonth()) ? "" : contactsDetail.getBirthmonth())
                + "-" + ("0".equals(contactsDetail.getBirthday()) ? "" : contactsDetail.getBirthday())));


        QQ.setText(contactsDetail.getQq());//QQ
        email.setText(contactsDetail.getEmail());//邮箱
        fax.setText(contactsDetail.getFax());//传真
        emailAddress.setText(contactsDetail.getAddress());//邮寄地址
        explain.setText(contactsDetail.getDescription());//备注
        // Area data is loaded and searched on an io thread, and only the final text is set on the
        // main thread. The form fields above are already filled when this starts.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                // This local String shadows the emailLocation view field inside `subscribe`, so
                // assignments here build text and never touch the view.
                String emailLocation = "";
                countryList.addAll(AreaDataManager.getInstance(ContactsEditActivity.this).getCountryList());
                provinceList.addAll(AreaDataManager.getInstance(ContactsEditActivity.this).getProvinceList());
                // Must run after `provinceList` is filled, since it walks the provinces just
                // added.
                initCityList();

                // Builds the name as province, then "-city", then "-county" for each matching id.
                // With province A, city B and county C found, the result is "A-B-C". If no
                // province matches but city B does, the text starts with "-", as in "-B-C".
                if (!TxtUtil.isEmpty(contactsDetail.getProvince())) {//省
                    for (int i = 0; i < provinceList.size(); i++) {
                        if (contactsDetail.getProvince().equals(provinceList.get(i).getId())) {
                            emailLocation = emailLocation + provinceList.get(i).getName();
                        }
                    }
                }

                if (!TxtUtil.isEmpty(contactsDetail.getCity())) {//地市
                    for (int i = 0; i < cityAllList.size(); i++) {
                        if (contactsDetail.getCity().equals(cityAllList.get(i).getId())) {
                            emailLocation = emailLocation + "-" + cityAllList.get(i).getName();
                        }
                    }
                }

                if (!TxtUtil.isEmpty(contactsDetail.getCountyId())) {//区县
                    for (int i = 0; i < townAllList.size(); i++) {
                        if (contactsDetail.getCountyId().equals(townAllList.get(i).getId())) {
                            emailLocation = emailLocation + "-" + townAllList.get(i).getName();
                        }
                    }
                }
                // Emits exactly one string and completes, so the consumer runs once.
                e.onNext(emailLocation);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {

                        // Outside `subscribe` the name refers to the view field again, so this
                        // sets the region text shown to the user.
                        emailLocation.setText(FormatUtils.formatLocation(s));//邮寄地区
                    }
                });

    }

    @Override
    public void initListener() {
        // The activity itself is the listener. Its `onClick(View, int)` tells the views apart only
        // by comparing the click id with each view's id.
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        staffType.setOnClickListener(this);
        staffTypeSub.setOnClickListener(this);
        isMain.setOnClickListener(this);

        gander.setOnClickListener(this);
        policymaker.setOnClickListener(this);
        birthday.setOnClickListener(this);
        emailLocation.setOnClickListener(this);
        // The icon inside the name field opens the phone-contacts picker.
        name.getRightIcon().setOnClickListener(this);

        // Any scroll of the form hides the soft keyboard.
        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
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
        } else if (clickID == staffType.getId()) {
            // Labels are listed in the iteration order of `staffTypeData`'s values. The chosen
            // label is later turned back into a code through `getStaffTypeNum`, so labels must be
            // unique.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < DataSource.getInstance().staffTypeData.size(); i++) {
                strings.add(DataSource.getInstance().staffTypeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    staffType.setText(strings.get(index));
                    // The code is derived from the label just set, so it reflects the current
                    // choice.
                    String staffTypeNum = DataSource.getInstance().getStaffTypeNum(staffType.getText());
                    // Choosing code "2" opens the sub-type row. Any other code collapses it and
                    // clears the sub-type text, so a sub-type picked earlier is not kept.
                    if ("2".equals(staffTypeNum)) {//显示子人员类别
                        staffTypeSubLayout.expand();
                    } else {//隐藏子人员类别
                        staffTypeSubLayout.collapse();
                        staffTypeSub.setText("");
                    }
                }
            });
        } else if (clickID == staffTypeSub.getId()) {
            // Same label-list approach as the staff type, using `staffTypeSubData`. `save` maps
            // the label back with `getStaffTypeSubNum`.
            List<String> strings = new ArrayList<>();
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
        } else if (clickID == isMain.getId()) {
            List<String> strings = new ArrayList<>();
            // Index 0 is 否 and index 1 is 是. `save` compares the label text, not the index, so
            // this order does not affect the sent value.
            strings.add("否");
            strings.add("是");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    isMain.setText(strings.get(index));

                }
            });
        } else if (clickID == gander.getId()) {
            List<String> strings = new ArrayList<>();
            strings.add("先生");
            strings.add("女士");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    gander.setText(strings.get(index));
                }
            });
        } else if (clickID == policymaker.getId()) {
            List<String> strings = new ArrayList<>();
            // The order here is 是 then 否, the reverse of the main-contact list. Again only the
            // label text matters to `save`.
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
            // The picker always opens at today's date, not at the stored birthday.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // `monthOfYear` counts from 0, so 1 is added. Picking 5 March 1990 gives
                    // monthOfYear 2 and the text "1990-3-5", with no zero padding. This text is
                    // sent as-is on save.
                    birthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

            dpd.vibrate(false);
            dpd.setAccentColor(ContextCompat.getColor(this, R.color.app_main_color));
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            dpd.show(getFragmentManager(), "BirthdayDate");
        } else if (clickID == emailLocation.getId()) {
            // Asks for province, city and county together. The listener dereferences all three, so
            // it relies on the dialog passing non-null areas. The country argument is ignored.
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    emailLocation.setText(FormatUtils.formatLocation(province.getName() + "-" + city.getName() + "-" + town.getName()));
                    // Storing the chosen areas makes `save` send their ids instead of the original
                    // codes.
                    contactsProvince = province;
                    contactsCity = city;
                    contactsTown = town;
                }
            });
        } else if (clickID == name.getRightIcon().getId()) {
            //记录统计日志
            DotUtils.getInstance().dot(appApi, this, "110001", "1", AuthManager.getInstance(this).getUserBase().getId());
            // Request code 100 must match the check in `onActivityResult`.
            Intent intent = new Intent(this, PhoneContactsSelectActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 保存信息
     */
    private void save() {
        // Reads all form values, converts the select labels to codes, and runs the checks in
        // order. The first failing check shows a toast and stops, and only when every check passes
        // is the request sent.
        String nameStr = name.getText();//姓名
        String phoneStr = phone.getText();//手机号码
        String telStr = tel.getText();//固定电话
        String staffTypeNum = DataSource.getInstance().getStaffTypeNum(staffType.getText());//员工类别
        String staffTypeSubNum = DataSource.getInstance().getStaffTypeSubNum(staffTypeSub.getText());//员工类别子类别
        // Empty means nothing was chosen. 是 maps to "1", and any other non-empty label to "0".
        String isMainNum = "";//是否主联系人
        if (!TxtUtil.isEmpty(isMain.getText())) {
            if ("是".equals(isMain.getText())) {
                isMainNum = "1";
            } else {
                isMainNum = "0";
            }
        }
        // 先生 maps to "1", and any other non-empty label to "2". Empty stays empty and fails the
        // required check below.
        String ganderNum = "";//性别
        if (!TxtUtil.isEmpty(gander.getText())) {
            if ("先生".equals(gander.getText())) {
                ganderNum = "1";
            } else {
                ganderNum = "2";
            }
        }
        String departmentStr = department.getText();//部门
        String dutyStr = duty.getText();//职务
        String policymakerNum = "";//是否是决策者
        if (!TxtUtil.isEmpty(policymaker.getText())) {
            if ("是".equals(policymaker.getText())) {
                policymakerNum = "1";
            } else {
                policymakerNum = "0";
            }
        }
        String birthdayStr = birthday.getText();//出生年月
        String QQStr = QQ.getText();//QQ
        String emailStr = email.getText();//邮箱
        String faxStr = fax.getText();//传真
        // A picked area wins; otherwise the code loaded with the contact is resent, so an
        // untouched location is kept as it was.
        String contactsTownCode;//邮寄地址-区县
        if (contactsTown != null) {
            contactsTownCode = contactsTown.getId();
        } else {
            contactsTownCode = contactsDetail.getCountyId();
        }

        String contactsProvinceCode;
        if (contactsProvince != null) {
            contactsProvinceCode = contactsProvince.getId();
        } else {
            contactsProvinceCode = contactsDetail.getProvince();
        }

        String contactsCityCode;
        if (contactsCity != null) {
            contactsCityCode = contactsCity.getId();
        } else {
            contactsCityCode = contactsDetail.getCity();
        }

        String emailAddressStr = emailAddress.getText();
        String explainStr = explain.getText();

        // Required items are name, staff type, sub-type when the type code is "2", main-contact
        // flag, gender, and at least one of mobile or landline. All of them share the same toast.
        if (TxtUtil.isEmpty(nameStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(staffTypeNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if ("2".equals(staffTypeNum) && TxtUtil.isEmpty(staffTypeSubNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(isMainNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(ganderNum)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(phoneStr) && TxtUtil.isEmpty(telStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else {
            // A field may hold several numbers, which `getPhoneList` splits. Every mobile entry
            // must pass `isMobile`, and the first failure aborts the save.
            if (!TxtUtil.isEmpty(phoneStr)) {
                List<String> phoneList = FormatUtils.getPhoneList(phoneStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if (!FormatUtils.isMobile(phoneList.get(i))) {
                        ToastUtil.releaseShow(this, "手机格式错误");
                        return;
                    }
                }
            }
            // Landline entries are checked the same way with `isFixedPhone`.
            if (!TxtUtil.isEmpty(telStr)) {
                List<String> phoneList = FormatUtils.getPhoneList(telStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if (!FormatUtils.isFixedPhone(phoneList.get(i))) {
                        ToastUtil.releaseShow(this, "座机格式错误");
                        return;
                    }
                }
            }
            // Email is optional, but a non-empty value must pass `isEmail`.
            if (!TxtUtil.isEmpty(emailStr)) {//邮箱
                if (!FormatUtils.isEmail(emailStr)) {
                    ToastUtil.releaseShow(this, "邮箱格式错误");
                    return;
                }
            }
            waitDialog.show();
            // The contact id and cid come from the loaded detail, so this edits that contact.
            // Token, signature, timestamp and app id are added to every request.
            Call<BaseResponse<Object>> call = appApi.addOrEditContacts(contactsDetail.getId(), contactsDetail.getCid(), nameStr,
                    phoneStr, telStr, staffTypeNum, staffTypeSubNum, isMainNum,
                    ganderNum, departmentStr, dutyStr, policymakerNum, birthdayStr,
                    QQStr, emailStr, faxStr, contactsTownCode, contactsProvinceCode,
                    contactsCityCode, emailAddressStr, explainStr,
                    TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                    SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            // On success the wait dialog is closed and the screen finishes without setting a
            // result. Both error callbacks run the base handling first and then close the dialog.
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    finish();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                }


            });
        }
    }

    /**
     * Walks province, then its cities (`getSub`), then each city's counties, appending to the flat
     * lists. A null sub list is skipped. The lists are only appended to, never cleared.
     */
    private void initCityList() {
        for (int i = 0; i < provinceList.size(); i++) {
            List<Area> areas = provinceList.get(i).getSub();
            if (areas != null) {
                cityAllList.addAll(areas);
                for (int j = 0; j < areas.size(); j++) {
                    List<Area> as = areas.get(j).getSub();
                    if (as != null) {
                        townAllList.addAll(as);
                    }
                }
            }
        }
    }


    /**
     * 填充手机通讯录数据
     */
    private void conferLocalContactsData(ContactsItem item) {
        // A null item leaves the form unchanged. Otherwise name, birthday, email and address are
        // replaced with the item's values.
        if (item != null) {
            name.setText(item.getName());
            String num = item.getPhone();
            // The single number goes into the mobile field if it passes `isMobile`, and into the
            // landline field otherwise. The other number field keeps its text.
            if (FormatUtils.isMobile(num)) {
                phone.setText(num);
            } else {
                tel.setText(num);
            }
            birthday.setText(item.getBirthday());
            email.setText(item.getEmail());
            emailAddress.setText(item.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker started with code 100 fills the form. `data` is
        // read without a null check.
        if (resultCode == RESULT_OK && requestCode == 100) {
            DotUtils.getInstance().dot(appApi, this, "110001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
            // The picked contact arrives as a serializable extra under "data".
            ContactsItem item = (ContactsItem) data.getSerializableExtra("data");
            conferLocalContactsData(item);
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the screen loses focus.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        // A null service is ignored.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
