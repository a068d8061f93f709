/*
 * Copies the four views an ActivityListActivity needs from its inflated layout into that
 * activity's package-visible fields, and clears them again. bind looks up each view by resource ID
 * as a required view, so a missing ID fails with the quoted field name in the message. It then
 * casts the view to the field's type. unbind sets the same four fields to null.
 */
package net.torsania.crm.ui.activity.performance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class ActivityListActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.performance.activity.ActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_activity_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_activity_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_activity_list_titlenormal, "field 'titleNormal'");
    target.titleNormal = (TitleNormal) finder.castView(view, R.id.act_activity_list_titlenormal, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_activity_list_layout, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.act_activity_list_layout, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigns, so a field added to bind also needs a line here.
    target.refreshLayout = null;
    target.titleNormal = null;
    target.loadLayout = null;
    target.llContent = null;
  }
}
