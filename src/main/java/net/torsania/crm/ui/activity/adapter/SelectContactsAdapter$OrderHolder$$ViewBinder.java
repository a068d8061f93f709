/*
 * Fills the four view fields of a contact-selection row holder from its inflated layout and clears
 * them again. bind must run before the holder's showView reads those fields, and unbind nulls the
 * same four fields so the holder stops referring to the row's views.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectContactsAdapter$OrderHolder$$ViewBinder<T extends SelectContactsAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field if the id is absent from the row,
    // and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.view_contacts_select_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_contacts_select_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_contacts_select_item_ismain, "field 'tvIsMain'");
    target.tvIsMain = finder.castView(view, R.id.view_contacts_select_item_ismain, "field 'tvIsMain'");
    view = finder.findRequiredView(source, R.id.view_contacts_select_item_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.view_contacts_select_item_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.view_contacts_select_item_radio, "field 'ivRadio'");
    target.ivRadio = finder.castView(view, R.id.view_contacts_select_item_radio, "field 'ivRadio'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIsMain = null;
    target.tvPhone = null;
    target.ivRadio = null;
  }
}
