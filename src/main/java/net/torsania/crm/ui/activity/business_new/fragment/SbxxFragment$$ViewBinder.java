/*
 * Looks up the refresh layout, the auto-loading list and the load layout by id in the fragment's
 * root view and assigns them to the fragment's fields. Each lookup fails if its id is missing.
 * unbind clears all three references so the fragment stops holding the views.
 */
package net.torsania.crm.ui.activity.business_new.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SbxxFragment$$ViewBinder<T extends SbxxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_sbxx_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_sbxx_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_sbxx_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.fragment_sbxx_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Clears the views bound above so they are not used after the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
