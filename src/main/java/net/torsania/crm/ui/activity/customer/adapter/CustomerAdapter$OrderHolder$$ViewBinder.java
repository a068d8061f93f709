/*
 * Looks up the five text views of a customer row by resource id and stores them in the holder's
 * fields, then clears those fields again on unbind. Each lookup goes through findRequiredView, so
 * a layout lacking one of these ids fails at bind time instead of leaving a null field. The quoted
 * field name only feeds that failure's message.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CustomerAdapter$OrderHolder$$ViewBinder<T extends CustomerAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found once and then cast to the field's TextView type. The five lookups are
   * independent, so their order carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_customer_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_customer_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_customer_item_intention, "field 'tvIntention'");
    target.tvIntention = finder.castView(view, R.id.view_customer_item_intention, "field 'tvIntention'");
    view = finder.findRequiredView(source, R.id.view_customer_item_contacts_name, "field 'tvContactsName'");
    target.tvContactsName = finder.castView(view, R.id.view_customer_item_contacts_name, "field 'tvContactsName'");
    view = finder.findRequiredView(source, R.id.view_customer_item_contacts_phone, "field 'tvContactsPhone'");
    target.tvContactsPhone = finder.castView(view, R.id.view_customer_item_contacts_phone, "field 'tvContactsPhone'");
    view = finder.findRequiredView(source, R.id.view_customer_item_tasknum, "field 'tvTaskNum'");
    target.tvTaskNum = finder.castView(view, R.id.view_customer_item_tasknum, "field 'tvTaskNum'");
  }

  /**
   * Drops every reference that bind set, so the holder keeps none of the row's views until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIntention = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.tvTaskNum = null;
  }
}
