/*
 * Connects InventorListActivity's four view fields to the views in its layout and clears them
 * again. bind looks up each view by resource id with findRequiredView, and castView converts it to
 * the field's declared type. The quoted string passed with each call names the field for error
 * messages. unbind nulls the same four fields, so the activity stops holding those views.
 */
package net.torsania.crm.ui.activity.inventor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

// Generated code from Butter Knife. Do not modify!
public class InventorListActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.inventor.InventorListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so each of these four ids must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_inventor_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_inventor_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_inventor_list_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_inventor_list_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_inventor_list_titlenormal, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.act_inventor_list_titlenormal, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.titleNormal = null;
    target.loadLayout = null;
  }
}
