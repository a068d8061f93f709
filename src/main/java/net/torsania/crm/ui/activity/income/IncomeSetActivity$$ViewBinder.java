/*
 * Connects IncomeSetActivity's switch and the row around it to views in its layout by id, and
 * unbind sets both fields back to null.
 */
package net.torsania.crm.ui.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class IncomeSetActivity$$ViewBinder<T extends IncomeSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type, fails here during bind.
    view = finder.findRequiredView(source, R.id.act_income_set_switch, "field 'sbSwitch'");
    target.sbSwitch = finder.castView(view, R.id.act_income_set_switch, "field 'sbSwitch'");
    view = finder.findRequiredView(source, R.id.act_income_set_layout, "field 'rlIncomeSet'");
    target.rlIncomeSet = finder.castView(view, R.id.act_income_set_layout, "field 'rlIncomeSet'");
  }

  @Override
  public void unbind(T target) {
    target.sbSwitch = null;
    target.rlIncomeSet = null;
  }
}
