/*
 * Binds the five child views of a search result row to the holder's fields, and clears them again.
 * bind looks up each view by its id in source, casts it to the field's widget type and assigns it.
 * The quoted field name is what the finder reports if a view is missing or has the wrong type.
 * unbind sets every one of the five fields back to null, so the holder no longer keeps the views.
 */
package net.torsania.crm.ui.activity.shareItem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ShareDatumSearchAdapter$OrderHolder$$ViewBinder<T extends ShareDatumSearchAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null, so a layout without this id makes bind fail here
    // rather than leave ivIcon empty.
    view = (View) finder.findRequiredView(source, R.id.view_share_datum_item_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.view_share_datum_item_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, R.id.view_share_datum_item_filename, "field 'tvFileName'");
    target.tvFileName = (TextView) finder.castView(view, R.id.view_share_datum_item_filename, "field 'tvFileName'");
    view = (View) finder.findRequiredView(source, R.id.view_share_datum_item_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.view_share_datum_item_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.view_share_datum_item_size, "field 'tvSize'");
    target.tvSize = (TextView) finder.castView(view, R.id.view_share_datum_item_size, "field 'tvSize'");
    view = (View) finder.findRequiredView(source, R.id.view_share_datum_item_operate, "field 'ivOperate'");
    target.ivOperate = (ImageView) finder.castView(view, R.id.view_share_datum_item_operate, "field 'ivOperate'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvFileName = null;
    target.tvTime = null;
    target.tvSize = null;
    target.ivOperate = null;
  }
}
