/*
 * Shows one customer's record and its main contact as read-only labelled rows in a scrollable page
 * of a header view pager. A caller stores the record with setCustomerDetail and then calls
 * initCustomerDetail, which converts raw values (codes, lookup keys, timestamps in seconds) into
 * display text and writes it into the bound InfoLayout rows. Lookups go through the DataSource
 * singleton's maps. The views come from the @Bind fields, so the rows can be filled only while the
 * view is bound.
 */
package net.torsania.crm.ui.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.CustomerDetail;
import custom.base.utils.FormatUtils;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.view.InfoLayout;

public class CustomerBaseInfoFragment extends HeaderViewPagerFragment {

    //常规信息
    @Bind(R.id.fragment_customer_base_info_scrollview)
    ScrollView scrollView;
    @Bind(R.id.fragment_customer_base_info_customername)
    InfoLayout ilCustomerName;
    @Bind(R.id.fragment_customer_base_info_intention)
    InfoLayout ilIntention;
    @Bind(R.id.fragment_customer_base_info_staffname)
    InfoLayout ilStaffName;
    @Bind(R.id.fragment_customer_base_info_chfon)
    InfoLayout ilChfon;
    @Bind(R.id.fragment_customer_base_info_customersource)
    InfoLayout ilCustomerSource;
    @Bind(R.id.fragment_customer_base_info_customertype)
    InfoLayout ilCustomerType;
    @Bind(R.id.fragment_customer_base_info_customer_location)
    InfoLayout ilCustomerLocation;
    @Bind(R.id.fragment_customer_base_info_customer_address)
    InfoLayout ilCustomerAddress;
    @Bind(R.id.fragment_customer_base_info_cutomer_level)
    InfoLayout ilCustomerLevel;
    @Bind(R.id.fragment_customer_base_info_registerfee)
    InfoLayout ilRegisterFee;
    @Bind(R.id.fragment_customer_base_info_bigchance)
    InfoLayout ilBigChance;
    @Bind(R.id.fragment_customer_base_info_postcode)
    InfoLayout ilPostcode;
    @Bind(R.id.fragment_customer_base_info_trade)
    InfoLayout ilTrade;
    @Bind(R.id.fragment_customer_base_info_companywebsite)
    InfoLayout ilCompanyWebsite;
    @Bind(R.id.fragment_customer_base_info_createtime)
    InfoLayout ilCreateTime;
    @Bind(R.id.fragment_customer_base_info_firstdealtime)
    InfoLayout ilFirstDealTime;
    @Bind(R.id.fragment_customer_base_info_lastdealtime)
    InfoLayout ilLastDealTime;
    @Bind(R.id.fragment_customer_base_info_lastflowtime)
    InfoLayout ilLastFlowTime;
    @Bind(R.id.fragment_customer_base_info_remark)
    InfoLayout ilRemark;
    @Bind(R.id.fragment_customer_base_info_custom_group)
    InfoLayout ilCustomGroup;

    //联系人信息
    @Bind(R.id.fragment_customer_base_info_contactname)
    InfoLayout ilContactName;
    @Bind(R.id.fragment_customer_base_info_contactphone)
    InfoLayout ilContactPhone;
    @Bind(R.id.fragment_customer_base_info_gender)
    InfoLayout ilGender;
    @Bind(R.id.fragment_customer_base_info_stafftype)
    InfoLayout ilStaffType;
    @Bind(R.id.fragment_customer_base_info_department)
    InfoLayout ilDepartment;
    @Bind(R.id.fragment_customer_base_info_duty)
    InfoLayout ilDuty;
    @Bind(R.id.fragment_customer_base_info_policymaker)
    InfoLayout ilPolicymaker;
    @Bind(R.id.fragment_customer_base_info_birthday)
    InfoLayout ilBirthday;
    @Bind(R.id.fragment_customer_base_info_tel)
    InfoLayout ilTel;
    @Bind(R.id.fragment_customer_base_info_qq)
    InfoLayout ilQQ;
    @Bind(R.id.fragment_customer_base_info_mail)
    InfoLayout ilMail;
    @Bind(R.id.fragment_customer_base_info_faxes)
    InfoLayout ilFaxes;
    @Bind(R.id.fragment_customer_base_info_mailaddress)
    InfoLayout ilMailAddress;
    @Bind(R.id.fragment_customer_base_info_explain)
    InfoLayout ilExplain;


