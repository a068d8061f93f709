/*
 * Attaches the title and time text views of an income row to a MyHolder: bind finds each view by
 * id in source, casts it and stores it on the holder, and unbind clears both fields.
 */
package net.torsania.crm.ui.activity.income.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class IncomeAdapter$MyHolder$$ViewBinder<T extends IncomeAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when this id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.view_income_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_income_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_income_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_income_item_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
  }
}
