/*
 * Fills the six view fields of a customer-selection row holder from its layout and clears them
 * again. bind pairs each R.id with the field named in its message, looks the view up as required
 * and casts it to the field's type. unbind sets the same six fields back to null so the holder no
 * longer refers to the row's views.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectCustomerAdapter$OrderHolder$$ViewBinder<T extends SelectCustomerAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, so the inflated layout
   * must contain all six ids, including the task-count text.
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
    view = finder.findRequiredView(source, R.id.view_select_customer_item_tasknum, "field 'tvTaskNum'");
    target.tvTaskNum = finder.castView(view, R.id.view_select_customer_item_tasknum, "field 'tvTaskNum'");
    view = finder.findRequiredView(source, R.id.view_select_customer_item_radio, "field 'ivRadio'");
    target.ivRadio = finder.castView(view, R.id.view_select_customer_item_radio, "field 'ivRadio'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIntention = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.tvTaskNum = null;
    target.ivRadio = null;
  }
}
