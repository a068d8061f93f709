/*
 * Binds a department row's selection icon and name label into a
 * CheckingInDepartmentAdapter.MyHolder by id. unbind clears both fields again.
 */
package net.torsania.crm.ui.activity.checkingin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CheckingInDepartmentAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.checkingin.adapter.CheckingInDepartmentAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing either id makes binding fail, with the quoted
    // field name in the message.
    view = finder.findRequiredView(source, R.id.view_checking_in_department_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.view_checking_in_department_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.view_checking_in_department_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_checking_in_department_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivSelect = null;
    target.tvName = null;
  }
}
