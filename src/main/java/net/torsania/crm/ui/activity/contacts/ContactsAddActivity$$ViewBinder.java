/*
 * Connects each widget field of ContactsAddActivity to the view with the matching resource ID, and
 * later drops those references. bind looks up each view in source through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null. bind must run before the activity reads any of these fields, and after unbind
 * every one of them is null again, so both methods have to change together whenever a field is
 * added or removed.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Bound to ContactsAddActivity or a subclass of it, so every field it assigns must stay reachable
 * from this package rather than private.
 */
public class ContactsAddActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.ContactsAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup; it only carries a view from the find step to the cast
    // step of the same field.
    View view;
    // Each lookup is independent of the others, so the order of these pairs carries no dependency.
    view = finder.findRequiredView(source, R.id.act_contacts_add_customer_scrollview, "field 'auxNestedScrollView'");
    target.auxNestedScrollView = finder.castView(view, R.id.act_contacts_add_customer_scrollview, "field 'auxNestedScrollView'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'");
    target.tvExpandOrShrink = finder.castView(view, R.id.act_contacts_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_customer_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.act_contacts_add_customer_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.act_contacts_add_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.act_contacts_add_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_name, "field 'name'");
    target.name = finder.castView(view, R.id.act_contacts_add_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.act_contacts_add_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.act_contacts_add_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.act_contacts_add_customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_staff_type, "field 'staffType'");
    target.staffType = finder.castView(view, R.id.act_contacts_add_staff_type, "field 'staffType'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_staff_type_sub, "field 'staffTypeSub'");
    target.staffTypeSub = finder.castView(view, R.id.act_contacts_add_staff_type_sub, "field 'staffTypeSub'");
    // The sub-type container is bound apart from the sub-type selector, so the activity can expand
    // or collapse the container on its own.
    view = finder.findRequiredView(source, R.id.act_contacts_add_staff_type_sub_layout, "field 'staffTypeSubLayout'");
    target.staffTypeSubLayout = finder.castView(view, R.id.act_contacts_add_staff_type_sub_layout, "field 'staffTypeSubLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_ismain, "field 'isMain'");
    target.isMain = finder.castView(view, R.id.act_contacts_add_ismain, "field 'isMain'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_gander, "field 'gander'");
    target.gander = finder.castView(view, R.id.act_contacts_add_gander, "field 'gander'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_department, "field 'department'");
    target.department = finder.castView(view, R.id.act_contacts_add_department, "field 'department'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_duty, "field 'duty'");
    target.duty = finder.castView(view, R.id.act_contacts_add_duty, "field 'duty'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_policymaker, "field 'policymaker'");
    target.policymaker = finder.castView(view, R.id.act_contacts_add_policymaker, "field 'policymaker'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.act_contacts_add_birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_qq, "field 'QQ'");
    target.QQ = finder.castView(view, R.id.act_contacts_add_qq, "field 'QQ'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_email, "field 'email'");
    target.email = finder.castView(view, R.id.act_contacts_add_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_fax, "field 'fax'");
    target.fax = finder.castView(view, R.id.act_contacts_add_fax, "field 'fax'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_email_location, "field 'emailLocation'");
    target.emailLocation = finder.castView(view, R.id.act_contacts_add_email_location, "field 'emailLocation'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_email_address, "field 'emailAddress'");
    target.emailAddress = finder.castView(view, R.id.act_contacts_add_email_address, "field 'emailAddress'");
    view = finder.findRequiredView(source, R.id.act_contacts_add_explain, "field 'explain'");
    target.explain = finder.castView(view, R.id.act_contacts_add_explain, "field 'explain'");
  }

  /**
   * Clears exactly the fields bind set, so the target no longer holds the views; the views
   * themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.auxNestedScrollView = null;
    target.tvExpandOrShrink = null;
    target.linearLayout = null;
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
