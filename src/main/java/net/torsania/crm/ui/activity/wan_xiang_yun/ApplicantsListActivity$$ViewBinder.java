/*
 * Connects the recyclerView and loadLayout fields of ApplicantsListActivity to their layout views,
 * and clears both fields in unbind.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class ApplicantsListActivity$$ViewBinder<T extends ApplicantsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_applicants_list_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_applicants_list_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
