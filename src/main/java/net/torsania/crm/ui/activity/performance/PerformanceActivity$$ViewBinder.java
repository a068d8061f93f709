/*
 * Binds the title bar, the view pager, the three tab labels for person, day rank and month rank,
 * and the arrow indicator into PerformanceActivity. unbind nulls each of these fields. Every
 * lookup is required, so a layout missing any of these ids fails binding with the quoted field
 * description, and a view of the wrong class fails the cast.
 */
package net.torsania.crm.ui.activity.performance;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class PerformanceActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.performance.PerformanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_performance_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_performance_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_performance_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.act_performance_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.act_performance_day_rank, "field 'tvDayRank'");
    target.tvDayRank = finder.castView(view, R.id.act_performance_day_rank, "field 'tvDayRank'");
    view = finder.findRequiredView(source, R.id.act_performance_month_rank, "field 'tvMonthRank'");
    target.tvMonthRank = finder.castView(view, R.id.act_performance_month_rank, "field 'tvMonthRank'");
    view = finder.findRequiredView(source, R.id.act_performance_arrow, "field 'arrow'");
    // arrow is declared as a plain View, so no cast is needed.
    target.arrow = view;
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.viewPager = null;
    target.tvPerson = null;
    target.tvDayRank = null;
    target.tvMonthRank = null;
    target.arrow = null;
  }
}
