/*
 * Fills WebViewActivity's web view, progress bar and load layout fields from the layout by id in
 * bind, and clears them in unbind. findRequiredView makes a missing id fail at bind time instead
 * of leaving a null field.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

/**
 * Binds the web view, its progress bar and the load layout of WebViewActivity.
 */
public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_web_view_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_web_view_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_web_pro, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_web_pro, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Nulls the fields so the target stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
    target.loadLayout = null;
  }
}
