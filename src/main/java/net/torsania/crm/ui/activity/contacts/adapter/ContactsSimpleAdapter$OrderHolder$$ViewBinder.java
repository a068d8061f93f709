/*
 * Connects the four views of a plain contact row to ContactsSimpleAdapter.OrderHolder as its
 * ButterKnife ViewBinder. bind finds each view by id in source, naming the field if the id is
 * missing, and casts it to the field's declared type. unbind nulls those same fields so the holder
 * lets go of the row's views.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ContactsSimpleAdapter$OrderHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.adapter.ContactsSimpleAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_contacts_simple_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_contacts_simple_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_contacts_simple_item_ismain, "field 'tvIsMain'");
        target.tvIsMain = finder.castView(view, R.id.view_contacts_simple_item_ismain, "field 'tvIsMain'");
        view = finder.findRequiredView(source, R.id.view_contacts_simple_item_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.view_contacts_simple_item_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.view_contacts_simple_item_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.view_contacts_simple_item_call, "field 'ivCall'");
    }

    @Override
    public void unbind(T target) {
        // Keep this list in step with bind, because a field that is bound there but not cleared
        // here stays referenced after unbind.
        target.tvName = null;
        target.tvIsMain = null;
        target.tvPhone = null;
        target.ivCall = null;
    }
}
