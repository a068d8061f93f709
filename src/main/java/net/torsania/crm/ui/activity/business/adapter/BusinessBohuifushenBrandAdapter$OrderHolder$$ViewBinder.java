/*
 * Connects the four InfoLayout fields of BusinessBohuifushenBrandAdapter.OrderHolder to views
 * inside one inflated row, and unbind clears them again. bind resolves each id against source and
 * stores the cast view. The fields stay null until bind has run, so showView depends on it.
 */
package net.torsania.crm.ui.activity.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessBohuifushenBrandAdapter$OrderHolder$$ViewBinder<T extends BusinessBohuifushenBrandAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when this id is missing from the row,
    // so binding fails at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.view_business_bohuifushen_brand_item_brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.view_business_bohuifushen_brand_item_brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.view_business_bohuifushen_brand_item_type, "field 'type'");
    target.type = finder.castView(view, R.id.view_business_bohuifushen_brand_item_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.view_business_bohuifushen_brand_item_brand_num, "field 'brandNum'");
    target.brandNum = finder.castView(view, R.id.view_business_bohuifushen_brand_item_brand_num, "field 'brandNum'");
    view = finder.findRequiredView(source, R.id.view_business_bohuifushen_brand_item_refuse_date, "field 'refuseDate'");
    target.refuseDate = finder.castView(view, R.id.view_business_bohuifushen_brand_item_refuse_date, "field 'refuseDate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views; reading them after this
    // throws until bind runs again.
    target.brand = null;
    target.type = null;
    target.brandNum = null;
    target.refuseDate = null;
  }
}
