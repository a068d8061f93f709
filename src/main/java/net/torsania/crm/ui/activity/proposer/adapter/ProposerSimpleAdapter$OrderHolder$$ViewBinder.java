/*
 * Connects the four text views of a simple proposer row to the holder's fields. bind finds each id
 * in the item view given as source, casts it to TextView and stores it, and stops with an error
 * naming the field if the id is missing. unbind sets all four fields back to null.
 */
package net.torsania.crm.ui.activity.proposer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ProposerSimpleAdapter$OrderHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.proposer.adapter.ProposerSimpleAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_proposer_simple_item_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.view_proposer_simple_item_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.view_proposer_simple_item_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.view_proposer_simple_item_type, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.view_proposer_simple_item_contact_name, "field 'tvContactName'");
    target.tvContactName = (TextView) finder.castView(view, R.id.view_proposer_simple_item_contact_name, "field 'tvContactName'");
    view = (View) finder.findRequiredView(source, R.id.view_proposer_simple_item_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.view_proposer_simple_item_phone, "field 'tvPhone'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.tvName = null;
    target.tvType = null;
    target.tvContactName = null;
    target.tvPhone = null;
  }
}
