/*
 * Connects the four views of the proposer list screen to the activity's fields and releases them
 * again. bind looks up each id in the given source through the finder, casts the found view to the
 * field's type and stores it on the target. unbind sets the same four fields back to null, so bind
 * must run before the activity touches them.
 */
package net.torsania.crm.ui.activity.proposer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class ProposerSimpleListActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.proposer.ProposerSimpleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field when the id is absent from the layout,
    // rather than leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.act_proposer_list_simple_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_proposer_list_simple_refreshlayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.act_proposer_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_proposer_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = (TitleNormal) finder.castView(view, R.id.title, "field 'titleNormal'");
    view = (View) finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.titleNormal = null;
    target.loadLayout = null;
  }
}
