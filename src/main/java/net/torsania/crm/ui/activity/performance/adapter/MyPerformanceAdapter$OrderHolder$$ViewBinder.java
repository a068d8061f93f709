/*
 * Looks up the time, performance, rank and department-rank TextViews of a
 * MyPerformanceAdapter.OrderHolder under an inflated row and stores them in its fields, then nulls
 * them on unbind.
 */
package net.torsania.crm.ui.activity.performance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MyPerformanceAdapter$OrderHolder$$ViewBinder<T extends MyPerformanceAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a view_performance_my_rank_item layout lacking one of these four
    // ids fails here with an error naming the field, and castView then fits the view to the
    // field's TextView type.
    view = finder.findRequiredView(source, R.id.view_performance_rank_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_performance_rank_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_performance, "field 'tvPerformance'");
    target.tvPerformance = finder.castView(view, R.id.view_performance_rank_performance, "field 'tvPerformance'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.view_performance_rank_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_rank_department, "field 'tvRankDepartment'");
    target.tvRankDepartment = finder.castView(view, R.id.view_performance_rank_rank_department, "field 'tvRankDepartment'");
  }

  /**
   * After this the holder keeps no row views, so it must not be shown again until bound anew.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvPerformance = null;
    target.tvRank = null;
    target.tvRankDepartment = null;
  }
}
