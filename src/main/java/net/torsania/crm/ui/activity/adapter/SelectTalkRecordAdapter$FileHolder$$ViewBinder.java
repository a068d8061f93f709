/*
 * Fills and clears the single custom record-item view of a recording row holder. bind fails with
 * the quoted field name if the row layout lacks that id, and unbind drops the reference.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectTalkRecordAdapter$FileHolder$$ViewBinder<T extends SelectTalkRecordAdapter.FileHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_select_record_linearlayout_item, "field 'addReocrdLinearItem'");
    target.addReocrdLinearItem = finder.castView(view, R.id.view_select_record_linearlayout_item, "field 'addReocrdLinearItem'");
  }

  @Override public void unbind(T target) {
    target.addReocrdLinearItem = null;
  }
}
