/*
 * Binds LogListActivity's swipe-refresh layout, recycler view and load layout to their IDs, and
 * clears them on unbind. Each view is required and cast to its field's type. A missing ID or a
 * mismatched view type therefore stops binding with the quoted field description.
 */
package net.torsania.crm.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class LogListActivity$$ViewBinder<T extends LogListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_log_list_simple_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_log_list_simple_refreshlayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.act_log_list_simple_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_log_list_simple_recyclerview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the three fields releases the activity's references to the views after unbinding.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
