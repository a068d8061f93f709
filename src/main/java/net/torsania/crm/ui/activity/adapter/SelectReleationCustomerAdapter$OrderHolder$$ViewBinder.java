/*
 * Fills the five view fields of a relation-customer row holder from its layout and clears them
 * again. bind looks each id up as required and casts it, and unbind nulls the same five fields.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectReleationCustomerAdapter$OrderHolder$$ViewBinder<T extends SelectReleationCustomerAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * These are the view_select_customer_item ids, so the view_select_releation_customer_item layout
   * this holder inflates must declare each of them, or findRequiredView fails naming the quoted
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_select_customer_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_select_customer_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_select_customer_item_intention, "field 'tvIntention'");
    target.tvIntention = finder.castView(view, R.id.view_select_customer_item_intention, "field 'tvIntention'");
    view = finder.findRequiredView(source, R.id.view_select_customer_item_contacts_name, "field 'tvContactsName'");
    target.tvContactsName = finder.castView(view, R.id.view_select_customer_item_contacts_name, "field 'tvContactsName'");
    view = finder.findRequiredView(source, R.id.view_select_customer_item_contacts_phone, "field 'tvContactsPhone'");
    target.tvContactsPhone = finder.castView(view, R.id.view_select_customer_item_contacts_phone, "field 'tvContactsPhone'");
    view = finder.findRequiredView(source, R.id.view_select_customer_item_radio, "field 'ivRadio'");
    target.ivRadio = finder.castView(view, R.id.view_select_customer_item_radio, "field 'ivRadio'");
  }

  /**
   * Unlike the customer-row binder, this binder has no task-count field.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIntention = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.ivRadio = null;
  }
}
