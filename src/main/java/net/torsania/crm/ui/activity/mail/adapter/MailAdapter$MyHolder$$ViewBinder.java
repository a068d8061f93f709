/*
 * Uses ButterKnife to bind the four views of one mail row, the receiver, time and title text and
 * the attachment icon, into a MailAdapter.MyHolder, and nulls them on unbind.
 */
package net.torsania.crm.ui.activity.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MailAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.mail.adapter.MailAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the row layout lacks an id, and
    // castView casts to the field's TextView or ImageView type.
    View view;
    view = finder.findRequiredView(source, R.id.view_mail_item_receiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.view_mail_item_receiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.view_mail_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_mail_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_mail_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_mail_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_mail_item_attachment, "field 'ivAttachment'");
    target.ivAttachment = finder.castView(view, R.id.view_mail_item_attachment, "field 'ivAttachment'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.tvReceiver = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.ivAttachment = null;
  }
}
