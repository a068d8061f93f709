/*
 * ButterKnife view binder for BusinessUndealAdapter.MyHolder. bind looks up each required view in
 * the row by its id, casts it, and stores it in the holder's tvUndealCount or tvUndealName field.
 * unbind sets both fields back to null.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessUndealAdapter$MyHolder$$ViewBinder<T extends BusinessUndealAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the error message if the id is not found.
    view = finder.findRequiredView(source, R.id.view_business_undeal_item_count, "field 'tvUndealCount'");
    target.tvUndealCount = finder.castView(view, R.id.view_business_undeal_item_count, "field 'tvUndealCount'");
    view = finder.findRequiredView(source, R.id.view_business_undeal_item_name, "field 'tvUndealName'");
    target.tvUndealName = finder.castView(view, R.id.view_business_undeal_item_name, "field 'tvUndealName'");
  }

  @Override public void unbind(T target) {
    target.tvUndealCount = null;
    target.tvUndealName = null;
  }
}
