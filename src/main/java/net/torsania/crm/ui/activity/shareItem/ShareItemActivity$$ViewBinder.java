/*
 * Wires the four view fields of ShareItemActivity to their layout views and clears them again.
 * bind finds each required view by id in the source and casts it to the field's declared type, so
 * a missing id or a view of the wrong type fails during bind, with the quoted field name in the
 * error. unbind sets the same four fields to null so the activity no longer holds the views.
 */
package net.torsania.crm.ui.activity.shareItem;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class ShareItemActivity$$ViewBinder<T extends ShareItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is a lookup and cast on the same id; the quoted string only labels the error.
    view = finder.findRequiredView(source, R.id.act_share_item_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_share_item_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_share_item_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_share_item_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.titleNormal = null;
    target.loadLayout = null;
  }
}
