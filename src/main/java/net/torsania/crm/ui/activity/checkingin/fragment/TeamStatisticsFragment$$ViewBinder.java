/*
 * Finds each of the ten views the team statistics fragment needs by resource id in the given
 * source, casts it to the field's declared type and stores it on the fragment. The quoted field
 * text passed with every lookup is the label the finder reports when that view is missing or has
 * the wrong type. unbind clears the same ten fields.
 */
package net.torsania.crm.ui.activity.checkingin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

/**
 * Binds and unbinds one fragment's views. T is bounded to the fragment class so the binder can
 * write its package-visible view fields directly.
 */
public class TeamStatisticsFragment$$ViewBinder<T extends TeamStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each required view is found first and then cast
    // in a second call, so a missing id and a wrong type are reported separately.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_team_statistics_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.fragment_team_statistics_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.fragment_team_statistics_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_ave_time, "field 'tvAveTime'");
    target.tvAveTime = finder.castView(view, R.id.fragment_team_statistics_ave_time, "field 'tvAveTime'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.fragment_team_statistics_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.fragment_team_statistics_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_date_text, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.fragment_team_statistics_date_text, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_department, "field 'llDepartment'");
    target.llDepartment = finder.castView(view, R.id.fragment_team_statistics_department, "field 'llDepartment'");
    view = finder.findRequiredView(source, R.id.fragment_team_statistics_department_text, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.fragment_team_statistics_department_text, "field 'tvDepartment'");
  }

  /**
   * Sets every field that bind filled back to null, so the fragment holds no references to views
   * after they are torn down. A field added to bind should be cleared here too.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
    target.tvTotalTime = null;
    target.tvAveTime = null;
    target.tvRank = null;
    target.llDate = null;
    target.tvDate = null;
    target.llDepartment = null;
    target.tvDepartment = null;
  }
}
