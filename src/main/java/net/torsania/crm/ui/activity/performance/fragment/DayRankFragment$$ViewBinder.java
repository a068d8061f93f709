/*
 * Connects each of the fragment's ten view fields to the view with the matching id in the given
 * source, using a ButterKnife finder, and sets the same fields back to null on unbind. bind must
 * run before the fragment uses any of these fields. After unbind they are all null again.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The bound on T lets bind and unbind write the package-visible fields of DayRankFragment, or of a
 * subclass, directly.
 */
public class DayRankFragment$$ViewBinder<T extends DayRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. findRequiredView fails with an error naming the
    // quoted field when the id is absent from source, and castView then converts the found view to
    // the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_performance_day_rank_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.fragment_performance_day_rank_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.fragment_performance_day_rank_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_department, "field 'llDepartment'");
    target.llDepartment = finder.castView(view, R.id.fragment_performance_day_rank_department, "field 'llDepartment'");
    view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_department_text, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.fragment_performance_day_rank_department_text, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_performance, "field 'tvPerformance'");
    target.tvPerformance = finder.castView(view, R.id.view_performance_rank_performance, "field 'tvPerformance'");
    view = finder.findRequiredView(source, R.id.view_performance_rank_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.view_performance_rank_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_date_text, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.fragment_performance_day_rank_date_text, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.fragment_performance_day_rank_bottom, "field 'llBottom'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the ten fields that bind set, so the target keeps no references to the
    // unbound views.
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
    target.llDate = null;
    target.llDepartment = null;
    target.tvDepartment = null;
    target.tvPerformance = null;
    target.tvRank = null;
    target.tvDate = null;
    target.llBottom = null;
  }
}
