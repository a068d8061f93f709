/*
 * Connects IncomeDetailActivity's four bound view fields to views in its layout and clears them
 * again. bind looks up each view by id as required and casts it to the field's type, and unbind
 * sets the same four fields back to null.
 */
package net.torsania.crm.ui.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class IncomeDetailActivity$$ViewBinder<T extends IncomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted field description goes into the error raised when the id is missing, so a wrong
    // layout id fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.top_bar, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_web_view_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_web_view_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_web_pro, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_web_pro, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.webView = null;
    target.progressBar = null;
    target.loadLayout = null;
  }
}
