/*
 * Connects IncomeListActivity's title bar, swipe refresh layout, auto-loading list and status
 * layout fields to views in its layout, and unbind sets all four back to null.
 */
package net.torsania.crm.ui.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class IncomeListActivity$$ViewBinder<T extends IncomeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both calls use the same id and description: the first fails if the id is missing from the
    // layout, and the second fails if the found view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_income_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_income_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_income_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_income_list_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
