/*
 * Fills and clears the view fields of ContactsDetailActivity for ButterKnife. bind finds each R.id
 * view in source through the Finder, casts it to the field's declared type and writes it straight
 * into the target's field. unbind sets the same 27 fields back to null. The two methods must cover
 * the same field list. The activity's fields must stay non-private and in this package, or these
 * direct assignments will not compile.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleImageView;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

/**
 * The type parameter lets this binder also fill a subclass of ContactsDetailActivity, because
 * every field written here is declared on that class.
 */
public class ContactsDetailActivity$$ViewBinder<T extends ContactsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is held only long enough to be cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    // castView checks the found view against the field's declared type. Changing a widget's class
    // in the layout without changing the field type fails here, and the error names the quoted
    // field.
    target.titleNormal = (TitleNormal) finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.act_contacts_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_name2, "field 'name2'");
    target.name2 = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_name2, "field 'name2'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_duty, "field 'tvDuty'");
    target.tvDuty = (TextView) finder.castView(view, R.id.act_contacts_detail_duty, "field 'tvDuty'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_duty_line, "field 'line'");
    // No cast is needed because the field line is declared as a plain View. It is the divider that
    // initContacts shows or hides depending on whether the duty text is empty.
    target.line = view;
    view = finder.findRequiredView(source, R.id.act_contacts_detail_duty2, "field 'duty2'");
    target.duty2 = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_duty2, "field 'duty2'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_ismain, "field 'tvIsmain'");
    target.tvIsmain = (TextView) finder.castView(view, R.id.act_contacts_detail_ismain, "field 'tvIsmain'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_ismain2, "field 'isMain'");
    target.isMain = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_ismain2, "field 'isMain'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = (TextView) finder.castView(view, R.id.act_contacts_detail_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_customer_name2, "field 'customerName2'");
    target.customerName2 = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_customer_name2, "field 'customerName2'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_staffname, "field 'tvStaffName'");
    target.tvStaffName = (TextView) finder.castView(view, R.id.act_contacts_detail_staffname, "field 'tvStaffName'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.act_contacts_detail_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_phone2, "field 'phone2'");
    target.phone2 = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_phone2, "field 'phone2'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_tel, "field 'tvTel'");
    target.tvTel = (TextView) finder.castView(view, R.id.act_contacts_detail_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_tel2, "field 'tel2'");
    target.tel2 = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_tel2, "field 'tel2'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_call, "field 'ivCall'");
    // ivCall is bound as a RippleImageView; in the activity its click opens the list of numbers to
    // call.
    target.ivCall = (RippleImageView) finder.castView(view, R.id.act_contacts_detail_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_stafftype, "field 'staffType'");
    target.staffType = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_stafftype, "field 'staffType'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_stafftype_sub, "field 'staffTypeSub'");
    target.staffTypeSub = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_stafftype_sub, "field 'staffTypeSub'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_gander, "field 'gander'");
    target.gander = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_gander, "field 'gander'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_department, "field 'department'");
    target.department = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_department, "field 'department'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_policymaker, "field 'policymaker'");
    target.policymaker = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_policymaker, "field 'policymaker'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_birthday, "field 'birthday'");
    target.birthday = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_birthday, "field 'birthday'");
    // The field really is named QQ in upper case, so the binder writes target.QQ. Renaming it
    // means changing this line, unbind and the activity together.
    view = finder.findRequiredView(source, R.id.act_contacts_detail_qq, "field 'QQ'");
    target.QQ = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_qq, "field 'QQ'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_email, "field 'email'");
    target.email = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_fax, "field 'fax'");
    target.fax = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_fax, "field 'fax'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_email_address, "field 'emailAddress'");
    target.emailAddress = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_email_address, "field 'emailAddress'");
    view = finder.findRequiredView(source, R.id.act_contacts_detail_explain, "field 'explain'");
    // The order of lookups only decides which missing or mistyped id is reported first, since
    // binding stops at the first failure.
    target.explain = (InfoLayout) finder.castView(view, R.id.act_contacts_detail_explain, "field 'explain'");
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.tvName = null;
    target.name2 = null;
    target.tvDuty = null;
    target.line = null;
    target.duty2 = null;
    target.tvIsmain = null;
    target.isMain = null;
    target.tvCustomerName = null;
    target.customerName2 = null;
    target.tvStaffName = null;
    target.tvPhone = null;
    target.phone2 = null;
    target.tvTel = null;
    target.tel2 = null;
    target.ivCall = null;
    target.staffType = null;
    target.staffTypeSub = null;
    target.gander = null;
    target.department = null;
    target.policymaker = null;
    target.birthday = null;
    target.QQ = null;
    target.email = null;
    target.fax = null;
    target.emailAddress = null;
    target.explain = null;
  }
}
