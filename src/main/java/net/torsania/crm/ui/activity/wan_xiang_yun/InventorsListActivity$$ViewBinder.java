/*
 * Binds InventorsListActivity's views. bind finds the list view and the load layout by resource ID
 * in the source and casts each to its field type, naming the field if a required view is missing.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class InventorsListActivity$$ViewBinder<T extends InventorsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_inventors_list_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.act_inventors_list_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.<LoadLayout>castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Clears both references that bind set.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
