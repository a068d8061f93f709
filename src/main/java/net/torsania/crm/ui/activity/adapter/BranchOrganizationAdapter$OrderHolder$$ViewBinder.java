/*
 * Looks up the two text views of a branch organization row by resource id and stores them in an
 * OrderHolder's tvName and tvCode fields, then clears those fields again on unbind.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BranchOrganizationAdapter$OrderHolder$$ViewBinder<T extends BranchOrganizationAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field description in its message, if the row layout
    // lacks the id; castView then narrows the found view to the field's type.
    view = finder.findRequiredView(source, R.id.view_branch_organization_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_branch_organization_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_branch_organization_item_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.view_branch_organization_item_code, "field 'tvCode'");
  }

  /**
   * Nulling both fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCode = null;
  }
}
