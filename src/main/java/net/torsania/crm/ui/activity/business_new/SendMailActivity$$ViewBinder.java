/*
 * Connects SendMailActivity's view fields to the views in its layout through ButterKnife. bind
 * looks up each id in source with the Finder, which fails with the given field description if the
 * view is absent. It then casts the view to the field's declared type. unbind clears the same
 * seven fields so the activity no longer holds the views. Field names here must match the
 * activity's @Bind fields, and those fields must not be private because they are assigned
 * directly.
 */
package net.torsania.crm.ui.activity.business_new;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class SendMailActivity$$ViewBinder<T extends SendMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    // castView casts to the target field's type, so an id that points at a view of another class
    // fails here rather than later.
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_send_mail_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_send_mail_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_send_mail_detail_receiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.act_send_mail_detail_receiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.act_send_mail_detail_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.act_send_mail_detail_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.act_send_mail_detail_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.act_send_mail_detail_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.act_send_mail_detail_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_send_mail_detail_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_send_mail_detail_contacts, "field 'llContacts'");
    target.llContacts = finder.castView(view, R.id.act_send_mail_detail_contacts, "field 'llContacts'");
  }

  @Override
  public void unbind(T target) {
    // Run when the activity is torn down, so any later access to these fields sees null.
    target.titleNormal = null;
    target.tvTitle = null;
    target.tvReceiver = null;
    target.etEmail = null;
    target.tvCustomerName = null;
    target.webView = null;
    target.llContacts = null;
  }
}
