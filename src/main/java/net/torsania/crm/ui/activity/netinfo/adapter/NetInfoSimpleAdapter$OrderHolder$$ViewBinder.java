/*
 * Connects the four row views of an OrderHolder to its fields through ButterKnife. bind looks up
 * each id in the given source and casts it to the field's type, and unbind clears the same four
 * fields. bind must therefore run before showView uses the fields.
 */
package net.torsania.crm.ui.activity.netinfo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.RepeatText;

public class NetInfoSimpleAdapter$OrderHolder$$ViewBinder<T extends NetInfoSimpleAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent. castView then
    // casts the view to the field type, failing with the same description if the view is of
    // another type.
    view = finder.findRequiredView(source, R.id.view_netinfo_simple_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_netinfo_simple_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_netinfo_simple_item_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.view_netinfo_simple_item_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.view_netinfo_simple_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_netinfo_simple_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_netinfo_simple_item_repeat, "field 'repeatText'");
    target.repeatText = finder.castView(view, R.id.view_netinfo_simple_item_repeat, "field 'repeatText'");
  }

  /**
   * This drops the row's view references, so showView must not run on this holder afterwards.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.repeatText = null;
  }
}
