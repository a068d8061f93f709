/*
 * Fills the four TextView fields of a WorkTimeRankAdapter.OrderHolder with views found by id under
 * the row and casts each to TextView, then nulls them on unbind. Its ids are the
 * view_performance_rank_* ones, so the view_work_time_rank_item layout has to define all four even
 * though it is a different layout file.
 */
package net.torsania.crm.ui.activity.performance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class WorkTimeRankAdapter$OrderHolder$$ViewBinder<T extends WorkTimeRankAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and fails with the quoted field text if the id is absent.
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
   * Nulling drops the row views once the holder is discarded.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDepartment = null;
    target.tvRank = null;
    target.tvPerformance = null;
  }
}
