/*
 * Binds the four views of a contact search row to ContactsSearchAdapter.OrderHolder as its
 * ButterKnife ViewBinder, and releases them in unbind. Each field is found by id in source,
 * failing with the field's name in the message if the id is absent, and is then cast to the
 * field's declared type. unbind sets the same four fields back to null.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ContactsSearchAdapter$OrderHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.adapter.ContactsSearchAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_contacts_search_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_contacts_search_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_contacts_search_item_ismain, "field 'tvIsMain'");
        target.tvIsMain = finder.castView(view, R.id.view_contacts_search_item_ismain, "field 'tvIsMain'");
        view = finder.findRequiredView(source, R.id.view_contacts_search_item_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.view_contacts_search_item_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.view_contacts_search_item_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.view_contacts_search_item_call, "field 'ivCall'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind assigns, so the holder keeps no reference to a
        // detached row.
        target.tvName = null;
        target.tvIsMain = null;
        target.tvPhone = null;
        target.ivCall = null;
    }
}
