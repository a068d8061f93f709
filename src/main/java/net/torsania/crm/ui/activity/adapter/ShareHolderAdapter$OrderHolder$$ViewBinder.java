/*
 * Connects the four text views of a shareholder list row to the fields of
 * ShareHolderAdapter.OrderHolder. bind looks up each view by its id in the row and casts it to the
 * field's type. unbind clears the same fields so the holder keeps no views.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ShareHolderAdapter$OrderHolder$$ViewBinder<T extends ShareHolderAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout missing any of these ids fails here, and the quoted
   * text names the field in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_shareholder_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_shareholder_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_shareholder_item_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.view_shareholder_item_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.view_shareholder_item_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.view_shareholder_item_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.view_shareholder_item_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.view_shareholder_item_rate, "field 'tvRate'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvFee = null;
    target.tvRate = null;
  }
}
