/*
 * Fills the six view fields of a BusinessDetialSbxxAdapter row holder, one image and five
 * double-text views, from its inflated layout. The bind method looks up each id, casts it and
 * stores it, and unbind nulls every field again.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;
import net.torsania.crm.view.BusinessDoubleText;

public class BusinessDetialSbxxAdapter$MyHolder$$ViewBinder<T extends BusinessDetialSbxxAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView result is cast explicitly to the field's type. If the view at that id is not
    // of the expected type, the binding fails at this point rather than later.
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_item_img, "field 'syncImageView'");
    target.syncImageView = (SyncImageView) finder.castView(view, R.id.view_business_detail_item_img, "field 'syncImageView'");
    // The five BusinessDoubleText fields follow the same lookup-then-cast pattern. If any one id
    // is missing from the layout, bind stops with an error that names that field.
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_item_name, "field 'name'");
    target.name = (BusinessDoubleText) finder.castView(view, R.id.view_business_detail_item_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_item_type, "field 'type'");
    target.type = (BusinessDoubleText) finder.castView(view, R.id.view_business_detail_item_type, "field 'type'");
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    target.shangbiaohao = (BusinessDoubleText) finder.castView(view, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_item_proposer_date, "field 'date'");
    target.date = (BusinessDoubleText) finder.castView(view, R.id.view_business_detail_item_proposer_date, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_item_proposer_name, "field 'proposerName'");
    target.proposerName = (BusinessDoubleText) finder.castView(view, R.id.view_business_detail_item_proposer_name, "field 'proposerName'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling each field drops the holder's references to the row's views.
    target.syncImageView = null;
    target.name = null;
    target.type = null;
    target.shangbiaohao = null;
    target.date = null;
    target.proposerName = null;
  }
}
