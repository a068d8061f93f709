/*
 * Looks up the single name text view of a share item row by its id, casts it into the holder's
 * tvName field and clears that field again on unbind. A layout lacking the id makes bind fail and
 * report the field name.
 */
package net.torsania.crm.ui.activity.shareItem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ShareItemAdapter$OrderHolder$$ViewBinder<T extends ShareItemAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_share_item_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.view_share_item_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
