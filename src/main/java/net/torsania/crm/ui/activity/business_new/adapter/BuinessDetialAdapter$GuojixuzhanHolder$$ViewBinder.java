/*
 * Connects the views of the row the adapter inflates for view type 9 to the fields of a
 * GuojixuzhanHolder, and later lets go of them. bind looks up each id in the source, casts the
 * view to the field's declared type and stores it. unbind sets the same ten fields back to null.
 * The ids img, name, type and shangbiaohao are shared with the other three row binders, so
 * changing them in a layout touches every holder.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * ButterKnife finds this class by the holder's class name plus the $$ViewBinder suffix, so
 * renaming or moving the holder needs the same change here.
 */
public class BuinessDetialAdapter$GuojixuzhanHolder$$ViewBinder<T extends BuinessDetialAdapter.GuojixuzhanHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // row, so every id below must exist in the layout. castView fails the same way if the view's
    // class does not fit the field, for example a plain TextView where a BusinessTableView field
    // expects one.
    view = finder.findRequiredView(source, R.id.view_business_detail_item_img, "field 'syncImageView'");
    target.syncImageView = finder.castView(view, R.id.view_business_detail_item_img, "field 'syncImageView'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.view_business_detail_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_type, "field 'type'");
    target.type = finder.castView(view, R.id.view_business_detail_item_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    target.shangbiaohao = finder.castView(view, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_country, "field 'country'");
    target.country = finder.castView(view, R.id.view_business_detail_item_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_apply_date, "field 'applyDate'");
    target.applyDate = finder.castView(view, R.id.view_business_detail_item_apply_date, "field 'applyDate'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_register_date, "field 'registerDate'");
    target.registerDate = finder.castView(view, R.id.view_business_detail_item_register_date, "field 'registerDate'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_expire_date, "field 'expireDate'");
    target.expireDate = finder.castView(view, R.id.view_business_detail_item_expire_date, "field 'expireDate'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_jinruxuzhanri, "field 'jinruxuzhanri'");
    target.jinruxuzhanri = finder.castView(view, R.id.view_business_detail_item_jinruxuzhanri, "field 'jinruxuzhanri'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_xuzhanjiezhiri, "field 'xuzhanjiezhiri'");
    target.xuzhanjiezhiri = finder.castView(view, R.id.view_business_detail_item_xuzhanjiezhiri, "field 'xuzhanjiezhiri'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views; a showView run after
    // this would meet null fields.
    target.syncImageView = null;
    target.name = null;
    target.type = null;
    target.shangbiaohao = null;
    target.country = null;
    target.applyDate = null;
    target.registerDate = null;
    target.expireDate = null;
    target.jinruxuzhanri = null;
    target.xuzhanjiezhiri = null;
  }
}
