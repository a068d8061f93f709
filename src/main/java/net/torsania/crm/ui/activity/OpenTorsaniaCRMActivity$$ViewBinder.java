/*
 * Binds each annotated view field of OpenTorsaniaCRMActivity to the view with the matching id in
 * the given source, and clears those fields again on unbind. For each of the nine fields, bind
 * looks the view up and then casts it to the field's declared type, using the same id for both
 * calls. The quoted field name is passed along so that a lookup or cast failure can name the
 * field. unbind nulls the same nine fields, so the activity no longer holds its views afterwards.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;
import net.torsania.crm.view.InfoLayout;

public class OpenTorsaniaCRMActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.OpenTorsaniaCRMActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call treats the view as mandatory, so a layout without one of these ids
   * makes binding fail instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, because each view is stored in its field straight
    // after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.act_open_torsania_crm_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.act_open_torsania_crm_enter, "field 'tvEnter'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_customer_name, "field 'ilCustomerName'");
    target.ilCustomerName = finder.castView(view, R.id.act_open_torsania_crm_customer_name, "field 'ilCustomerName'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_reselect, "field 'tvReselect'");
    target.tvReselect = finder.castView(view, R.id.act_open_torsania_crm_reselect, "field 'tvReselect'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_contacts, "field 'contacts'");
    target.contacts = finder.castView(view, R.id.act_open_torsania_crm_contacts, "field 'contacts'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_contacts_name, "field 'contactsName'");
    target.contactsName = finder.castView(view, R.id.act_open_torsania_crm_contacts_name, "field 'contactsName'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_contacts_phone, "field 'contactsPhone'");
    target.contactsPhone = finder.castView(view, R.id.act_open_torsania_crm_contacts_phone, "field 'contactsPhone'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_contacts_email, "field 'contactsEmail'");
    target.contactsEmail = finder.castView(view, R.id.act_open_torsania_crm_contacts_email, "field 'contactsEmail'");
    view = finder.findRequiredView(source, R.id.act_open_torsania_crm_contacts_hint, "field 'tvContactsHint'");
    target.tvContactsHint = finder.castView(view, R.id.act_open_torsania_crm_contacts_hint, "field 'tvContactsHint'");
  }

  /**
   * Clears exactly the fields that bind assigns; a field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvEnter = null;
    target.ilCustomerName = null;
    target.tvReselect = null;
    target.contacts = null;
    target.contactsName = null;
    target.contactsPhone = null;
    target.contactsEmail = null;
    target.tvContactsHint = null;
  }
}
