/*
 * Binds the three views of a check-in row into a CheckingInAdapter.MyHolder by id: the time label
 * and the upper and lower line views. unbind clears the same three fields.
 */
package net.torsania.crm.ui.activity.checkingin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CheckingInAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.checkingin.adapter.CheckingInAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id, so the layout
    // ids and the holder's fields must stay in step.
    view = finder.findRequiredView(source, R.id.view_checking_in_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_checking_in_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_checking_in_item_line_up, "field 'lineUp'");
    target.lineUp = view;
    view = finder.findRequiredView(source, R.id.view_checking_in_item_line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.lineUp = null;
    target.lineBottom = null;
  }
}
