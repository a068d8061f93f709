/*
 * Copies three views from the activity's inflated layout into its refreshLayout,
 * autoLoadRecyclerView and loadLayout fields, and clears them again on unbind.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.view.View;

import butterknife.ButterKnife;

public class NetInfoSimpleListActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.netinfo.NetInfoSimpleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field when the id is absent, so each
    // of these three ids must exist in the layout; castView then casts the view to the field's
    // type.
    view = finder.findRequiredView(source, net.torsania.crm.R.id.act_netinfo_list_simple_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, net.torsania.crm.R.id.act_netinfo_list_simple_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, net.torsania.crm.R.id.act_netinfo_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, net.torsania.crm.R.id.act_netinfo_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, net.torsania.crm.R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, net.torsania.crm.R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views.
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
