/*
 * Binds a MeetingRoomFragment's web view, progress bar and load layout to views found by id under
 * the given source, and clears those three fields on unbind.
 */
package net.torsania.crm.ui.activity.meeting.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class MeetingRoomFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.meeting.fragment.MeetingRoomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the view by id, then cast it to the field's type. The quoted
   * field name only labels the field in the error that findRequiredView raises when the id is
   * missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_web_view_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_web_view_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_web_pro, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_web_pro, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Drops the view references so the fragment holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
    target.loadLayout = null;
  }
}
