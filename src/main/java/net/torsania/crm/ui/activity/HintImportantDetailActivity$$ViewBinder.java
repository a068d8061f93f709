/*
 * Binds HintImportantDetailActivity's title bar, web view and load layout to their layout IDs, and
 * nulls them on unbind. Each lookup is required and cast to the field's type. A missing ID or a
 * view of another type therefore fails binding with the quoted field description.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class HintImportantDetailActivity$$ViewBinder<T extends HintImportantDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleNormal) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.act_hint_important_webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.act_hint_important_webview, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.act_hint_important_loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.act_hint_important_loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these three fields drops the activity's references to the views once it is unbound.
    target.title = null;
    target.webView = null;
    target.loadLayout = null;
  }
}
