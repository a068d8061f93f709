/*
 * Binds the holder's textView field to the view with id view_patent_filter_top found in the row,
 * and sets it back to null on unbind so the holder drops its reference to that view.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class FilterTopAdapter$MyHolder$$ViewBinder<T extends FilterTopAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted field text names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.view_patent_filter_top, "field 'textView'");
    target.textView = finder.castView(view, R.id.view_patent_filter_top, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
  }
}
