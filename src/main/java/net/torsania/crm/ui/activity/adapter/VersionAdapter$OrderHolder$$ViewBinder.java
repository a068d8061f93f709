/*
 * Fills the name and time fields of VersionAdapter.OrderHolder from a version-history row, finding
 * each view by id and casting it to its field type; unbind sets both fields back to null. A row
 * without either id fails in bind with the quoted field name.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class VersionAdapter$OrderHolder$$ViewBinder<T extends VersionAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_version_history_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_version_history_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_version_history_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_version_history_item_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
  }
}
