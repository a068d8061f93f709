/*
 * Binds the six views of a document row (file icon, file name, time, size, type label and operate
 * button) to the matching fields of a DocAdapter.OrderHolder, and nulls all six on unbind.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class DocAdapter$OrderHolder$$ViewBinder<T extends DocAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the row layout lacks one of these ids, binding fails with the
    // quoted field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.view_proposer_simple_item_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.view_proposer_simple_item_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.view_proposer_simple_item_filename, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.view_proposer_simple_item_filename, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.view_proposer_simple_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_proposer_simple_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_proposer_simple_item_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.view_proposer_simple_item_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.view_proposer_simple_item_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.view_proposer_simple_item_type, "field 'tvType'");
    // The operate view is cast to the holder's ImageView field; DocAdapter attaches the delete
    // menu to it.
    view = finder.findRequiredView(source, R.id.view_proposer_simple_item_operate, "field 'ivOperate'");
    target.ivOperate = finder.castView(view, R.id.view_proposer_simple_item_operate, "field 'ivOperate'");
  }

  /**
   * Clears exactly the six fields set in bind, so the holder keeps no views of a row it no longer
   * serves.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvFileName = null;
    target.tvTime = null;
    target.tvSize = null;
    target.tvType = null;
    target.ivOperate = null;
  }
}
