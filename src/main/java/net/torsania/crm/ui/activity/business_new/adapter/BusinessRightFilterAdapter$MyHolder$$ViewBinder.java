/*
 * Looks up the row's grid and type label by id in the source view and stores them in the holder's
 * fields. findRequiredView fails when an id is absent, and castView converts the found view to the
 * field's type.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessRightFilterAdapter$MyHolder$$ViewBinder<T extends BusinessRightFilterAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_business_filter_list_item_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.view_business_filter_list_item_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.view_business_filter_list_item_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.view_business_filter_list_item_type, "field 'tvType'");
  }

  /**
   * Clears both fields so the holder stops referencing the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvType = null;
  }
}
