/*
 * Binds the title bar, swipe refresh layout, auto-loading list and load layout of
 * MeetingListActivity by resource id, casting each found view to its field's type. unbind clears
 * the same four fields. A missing id or a wrong view type makes ButterKnife raise an error that
 * names the quoted field.
 */
package net.torsania.crm.ui.activity.meeting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class MeetingListActivity$$ViewBinder<T extends MeetingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_meeting_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_meeting_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_meeting_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_meeting_list_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Mirrors bind: each field added there needs a matching null here, so the activity keeps no
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
