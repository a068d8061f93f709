/*
 * Finds the name and department TextViews of a PerformanceSearchAdapter.OrderHolder under an
 * inflated view_performance_search_item row, casts each to the field's type, and clears both on
 * unbind; a missing id fails at bind with an error naming the field.
 */
package net.torsania.crm.ui.activity.performance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class PerformanceSearchAdapter$OrderHolder$$ViewBinder<T extends PerformanceSearchAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_performance_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_performance_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_performance_item_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.view_performance_item_department, "field 'tvDepartment'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDepartment = null;
  }
}
