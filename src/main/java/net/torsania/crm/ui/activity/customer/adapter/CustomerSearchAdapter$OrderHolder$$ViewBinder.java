/*
 * Binds the five TextView fields of a CustomerSearchAdapter.OrderHolder to views in its row by
 * resource id, and clears them again on unbind. Bind has to run before the holder's showView reads
 * these fields.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CustomerSearchAdapter$OrderHolder$$ViewBinder<T extends CustomerSearchAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing from source. The
    // quoted field name appears in that error, and castView turns the View into the field's
    // TextView type.
    view = finder.findRequiredView(source, R.id.view_customer_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_customer_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_customer_item_intention, "field 'tvIntention'");
    target.tvIntention = finder.castView(view, R.id.view_customer_item_intention, "field 'tvIntention'");
    view = finder.findRequiredView(source, R.id.view_customer_item_contacts_name, "field 'tvContactsName'");
    target.tvContactsName = finder.castView(view, R.id.view_customer_item_contacts_name, "field 'tvContactsName'");
    view = finder.findRequiredView(source, R.id.view_customer_item_contacts_phone, "field 'tvContactsPhone'");
    target.tvContactsPhone = finder.castView(view, R.id.view_customer_item_contacts_phone, "field 'tvContactsPhone'");
    view = finder.findRequiredView(source, R.id.view_customer_item_contacts_staff_hint, "field 'tvStaffHint'");
    target.tvStaffHint = finder.castView(view, R.id.view_customer_item_contacts_staff_hint, "field 'tvStaffHint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the row's views until bind runs again.
    target.tvName = null;
    target.tvIntention = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.tvStaffHint = null;
  }
}
