/*
 * Wires the name, department, rank and performance TextViews of a RankAdapter.OrderHolder to views
 * looked up by id in an inflated row, then clears them on unbind. It uses the same four ids as the
 * ActivityAdapter holder, matching the view_performance_rank_item layout both adapters inflate.
 */
package net.torsania.crm.ui.activity.performance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class RankAdapter$OrderHolder$$ViewBinder<T extends RankAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id aborts binding with an error that quotes the field text passed here.
    view = finder.findRequiredView(source, R.id.view_performance_rank_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_performance_rank_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.view_performance_rank_department, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.view_performance_rank_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_performance, "field 'tvPerformance'");
    target.tvPerformance = finder.castView(view, R.id.view_performance_rank_performance, "field 'tvPerformance'");
  }

  /**
   * Clearing the fields releases the row views; the holder must be bound again before showView is
   * used.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDepartment = null;
    target.tvRank = null;
    target.tvPerformance = null;
  }
}
