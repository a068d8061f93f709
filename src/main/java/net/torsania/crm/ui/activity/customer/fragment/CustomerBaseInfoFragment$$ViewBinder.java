/*
 * Binds the views of a customer detail screen onto the fields of a CustomerBaseInfoFragment, and
 * releases them again. bind looks up each view by resource id inside source, casts it to the type
 * of the matching field and assigns it. The id and field pairs mirror the @Bind annotations on the
 * fragment. unbind sets the same fields back to null, so bind must run before the fragment reads
 * any of them.
 */
package net.torsania.crm.ui.activity.customer.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

/**
 * The type parameter lets the same binder fill a subclass of CustomerBaseInfoFragment, since it
 * only touches fields declared on the base class.
 */
public class CustomerBaseInfoFragment$$ViewBinder<T extends CustomerBaseInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and assigns each field as soon as its view is found. If a
   * lookup or cast fails partway, the fields assigned before that point keep their views and the
   * rest stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each value is only needed until the cast on the
    // next line stores it in its field.
    View view;
    // With ButterKnife, findRequiredView fails when no view with this id exists under source, so
    // every id listed here must be present in the inflated layout. The quoted text names the field
    // and is used only in the failure message.
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_scrollview, "field 'scrollView'");
    // castView converts the found View to the declared field type, ScrollView here and InfoLayout
    // for the rest, and reports the same field description if the layout holds a view of another
    // type under that id.
    target.scrollView = finder.castView(view, R.id.fragment_customer_base_info_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_customername, "field 'ilCustomerName'");
    target.ilCustomerName = finder.castView(view, R.id.fragment_customer_base_info_customername, "field 'ilCustomerName'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_intention, "field 'ilIntention'");
    target.ilIntention = finder.castView(view, R.id.fragment_customer_base_info_intention, "field 'ilIntention'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_staffname, "field 'ilStaffName'");
    target.ilStaffName = finder.castView(view, R.id.fragment_customer_base_info_staffname, "field 'ilStaffName'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_chfon, "field 'ilChfon'");
    target.ilChfon = finder.castView(view, R.id.fragment_customer_base_info_chfon, "field 'ilChfon'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_customersource, "field 'ilCustomerSource'");
    target.ilCustomerSource = finder.castView(view, R.id.fragment_customer_base_info_customersource, "field 'ilCustomerSource'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_customertype, "field 'ilCustomerType'");
    target.ilCustomerType = finder.castView(view, R.id.fragment_customer_base_info_customertype, "field 'ilCustomerType'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_customer_location, "field 'ilCustomerLocation'");
    target.ilCustomerLocation = finder.castView(view, R.id.fragment_customer_base_info_customer_location, "field 'ilCustomerLocation'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_customer_address, "field 'ilCustomerAddress'");
    target.ilCustomerAddress = finder.castView(view, R.id.fragment_customer_base_info_customer_address, "field 'ilCustomerAddress'");
    // The resource id is spelled this way in R and in the fragment's @Bind annotation; both must
    // keep the same spelling for the lookup to resolve.
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_cutomer_level, "field 'ilCustomerLevel'");
    target.ilCustomerLevel = finder.castView(view, R.id.fragment_customer_base_info_cutomer_level, "field 'ilCustomerLevel'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_registerfee, "field 'ilRegisterFee'");
    target.ilRegisterFee = finder.castView(view, R.id.fragment_customer_base_info_registerfee, "field 'ilRegisterFee'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_bigchance, "field 'ilBigChance'");
    target.ilBigChance = finder.castView(view, R.id.fragment_customer_base_info_bigchance, "field 'ilBigChance'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_postcode, "field 'ilPostcode'");
    target.ilPostcode = finder.castView(view, R.id.fragment_customer_base_info_postcode, "field 'ilPostcode'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_trade, "field 'ilTrade'");
    target.ilTrade = finder.castView(view, R.id.fragment_customer_base_info_trade, "field 'ilTrade'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_companywebsite, "field 'ilCompanyWebsite'");
    target.ilCompanyWebsite = finder.castView(view, R.id.fragment_customer_base_info_companywebsite, "field 'ilCompanyWebsite'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_createtime, "field 'ilCreateTime'");
    target.ilCreateTime = finder.castView(view, R.id.fragment_customer_base_info_createtime, "field 'ilCreateTime'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_firstdealtime, "field 'ilFirstDealTime'");
    target.ilFirstDealTime = finder.castView(view, R.id.fragment_customer_base_info_firstdealtime, "field 'ilFirstDealTime'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_lastdealtime, "field 'ilLastDealTime'");
    target.ilLastDealTime = finder.castView(view, R.id.fragment_customer_base_info_lastdealtime, "field 'ilLastDealTime'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_lastflowtime, "field 'ilLastFlowTime'");
    target.ilLastFlowTime = finder.castView(view, R.id.fragment_customer_base_info_lastflowtime, "field 'ilLastFlowTime'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_remark, "field 'ilRemark'");
    target.ilRemark = finder.castView(view, R.id.fragment_customer_base_info_remark, "field 'ilRemark'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_contactname, "field 'ilContactName'");
    target.ilContactName = finder.castView(view, R.id.fragment_customer_base_info_contactname, "field 'ilContactName'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_contactphone, "field 'ilContactPhone'");
    target.ilContactPhone = finder.castView(view, R.id.fragment_customer_base_info_contactphone, "field 'ilContactPhone'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_gender, "field 'ilGender'");
    target.ilGender = finder.castView(view, R.id.fragment_customer_base_info_gender, "field 'ilGender'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_stafftype, "field 'ilStaffType'");
    target.ilStaffType = finder.castView(view, R.id.fragment_customer_base_info_stafftype, "field 'ilStaffType'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_department, "field 'ilDepartment'");
    target.ilDepartment = finder.castView(view, R.id.fragment_customer_base_info_department, "field 'ilDepartment'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_duty, "field 'ilDuty'");
    target.ilDuty = finder.castView(view, R.id.fragment_customer_base_info_duty, "field 'ilDuty'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_policymaker, "field 'ilPolicymaker'");
    target.ilPolicymaker = finder.castView(view, R.id.fragment_customer_base_info_policymaker, "field 'ilPolicymaker'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_birthday, "field 'ilBirthday'");
    target.ilBirthday = finder.castView(view, R.id.fragment_customer_base_info_birthday, "field 'ilBirthday'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_tel, "field 'ilTel'");
    target.ilTel = finder.castView(view, R.id.fragment_customer_base_info_tel, "field 'ilTel'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_qq, "field 'ilQQ'");
    target.ilQQ = finder.castView(view, R.id.fragment_customer_base_info_qq, "field 'ilQQ'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_mail, "field 'ilMail'");
    target.ilMail = finder.castView(view, R.id.fragment_customer_base_info_mail, "field 'ilMail'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_faxes, "field 'ilFaxes'");
    target.ilFaxes = finder.castView(view, R.id.fragment_customer_base_info_faxes, "field 'ilFaxes'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_mailaddress, "field 'ilMailAddress'");
    target.ilMailAddress = finder.castView(view, R.id.fragment_customer_base_info_mailaddress, "field 'ilMailAddress'");
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_explain, "field 'ilExplain'");
    target.ilExplain = finder.castView(view, R.id.fragment_customer_base_info_explain, "field 'ilExplain'");
    // The custom group field is declared among the first group of fields in the fragment but is
    // bound last; the order of the lookups does not matter, because each field is looked up
    // independently.
    view = finder.findRequiredView(source, R.id.fragment_customer_base_info_custom_group, "field 'ilCustomGroup'");
    target.ilCustomGroup = finder.castView(view, R.id.fragment_customer_base_info_custom_group, "field 'ilCustomGroup'");
  }

  /**
   * Clears every field that bind assigned, so the fragment no longer holds references to the views
   * after its view is torn down. After this call, the fragment code that reads these fields, such
   * as getScrollableView, sees null.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.ilCustomerName = null;
    target.ilIntention = null;
    target.ilStaffName = null;
    target.ilChfon = null;
    target.ilCustomerSource = null;
    target.ilCustomerType = null;
    target.ilCustomerLocation = null;
    target.ilCustomerAddress = null;
    target.ilCustomerLevel = null;
    target.ilRegisterFee = null;
    target.ilBigChance = null;
    target.ilPostcode = null;
    target.ilTrade = null;
    target.ilCompanyWebsite = null;
    target.ilCreateTime = null;
    target.ilFirstDealTime = null;
    target.ilLastDealTime = null;
    target.ilLastFlowTime = null;
    target.ilRemark = null;
    target.ilContactName = null;
    target.ilContactPhone = null;
    target.ilGender = null;
    target.ilStaffType = null;
    target.ilDepartment = null;
    target.ilDuty = null;
    target.ilPolicymaker = null;
    target.ilBirthday = null;
    target.ilTel = null;
    target.ilQQ = null;
    target.ilMail = null;
    target.ilFaxes = null;
    target.ilMailAddress = null;
    target.ilExplain = null;
    target.ilCustomGroup = null;
  }
}
