/*
 * Binds the send-group-SMS screen's views into the activity's fields and clears them again for
 * ButterKnife. For each view, bind looks it up by resource id in the source, casts it to the
 * field's declared type and assigns it to the matching field on the target. unbind later nulls the
 * same ten fields. The description strings such as "field 'tvSend'" only name the field in the
 * error ButterKnife raises when a required view is missing or has the wrong type.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The generic bound lets the binder write the activity's package-private fields directly, which
 * works because both classes share a package.
 */
public class SendCrowdSMSActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.SendCrowdSMSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so a layout without any of these ids
    // stops binding at that view.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.act_send_crowd_sms_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.act_send_crowd_sms_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.act_send_crowd_sms_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.act_send_crowd_sms_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_example, "field 'tvExample'");
    target.tvExample = finder.castView(view, R.id.act_send_crowd_sms_example, "field 'tvExample'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_customer, "field 'tvCustomer'");
    target.tvCustomer = finder.castView(view, R.id.act_send_crowd_sms_customer, "field 'tvCustomer'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.act_send_crowd_sms_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_staff_name, "field 'tvStaffName'");
    target.tvStaffName = finder.castView(view, R.id.act_send_crowd_sms_staff_name, "field 'tvStaffName'");
    view = finder.findRequiredView(source, R.id.act_send_crowd_sms_staff_phone, "field 'tvStaffPhone'");
    target.tvStaffPhone = finder.castView(view, R.id.act_send_crowd_sms_staff_phone, "field 'tvStaffPhone'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; each field set in bind is
   * cleared here.
   */
  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.scrollView = null;
    target.layout = null;
    target.tvSend = null;
    target.etContent = null;
    target.tvExample = null;
    target.tvCustomer = null;
    target.tvContacts = null;
    target.tvStaffName = null;
    target.tvStaffPhone = null;
  }
}
