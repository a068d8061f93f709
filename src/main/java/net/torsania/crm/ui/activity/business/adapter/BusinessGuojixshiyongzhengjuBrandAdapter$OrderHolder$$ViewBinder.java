/*
 * Connects the six InfoLayout fields of BusinessGuojixshiyongzhengjuBrandAdapter.OrderHolder to
 * views in one inflated row, and unbind nulls them again. Each id must match the holder's @Bind
 * annotation and exist in the row layout. showView reads these fields, so bind has to run first.
 */
package net.torsania.crm.ui.activity.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessGuojixshiyongzhengjuBrandAdapter$OrderHolder$$ViewBinder<T extends BusinessGuojixshiyongzhengjuBrandAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both the lookup and the cast name the field in their message. A row layout that lacks this
    // id, or holds a different view type under it, fails on the first row and names the field.
    view = finder.findRequiredView(source, R.id.view_business_guojishiyongzhengju_brand_item_brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.view_business_guojishiyongzhengju_brand_item_brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.view_business_guojishiyongzhengju_brand_item_type, "field 'type'");
    target.type = finder.castView(view, R.id.view_business_guojishiyongzhengju_brand_item_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.view_business_guojishiyongzhengju_brand_item_location, "field 'location'");
    target.location = finder.castView(view, R.id.view_business_guojishiyongzhengju_brand_item_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.view_business_guojishiyongzhengju_brand_item_brand_num, "field 'brandNum'");
    target.brandNum = finder.castView(view, R.id.view_business_guojishiyongzhengju_brand_item_brand_num, "field 'brandNum'");
    view = finder.findRequiredView(source, R.id.view_business_guojishiyongzhengju_brand_item_register_date, "field 'registerDate'");
    target.registerDate = finder.castView(view, R.id.view_business_guojishiyongzhengju_brand_item_register_date, "field 'registerDate'");
    view = finder.findRequiredView(source, R.id.view_business_guojishiyongzhengju_brand_item_time_limit, "field 'timeLimit'");
    target.timeLimit = finder.castView(view, R.id.view_business_guojishiyongzhengju_brand_item_time_limit, "field 'timeLimit'");
  }

  /**
   * After this the holder keeps no view references, and showView would throw on a null field until
   * the next bind.
   */
  @Override
  public void unbind(T target) {
    target.brand = null;
    target.type = null;
    target.location = null;
    target.brandNum = null;
    target.registerDate = null;
    target.timeLimit = null;
  }
}
