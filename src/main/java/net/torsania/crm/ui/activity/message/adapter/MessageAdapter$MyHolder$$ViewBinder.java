/*
 * Binds the six views of one message list row to the holder's fields by resource ID in bind, and
 * clears those same fields in unbind so the holder stops referencing the views.
 */
package net.torsania.crm.ui.activity.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.image.PortraitRoundImageView;

import net.torsania.crm.R;

public class MessageAdapter$MyHolder$$ViewBinder<T extends MessageAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the row, and the quoted field name goes
    // into that failure message; castView then casts the view to the type of the field it is
    // assigned to.
    view = finder.findRequiredView(source, R.id.view_message_item_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.view_message_item_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.view_message_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_message_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_message_item_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.view_message_item_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.view_message_item_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.view_message_item_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.view_message_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_message_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_message_item_unredcount, "field 'tvUnReadCount'");
    target.tvUnReadCount = finder.castView(view, R.id.view_message_item_unredcount, "field 'tvUnReadCount'");
  }

  /**
   * Nulls exactly the fields set in bind, so any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvUnReadCount = null;
  }
}
