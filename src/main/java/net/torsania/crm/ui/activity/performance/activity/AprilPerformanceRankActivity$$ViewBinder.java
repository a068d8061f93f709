/*
 * Connects an AprilPerformanceRankActivity to its layout. bind looks up nine views by resource id
 * in the given source, casts each one to its declared widget type and stores it in the matching
 * package-private field of the target. unbind clears those same fields to null. The activity's
 * view fields are therefore null until bind has run, and null again after unbind.
 */
package net.torsania.crm.ui.activity.performance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class AprilPerformanceRankActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.performance.activity.AprilPerformanceRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with findRequiredView, so a layout without this id makes binding fail
    // instead of leaving the field null. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_refreshlayout, "field 'refreshLayout'");
    // castView converts the found view to the field's type. The same id and field description are
    // passed again so that a type mismatch is reported against this field.
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_april_performance_rank_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_april_performance_rank_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.act_april_performance_rank_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_sum, "field 'tvSum'");
    target.tvSum = (TextView) finder.castView(view, R.id.act_april_performance_rank_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_num, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.act_april_performance_rank_num, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_sumtitle, "field 'tvSumTitle'");
    target.tvSumTitle = (TextView) finder.castView(view, R.id.act_april_performance_rank_sumtitle, "field 'tvSumTitle'");
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_my, "field 'tvRankMy'");
    target.tvRankMy = (TextView) finder.castView(view, R.id.act_april_performance_rank_my, "field 'tvRankMy'");
    view = finder.findRequiredView(source, R.id.act_april_performance_rank_last_update_time, "field 'tvLastUpdateTime'");
    target.tvLastUpdateTime = (TextView) finder.castView(view, R.id.act_april_performance_rank_last_update_time, "field 'tvLastUpdateTime'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the target no longer holds the views once it is
    // unbound. Any later use of these fields sees null.
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
    target.llBottom = null;
    target.tvSum = null;
    target.tvRank = null;
    target.tvSumTitle = null;
    target.tvRankMy = null;
    target.tvLastUpdateTime = null;
  }
}
