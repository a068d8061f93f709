/*
 * Binds the inventor row holder's name and location text views by resource id, and unbind sets
 * both fields back to null.
 */
package net.torsania.crm.ui.activity.inventor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

// Generated code from Butter Knife. Do not modify!
public class InventorAdapter$OrderHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.inventor.adapter.InventorAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a row layout missing either id cannot be bound; each found view
   * is cast to TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_inventor_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_inventor_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_inventor_item_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.view_inventor_item_location, "field 'tvLocation'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvLocation = null;
  }
}
