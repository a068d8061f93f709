/*
 * Binds the six views of the row used for view type 1 into a ShangbiaoyiyiHolder and clears them
 * on unbind. Unlike the other binders, one target, tvConfilct, is a plain TextView, so castView
 * accepts any TextView there.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BuinessDetialAdapter$ShangbiaoyiyiHolder$$ViewBinder<T extends BuinessDetialAdapter.ShangbiaoyiyiHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.view_business_detail_item_proposer_name, "field 'proposerName'");
    target.proposerName = finder.castView(view, R.id.view_business_detail_item_proposer_name, "field 'proposerName'");
    // The quoted description is what the error message shows if the conflict view is missing or of
    // the wrong class, so it names the holder field tvConfilct rather than the id.
    view = finder.findRequiredView(source, R.id.view_business_detail_item_conflict, "field 'tvConfilct'");
    target.tvConfilct = finder.castView(view, R.id.view_business_detail_item_conflict, "field 'tvConfilct'");
  }

  @Override
  public void unbind(T target) {
    // After these lines the holder holds no view, so it must be bound again before it is shown.
    target.syncImageView = null;
    target.name = null;
    target.type = null;
    target.shangbiaohao = null;
    target.proposerName = null;
    target.tvConfilct = null;
  }
}
