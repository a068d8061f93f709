/*
 * Binds the text screen's content text view, layout and scroll view by id to ShowTextActivity's
 * tvContent, layout and scrollView fields, and unbind sets all three back to null. Every lookup is
 * required, so a layout missing any of these ids fails binding and names the affected field.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ShowTextActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.common.ShowTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_short_show_text_content, "field 'tvContent'");
    // The cast uses the field's declared type, so a view of another type also fails here.
    target.tvContent = finder.castView(view, R.id.act_short_show_text_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.act_short_show_text_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.act_short_show_text_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.act_short_show_text_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.act_short_show_text_scrollview, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
    target.layout = null;
    target.scrollView = null;
  }
}
