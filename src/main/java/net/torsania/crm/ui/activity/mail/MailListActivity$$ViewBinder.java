/*
 * Uses ButterKnife to wire the mail list screen's swipe-to-refresh container, its list view and
 * its load-state layout into the matching fields of a MailListActivity, and clears those fields
 * again on unbind.
 */
package net.torsania.crm.ui.activity.mail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class MailListActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.mail.MailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up by id with findRequiredView, which fails with the quoted field
    // description when the id is absent, then cast to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.act_mail_list_simple_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_mail_list_simple_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_mail_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_mail_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
