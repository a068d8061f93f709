/*
 * Binds every view field of ContactsEditActivity to a view in the given source. `bind` looks up
 * each view by resource id and casts it to the field's declared widget type, and `unbind` sets the
 * same 22 fields back to null. `bind` must run before the activity touches any of these fields.
 * After `unbind` they are null again. With ButterKnife, `findRequiredView` throws when the id is
 * absent, and the quoted field description appears in the error message.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

/**
 * T is bounded by ContactsEditActivity so the binder can write the activity's package-private
 * fields directly. Any subclass of the activity is also accepted.
 */
public class ContactsEditActivity$$ViewBinder<T extends ContactsEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup by id in `source`, then a checked cast to the
   * field type. Missing views and wrong types fail here, not later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Only its value between a lookup and the following cast
    // matters.
    View view;
    // The scroll container is bound first. Order does not matter for correctness, because each
    // field is looked up and assigned on its own.
    view = finder.findRequiredView(source, R.id.act_contacts_edit_scrollview, "field 'auxNestedScrollView'");
    target.auxNestedScrollView = (AUXNestedScrollView) finder.castView(view, R.id.act_contacts_edit_scrollview, "field 'auxNestedScrollView'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_cancel, "field 'tvCancel'");
    target.tvCancel = (RippleTextView) finder.castView(view, R.id.act_contacts_edit_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_save, "field 'tvSave'");
    target.tvSave = (RippleTextView) finder.castView(view, R.id.act_contacts_edit_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_name, "field 'name'");
    target.name = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_phone, "field 'phone'");
    target.phone = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_tel, "field 'tel'");
    target.tel = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_customer_name, "field 'customerName'");
    target.customerName = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_staff_type, "field 'staffType'");
    target.staffType = (BaseSelectLayout) finder.castView(view, R.id.act_contacts_edit_staff_type, "field 'staffType'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_staff_type_sub, "field 'staffTypeSub'");
    target.staffTypeSub = (BaseSelectLayout) finder.castView(view, R.id.act_contacts_edit_staff_type_sub, "field 'staffTypeSub'");
    // The sub-type row is bound as an ExpandableLinearLayout, not a select layout. The activity
    // expands or collapses it depending on the chosen staff type.
    view = finder.findRequiredView(source, R.id.act_contacts_edit_staff_type_sub_layout, "field 'staffTypeSubLayout'");
    target.staffTypeSubLayout = (ExpandableLinearLayout) finder.castView(view, R.id.act_contacts_edit_staff_type_sub_layout, "field 'staffTypeSubLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_ismain, "field 'isMain'");
    target.isMain = (BaseSelectLayout) finder.castView(view, R.id.act_contacts_edit_ismain, "field 'isMain'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_gander, "field 'gander'");
    target.gander = (BaseSelectLayout) finder.castView(view, R.id.act_contacts_edit_gander, "field 'gander'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_department, "field 'department'");
    target.department = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_department, "field 'department'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_duty, "field 'duty'");
    target.duty = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_duty, "field 'duty'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_policymaker, "field 'policymaker'");
    target.policymaker = (BaseSelectLayout) finder.castView(view, R.id.act_contacts_edit_policymaker, "field 'policymaker'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_birthday, "field 'birthday'");
    target.birthday = (BaseSelectLayout) finder.castView(view, R.id.act_contacts_edit_birthday, "field 'birthday'");
    // The field name QQ is kept exactly as declared in the activity. Renaming it on one side alone
    // breaks the assignment.
    view = finder.findRequiredView(source, R.id.act_contacts_edit_qq, "field 'QQ'");
    target.QQ = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_qq, "field 'QQ'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_email, "field 'email'");
    target.email = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_fax, "field 'fax'");
    target.fax = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_fax, "field 'fax'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_email_location, "field 'emailLocation'");
    target.emailLocation = (BaseSelectLayout) finder.castView(view, R.id.act_contacts_edit_email_location, "field 'emailLocation'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_email_address, "field 'emailAddress'");
    target.emailAddress = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_email_address, "field 'emailAddress'");
    view = finder.findRequiredView(source, R.id.act_contacts_edit_explain, "field 'explain'");
    target.explain = (BaseEditLayout) finder.castView(view, R.id.act_contacts_edit_explain, "field 'explain'");
  }

  /**
   * Clears exactly the fields that `bind` assigned, in the same order, so the activity keeps no
   * view references after unbinding. A field added to `bind` needs a matching line here.
   */
  @Override public void unbind(T target) {
    // After this point the activity must not dereference any bound view.
    target.auxNestedScrollView = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.name = null;
    target.phone = null;
    target.tel = null;
    target.customerName = null;
    target.staffType = null;
    target.staffTypeSub = null;
    target.staffTypeSubLayout = null;
    target.isMain = null;
    target.gander = null;
    target.department = null;
    target.duty = null;
    target.policymaker = null;
    target.birthday = null;
    target.QQ = null;
    target.email = null;
    target.fax = null;
    target.emailLocation = null;
    target.emailAddress = null;
    target.explain = null;
  }
}
