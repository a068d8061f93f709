/*
 * Fills the five text-view fields of a proposer search result row. bind looks up each id in the
 * item view passed as source, casts it to TextView and assigns it to the holder, and unbind nulls
 * the same five fields. findRequiredView reports a missing id with an error naming the field, so
 * the row layout must contain every id listed here.
 */
package net.torsania.crm.ui.activity.proposer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ProposerSearchAdapter$OrderHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.proposer.adapter.ProposerSearchAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_proposer_search_item_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.view_proposer_search_item_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.view_proposer_search_item_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.view_proposer_search_item_type, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.view_proposer_search_item_contact_name, "field 'tvCustomerName'");
    target.tvCustomerName = (TextView) finder.castView(view, R.id.view_proposer_search_item_contact_name, "field 'tvCustomerName'");
    view = (View) finder.findRequiredView(source, R.id.view_proposer_search_item_staffname, "field 'tvStaffName'");
    target.tvStaffName = (TextView) finder.castView(view, R.id.view_proposer_search_item_staffname, "field 'tvStaffName'");
    // tvStaffHint is bound like the rest, but showView only toggles its visibility and never sets
    // its text.
    view = (View) finder.findRequiredView(source, R.id.view_proposer_search_item_staff_hint, "field 'tvStaffHint'");
    target.tvStaffHint = (TextView) finder.castView(view, R.id.view_proposer_search_item_staff_hint, "field 'tvStaffHint'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvCustomerName = null;
    target.tvStaffName = null;
    target.tvStaffHint = null;
  }
}
