/*
 * Links the customer resource list screen's title bar, swipe refresh layout, auto-loading recycler
 * view and load-status layout to its annotated fields. bind finds each id with findRequiredView,
 * which throws if the layout lacks it, and casts the view to the field's type. unbind nulls the
 * same four fields. The ids and names must stay in step with the activity's @Bind annotations.
 */
package net.torsania.crm.ui.activity.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class CustomerResourceListActivity$$ViewBinder<T extends CustomerResourceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title view uses the shared id R.id.title; the activity later attaches its search click
    // to this view's getIcon1 child.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_customer_resource_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_customer_resource_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_customer_resource_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_customer_resource_list_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