    /**
     * Set only through setCustomerDetail, and read only by initCustomerDetail; it stays null until
     * a caller stores a record.
     */
    private CustomerDetail customerDetail;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_customer_base_info;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    /**
     * Loads nothing itself; the data arrives through setCustomerDetail and initCustomerDetail.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

    }

    /**
     * Must be called after setCustomerDetail and while the views are bound. It returns without
     * doing anything if no record is set or the fragment is not attached.
     */
    public void initCustomerDetail() {
        if (customerDetail == null || getActivity() == null) {
            return;
        }
        //常规信息
        ilCustomerName.setText(customerDetail.getName());
        // Only the codes 1, 2 and 9 set the text. Any other value leaves whatever ilIntention
        // already showed.
        switch (String.valueOf(customerDetail.getIntention())) {
            case "1":
                ilIntention.setText("无意向");
                break;
            case "2":
                ilIntention.setText("有意向");
                break;
            case "9":
                ilIntention.setText("已成交");
                break;
        }
        ilStaffName.setText(customerDetail.getStaffname());
        // Shows the opened label unless the gid is exactly "0" or the empty string.
        ilChfon.setText(!"0".equals(customerDetail.getGid()) && !"".equals(customerDetail.getGid()) ? "已开通" : "未开通");
        // A key missing from sourceData yields null, which string concatenation turns into the
        // text "null"; for example, no top-level match and sub text Web gives "null-Web".
        String sourceStr=DataSource.getInstance().sourceData.get(customerDetail.getSource_top())+ "-" + DataSource.getInstance().getCustomerSourceSubString(customerDetail.getSource_sub());
        // Removing "null" turns that example into "-Web" before formatLocation handles the
        // separators.
        ilCustomerSource.setText(FormatUtils.formatLocation(sourceStr.replace("null", "")));
        ilCustomerType.setText(customerDetail.getTypeName());
        ilCustomGroup.setText(customerDetail.getGroup());
        ilCustomerLocation.setText(
                FormatUtils.formatLocation(customerDetail.getStateName() + "-" + customerDetail.getProvinceName() + "-" + customerDetail.getCityName()));
        ilCustomerAddress.setText(customerDetail.getAddress());
        ilCustomerLevel.setText(DataSource.getInstance().customerLevelData.get(customerDetail.getLevel()));
        // When the record has a scale code, the label comes from the companyScale map; otherwise
        // the capital is shown followed by the yuan sign, for example 50000 becomes "50000元".
        if (!TxtUtil.isEmpty(customerDetail.getScale())) {
            ilRegisterFee.setText(DataSource.getInstance().companyScale.get(customerDetail.getScale()));
        } else {
            ilRegisterFee.setText(customerDetail.getCapital() + "元");
        }

        ilBigChance.setText("1".equals(customerDetail.getLargesingle()) ? "是" : "否");
        ilPostcode.setText(customerDetail.getZip());
        ilTrade.setText(DataSource.getInstance().tradeData.get(customerDetail.getTrade()));
        ilCompanyWebsite.setText(customerDetail.getSiteweb());
        //创建时间
        String recordDate = customerDetail.getRecorddate();
        // A recorddate of "0" marks an unset time and leaves the row blank.
        if ("0".equals(recordDate)) {
            ilCreateTime.setText("");
        } else {
            // Timestamps are stored in seconds, so appending "000" turns them into milliseconds;
            // for example "1500000000" becomes "1500000000000".
            ilCreateTime.setText(TimeUtils.getTimeStringByTimetamp(recordDate + "000", null));
        }
        //成交时间
        String firstDate = customerDetail.getFirstdate();
        if ("0".equals(firstDate)) {
            ilFirstDealTime.setText("");
        } else {
            ilFirstDealTime.setText(TimeUtils.getTimeStringByTimetamp(firstDate + "000", null));
        }
        String lastDate = customerDetail.getLastdate();
        if ("0".equals(lastDate)) {
            ilLastDealTime.setText("");
        } else {
            ilLastDealTime.setText(TimeUtils.getTimeStringByTimetamp(lastDate + "000", null));
        }
        // The last follow-up time uses the same rule: "0" leaves the row blank, and any other
        // value is treated as seconds.
        String viDateLine = customerDetail.getVi_dateline();
        if ("0".equals(viDateLine)) {
            ilLastFlowTime.setText("");
        } else {
            ilLastFlowTime.setText(TimeUtils.getTimeStringByTimetamp(viDateLine + "000", null));
        }
        ilRemark.setText(customerDetail.getDescription());

        // Without a contact, none of the contact rows below are written and they keep their
        // earlier text.
        ContactsDetail contactsDetail = customerDetail.getContactsInfo();
        if (contactsDetail != null) {
            ilContactName.setText(contactsDetail.getName());
            ilContactPhone.setText(contactsDetail.getMobile());
            // Only sex code 1 shows male; every other value, including 0, shows female.
            ilGender.setText(contactsDetail.getSex() == 1 ? "男" : "女");
            ilStaffType.setText(DataSource.getInstance().staffTypeData.get(contactsDetail.getAttntype()));
            ilDepartment.setText(contactsDetail.getDepartment());
            ilDuty.setText(contactsDetail.getDuties());
            ilPolicymaker.setText(contactsDetail.getMakers() == 1 ? "是" : "否");
            // Each date part that equals "0" becomes empty before the three parts are joined with
            // dashes; for example year "1990", month "0" and day "5" give "1990--5" before
            // formatLocation.
            String birthday = FormatUtils.formatLocation(("0".equals(contactsDetail.getBirthyear()) ? "" : contactsDetail.getBirthyear()) + "-" + ("0".equals(contactsDetail.getBirthmonth()) ? "" : contactsDetail.getBirthmonth()) + "-" + ("0".equals(contactsDetail.getBirthday()) ? "" : contactsDetail.getBirthday()));

            ilBirthday.setText(birthday);
            ilTel.setText(contactsDetail.getTel());
            ilQQ.setText(contactsDetail.getQq());
            ilMail.setText(contactsDetail.getEmail());
            ilFaxes.setText(contactsDetail.getFax());
            ilMailAddress.setText(contactsDetail.getAddress());
            ilExplain.setText(contactsDetail.getDescription());
        }
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    /**
     * Only stores the record; the views are not updated until initCustomerDetail runs.
     */
    public void setCustomerDetail(CustomerDetail customerDetail) {
        this.customerDetail = customerDetail;
    }

    /**
     * Returns the bound ScrollView, which is null before binding and after unbind.
     */
    @Override
    public View getScrollableView() {
        return scrollView;
    }
}
