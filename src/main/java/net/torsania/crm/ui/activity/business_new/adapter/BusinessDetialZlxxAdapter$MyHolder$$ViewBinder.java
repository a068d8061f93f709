/*
 * Fills the four TextView fields of a BusinessDetialZlxxAdapter row holder from its inflated
 * layout. The bind method looks up, casts and stores each view, and unbind nulls them again.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessDetialZlxxAdapter$MyHolder$$ViewBinder<T extends BusinessDetialZlxxAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView throws and puts the quoted field name in the message.
    // The explicit cast requires the view to be a TextView.
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.view_business_detail_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_apply_num, "field 'tvApplyNum'");
    target.tvApplyNum = (TextView) finder.castView(view, R.id.view_business_detail_apply_num, "field 'tvApplyNum'");
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_apply_date, "field 'tvApplyDate'");
    target.tvApplyDate = (TextView) finder.castView(view, R.id.view_business_detail_apply_date, "field 'tvApplyDate'");
    view = (View) finder.findRequiredView(source, R.id.view_business_detail_apply_name, "field 'tvApplyName'");
    target.tvApplyName = (TextView) finder.castView(view, R.id.view_business_detail_apply_name, "field 'tvApplyName'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing all four references lets the row's views be released together with the holder.
    target.tvContent = null;
    target.tvApplyNum = null;
    target.tvApplyDate = null;
    target.tvApplyName = null;
  }
}
