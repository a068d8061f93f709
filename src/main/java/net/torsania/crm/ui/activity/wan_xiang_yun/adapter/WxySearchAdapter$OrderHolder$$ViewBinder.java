/*
 * Binds the holder's image view and six text views to the view_exy_search_item ids in a patent
 * row. unbind sets each of the seven fields back to null so the holder releases those views.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;

public class WxySearchAdapter$OrderHolder$$ViewBinder<T extends WxySearchAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the id is not found in source. The quoted field text names
    // the field in that failure, so a layout missing any of these seven ids breaks at bind time.
    view = finder.findRequiredView(source, R.id.view_exy_search_item_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.view_exy_search_item_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.view_exy_search_item_applicants, "field 'tvApplicants'");
    target.tvApplicants = finder.castView(view, R.id.view_exy_search_item_applicants, "field 'tvApplicants'");
    view = finder.findRequiredView(source, R.id.view_exy_search_item_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.view_exy_search_item_status, "field 'tvStatus'");
    // The title, number, date and assignee views are bound here, and showView overwrites all of
    // them on every bind.
    view = finder.findRequiredView(source, R.id.view_exy_search_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_exy_search_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_exy_search_item_apply_num, "field 'tvApplyNum'");
    target.tvApplyNum = finder.castView(view, R.id.view_exy_search_item_apply_num, "field 'tvApplyNum'");
    view = finder.findRequiredView(source, R.id.view_exy_search_item_apply_date, "field 'tvApplyDate'");
    target.tvApplyDate = finder.castView(view, R.id.view_exy_search_item_apply_date, "field 'tvApplyDate'");
    view = finder.findRequiredView(source, R.id.view_exy_search_item_assignees, "field 'tvAssignees'");
    target.tvAssignees = finder.castView(view, R.id.view_exy_search_item_assignees, "field 'tvAssignees'");
  }

  @Override
  public void unbind(T target) {
    // Each of the seven fields bound above is cleared here.
    target.ivIcon = null;
    target.tvApplicants = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvApplyNum = null;
    target.tvApplyDate = null;
    target.tvAssignees = null;
  }
}
