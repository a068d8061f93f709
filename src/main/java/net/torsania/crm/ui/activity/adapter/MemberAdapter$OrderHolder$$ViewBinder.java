/*
 * Puts the name and position text views of a member row into a MemberAdapter.OrderHolder and
 * clears both on unbind.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MemberAdapter$OrderHolder$$ViewBinder<T extends MemberAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_member_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_member_item_name, "field 'tvName'");
    // The position view's id is spelled view_memberr_item_position, the same as the @Bind in
    // MemberAdapter; the two must stay identical.
    view = finder.findRequiredView(source, R.id.view_memberr_item_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.view_memberr_item_position, "field 'tvPosition'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPosition = null;
  }
}
