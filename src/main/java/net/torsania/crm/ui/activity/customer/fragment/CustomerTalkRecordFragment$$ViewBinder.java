/*
 * Attaches the record list view and the load-state view from the inflated layout to the fragment's
 * two bound fields, and clears them on unbind; the quoted names appear only in the error
 * ButterKnife raises when a view is missing or has the wrong type.
 */
package net.torsania.crm.ui.activity.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

@SuppressWarnings("unchecked")
public class CustomerTalkRecordFragment$$ViewBinder<T extends CustomerTalkRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_talk_task_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.fragment_talk_task_recyclerview, "field 'autoLoadRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Both fields are nulled so the fragment keeps no view references after teardown; any later
    // use of them throws a NullPointerException.
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
  }
}
