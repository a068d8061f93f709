/*
 * Ties the seven views of the row the adapter inflates for any view type other than 1, 7 or 9 to
 * the matching GuoneixuzhanHolder fields, and nulls them again on unbind. Each lookup is required,
 * so the layout must hold all seven ids with view classes that fit the field types.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BuinessDetialAdapter$GuoneixuzhanHolder$$ViewBinder<T extends BuinessDetialAdapter.GuoneixuzhanHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_business_detail_item_img, "field 'syncImageView'");
    target.syncImageView = finder.castView(view, R.id.view_business_detail_item_img, "field 'syncImageView'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.view_business_detail_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_type, "field 'type'");
    target.type = finder.castView(view, R.id.view_business_detail_item_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    target.shangbiaohao = finder.castView(view, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_expire_date, "field 'expireDate'");
    target.expireDate = finder.castView(view, R.id.view_business_detail_item_expire_date, "field 'expireDate'");
    // The field is jinruxhzhanri while the id is view_business_detail_item_jinruxuzhanri; the
    // target field and its quoted description follow the holder's field name, not the id.
    view = finder.findRequiredView(source, R.id.view_business_detail_item_jinruxuzhanri, "field 'jinruxhzhanri'");
    target.jinruxhzhanri = finder.castView(view, R.id.view_business_detail_item_jinruxuzhanri, "field 'jinruxhzhanri'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_kuanzhanjiezhiriqi, "field 'kuanzhanjiezhiriqi'");
    target.kuanzhanjiezhiriqi = finder.castView(view, R.id.view_business_detail_item_kuanzhanjiezhiriqi, "field 'kuanzhanjiezhiriqi'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set that bind fills, so a field added to bind also needs a
    // line here.
    target.syncImageView = null;
    target.name = null;
    target.type = null;
    target.shangbiaohao = null;
    target.expireDate = null;
    target.jinruxhzhanri = null;
    target.kuanzhanjiezhiriqi = null;
  }
}
