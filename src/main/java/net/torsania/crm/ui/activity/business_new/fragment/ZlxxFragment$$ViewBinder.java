/*
 * Looks up the refresh layout, the auto-loading list and the load layout by id in the fragment's
 * root view and stores them in the fragment's fields. A missing id makes the lookup fail. unbind
 * clears the three references once the view is gone.
 */
package net.torsania.crm.ui.activity.business_new.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ZlxxFragment$$ViewBinder<T extends ZlxxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids are the ones from the shared fragment_sbxx_list layout, which this fragment also
    // inflates.
    view = finder.findRequiredView(source, R.id.fragment_sbxx_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_sbxx_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_sbxx_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.fragment_sbxx_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
