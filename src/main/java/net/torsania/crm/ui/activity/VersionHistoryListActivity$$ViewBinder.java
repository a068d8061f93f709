/*
 * Generated ButterKnife binder for VersionHistoryListActivity. It finds the refresh layout, the
 * auto-loading list, the title bar and the load-state layout by id, casts each, and stores it in
 * the activity's field. Unbinding nulls them.
 */
package net.torsania.crm.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class VersionHistoryListActivity$$ViewBinder<T extends VersionHistoryListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field name if the id is missing from the layout,
   * so all four views are mandatory.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_version_history_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.act_version_history_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_version_history_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.<AutoLoadRecyclerView>castView(view, R.id.act_version_history_list_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_version_history_list_titlenormal, "field 'titleNormal'");
    target.titleNormal = finder.<TitleNormal>castView(view, R.id.act_version_history_list_titlenormal, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.<LoadLayout>castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Clears every field set in bind so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.titleNormal = null;
    target.loadLayout = null;
  }
}
