/*
 * Binds the two TextView fields of BusinessResourceAdapter.OrderHolder to views in an inflated
 * row, and unbind clears them. A missing id or a wrong view type fails with the field named.
 */
package net.torsania.crm.ui.activity.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessResourceAdapter$OrderHolder$$ViewBinder<T extends BusinessResourceAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_business_resource_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_business_resource_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_business_resource_item_property, "field 'tvProperty'");
    target.tvProperty = finder.castView(view, R.id.view_business_resource_item_property, "field 'tvProperty'");
  }

  /**
   * Clearing both fields releases the row's views; showView would throw until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvProperty = null;
  }
}
