/*
 * Binds the four views of SelectCheckingInDepartmentActivity by resource ID into its
 * package-visible fields, and clears them again. bind must run after the activity's layout is set,
 * because every lookup is a required one: ButterKnife fails with an error that names the quoted
 * field if the ID is absent. unbind nulls the same four fields, so the activity no longer holds
 * the released views.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class SelectCheckingInDepartmentActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.checkingin.SelectCheckingInDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view in source, then casts it to the declared type of the target
    // field.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_select_checking_in_department_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_select_checking_in_department_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_select_checking_in_department_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_select_checking_in_department_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
