/*
 * Connects the five views of one shared-file row in OrderHolder to their fields and releases them.
 * bind finds each required view by id in the source and casts it to the field's declared type,
 * failing with the quoted field name if either step does not succeed. unbind sets all five fields
 * back to null so the holder stops referencing its views.
 */
package net.torsania.crm.ui.activity.shareItem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ShareDatumAdapter$OrderHolder$$ViewBinder<T extends ShareDatumAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_share_datum_item_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.view_share_datum_item_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.view_share_datum_item_filename, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.view_share_datum_item_filename, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.view_share_datum_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_share_datum_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_share_datum_item_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.view_share_datum_item_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.view_share_datum_item_operate, "field 'ivOperate'");
    target.ivOperate = finder.castView(view, R.id.view_share_datum_item_operate, "field 'ivOperate'");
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
