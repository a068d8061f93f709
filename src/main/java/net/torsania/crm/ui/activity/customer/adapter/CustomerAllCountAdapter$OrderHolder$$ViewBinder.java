/*
 * Assigns the number text, name text and ripple container of a horizontal count item to the
 * holder's fields, and nulls them again on unbind. findRequiredView fails at once if the layout
 * lacks any of the three ids.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleLinearLayout;

import net.torsania.crm.R;

public class CustomerAllCountAdapter$OrderHolder$$ViewBinder<T extends CustomerAllCountAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_customer_detail_hor_item_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.view_customer_detail_hor_item_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.view_customer_detail_hor_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_customer_detail_hor_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_customer_detail_hor_item_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.view_customer_detail_hor_item_layout, "field 'layout'");
  }

  /**
   * Clears all three references, so the holder points at none of the item's views until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.tvNum = null;
    target.tvName = null;
    target.layout = null;
  }
}
