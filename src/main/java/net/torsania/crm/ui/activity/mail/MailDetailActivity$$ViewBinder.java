/*
 * Fills MailDetailActivity's title, receiver, email and time text views and its WebView from the
 * bound layout, and unbind releases all five. Each view is found by id as a required view and cast
 * to its field's type, so bind must run before the activity reads these fields.
 */
package net.torsania.crm.ui.activity.mail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

// Generated code from Butter Knife. Do not modify!
public class MailDetailActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.mail.MailDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_mail_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_mail_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_mail_detail_receiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.act_mail_detail_receiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.act_mail_detail_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.act_mail_detail_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.act_mail_detail_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.act_mail_detail_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.act_mail_detail_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_mail_detail_webview, "field 'webView'");
  }

  /**
   * Nulling all five fields lets the views go with the layout; any access after this point sees
   * null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvReceiver = null;
    target.tvEmail = null;
    target.tvTime = null;
    target.webView = null;
  }
}
