/*
 * Connects TaskCommonFragment's refresh layout, auto-loading recycler view and LoadLayout fields
 * to views in a given source, and nulls them on unbind. Each view is found with findRequiredView,
 * which fails with the quoted field name if the id is missing, and is then cast to the field's
 * type.
 */
package net.torsania.crm.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class TaskCommonFragment$$ViewBinder<T extends TaskCommonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_performance_month_rank_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.fragment_performance_month_rank_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_common_task_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.fragment_common_task_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Clears the same three fields that bind sets, so a field added to bind should be cleared here
   * too.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
