/*
 * Finds the filter name text and the underline view by id in the source and assigns them to the
 * holder's fields. unbind then nulls both references.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessTopFilterAdapter$MyHolder$$ViewBinder<T extends BusinessTopFilterAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_business_top_filter_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_business_top_filter_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_business_top_filter_line, "field 'line'");
    // The underline is used as a plain View, so it is assigned without a cast.
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.line = null;
  }
}
