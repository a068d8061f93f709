/*
 * Binds the five views of a rank row into a CheckingInRankAdapter.MyHolder: the portrait image and
 * the name, rank, daily-average and total-time labels. Each is looked up by id in the inflated row
 * and cast to the field's declared type. unbind clears all five.
 */
package net.torsania.crm.ui.activity.checkingin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CheckingInRankAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.checkingin.adapter.CheckingInRankAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent. castView fails if
    // the found view is not the field's type, so the row must hold a PortraitRoundImageView under
    // the head id.
    view = finder.findRequiredView(source, R.id.view_checking_in_rank_item_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.view_checking_in_rank_item_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.view_checking_in_rank_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_checking_in_rank_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_checking_in_rank_item_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.view_checking_in_rank_item_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.view_checking_in_rank_item_day_avg, "field 'tvDayAvg'");
    target.tvDayAvg = finder.castView(view, R.id.view_checking_in_rank_item_day_avg, "field 'tvDayAvg'");
    view = finder.findRequiredView(source, R.id.view_checking_in_rank_item_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.view_checking_in_rank_item_total_time, "field 'tvTotalTime'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvDayAvg = null;
    target.tvTotalTime = null;
  }
}
