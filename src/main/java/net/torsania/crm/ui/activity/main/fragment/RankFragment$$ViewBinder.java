/*
 * Binds the four TextViews of the fee ranking card by id through ButterKnife's ViewBinder, and
 * nulls them in unbind. A missing id makes findRequiredView fail during bind, so none of the
 * fields after it are assigned.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class RankFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.main.fragment.RankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_home_performance_rank_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_home_performance_rank_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_home_performance_rank_performance, "field 'tvPerformance'");
    target.tvPerformance = finder.castView(view, R.id.fragment_home_performance_rank_performance, "field 'tvPerformance'");
    view = finder.findRequiredView(source, R.id.fragment_home_performance_rank_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.fragment_home_performance_rank_percent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.fragment_home_performance_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.fragment_home_performance_rank, "field 'tvRank'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here so the fragment drops its old views.
    target.tvTitle = null;
    target.tvPerformance = null;
    target.tvPercent = null;
    target.tvRank = null;
  }
}
