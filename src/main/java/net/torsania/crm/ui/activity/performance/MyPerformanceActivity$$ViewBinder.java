/*
 * Binds the title bar, the view pager, the day and month tab labels and the arrow indicator into
 * MyPerformanceActivity. unbind sets each of these fields back to null. Each lookup is required,
 * so a missing id fails binding with the quoted field description.
 */
package net.torsania.crm.ui.activity.performance;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class MyPerformanceActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.performance.MyPerformanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_performance_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_performance_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_performance_my_day_rank, "field 'tvDayRank'");
    target.tvDayRank = finder.castView(view, R.id.act_performance_my_day_rank, "field 'tvDayRank'");
    view = finder.findRequiredView(source, R.id.act_performance_my_month_rank, "field 'tvMonthRank'");
    target.tvMonthRank = finder.castView(view, R.id.act_performance_my_month_rank, "field 'tvMonthRank'");
    view = finder.findRequiredView(source, R.id.act_performance_arrow, "field 'arrow'");
    // The arrow field is a plain View, so the found view is stored without a cast.
    target.arrow = view;
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.viewPager = null;
    target.tvDayRank = null;
    target.tvMonthRank = null;
    target.arrow = null;
  }
}
