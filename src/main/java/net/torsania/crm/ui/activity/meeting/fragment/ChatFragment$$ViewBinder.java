/*
 * Binds the chat fragment's recycler list, swipe-refresh layout and load layout. bind finds each
 * required view by its ID and casts it into the matching ChatFragment field. unbind nulls those
 * three fields. Once bound, initView and the request callbacks can use these fields directly.
 */
package net.torsania.crm.ui.activity.meeting.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field for the error that a missing view raises.
    view = finder.findRequiredView(source, R.id.fragment_meeting_chat_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_meeting_chat_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_meeting_chat_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_meeting_chat_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadLayout = null;
  }
}
