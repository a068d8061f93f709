/*
 * Binds the screen's recycler view by id to autoLoadRecyclerView on bind and clears that field on
 * unbind. The lookup is required, so a layout without the id fails binding and names the field in
 * the error.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectReleationCustomerActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.common.SelectReleationCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_select_releation_customer_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_select_releation_customer_recyclerview, "field 'autoLoadRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.autoLoadRecyclerView = null;
  }
}
