/*
 * Connects the nine InfoLayout fields of BusinessGuojixuzhanBrandAdapter.OrderHolder to views in
 * one inflated row, and unbind nulls them again. bind looks up each id in source and casts the
 * found view to the field's type. showView reads every one of these fields, so it needs bind to
 * have run first for the row.
 */
package net.torsania.crm.ui.activity.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessGuojixuzhanBrandAdapter$OrderHolder$$ViewBinder<T extends BusinessGuojixuzhanBrandAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids use the guoijixuzhan spelling, while the layout file is named
    // view_business_guojixuzhan_brand_item. The ids have to match the holder's @Bind annotations
    // and the ids inside that layout, so renaming only one side breaks binding.
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_type, "field 'type'");
    target.type = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_location, "field 'location'");
    target.location = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_brand_num, "field 'brandNum'");
    target.brandNum = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_brand_num, "field 'brandNum'");
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_apply_date, "field 'applyDate'");
    target.applyDate = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_apply_date, "field 'applyDate'");
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_register_date, "field 'registerDate'");
    target.registerDate = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_register_date, "field 'registerDate'");
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_extend_date, "field 'extendDate'");
    target.extendDate = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_extend_date, "field 'extendDate'");
    // The id ends in widdate but fills the widDate field.
    view = finder.findRequiredView(source, R.id.view_business_guoijixuzhan_brand_item_widdate, "field 'widDate'");
    target.widDate = finder.castView(view, R.id.view_business_guoijixuzhan_brand_item_widdate, "field 'widDate'");
  }

  /**
   * All nine fields set in bind are cleared here, so the holder keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.brand = null;
    target.type = null;
    target.location = null;
    target.brandNum = null;
    target.applyDate = null;
    target.registerDate = null;
    target.endDate = null;
    target.extendDate = null;
    target.widDate = null;
  }
}
