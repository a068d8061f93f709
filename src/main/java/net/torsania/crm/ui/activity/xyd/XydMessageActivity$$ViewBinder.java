/*
 * Binds the message screen's refreshLayout, autoLoadRecyclerView and loadLayout fields to their
 * views by id in bind, and sets all three back to null in unbind.
 */
package net.torsania.crm.ui.activity.xyd;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class XydMessageActivity$$ViewBinder<T extends XydMessageActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails during bind, with
   * the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_xyd_message_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_xyd_message_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_xyd_message_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_xyd_message_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * After this, the target's view fields are null, so the activity must not touch them until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
