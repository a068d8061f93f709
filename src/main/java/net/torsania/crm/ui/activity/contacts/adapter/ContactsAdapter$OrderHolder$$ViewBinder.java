/*
 * Connects the five widgets of a contact row to the fields of ContactsAdapter.OrderHolder, and
 * releases them again, as the ButterKnife ViewBinder for that holder. bind looks up each view by
 * its id in source and then casts it to the field's type. unbind nulls the same five fields so the
 * holder stops referencing the row's views.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ContactsAdapter$OrderHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.adapter.ContactsAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, naming the field in its
        // message. castView then converts the found view to the declared type of the target field.
        view = finder.findRequiredView(source, R.id.view_contacts_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_contacts_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_contacts_item_ismain, "field 'tvIsMain'");
        target.tvIsMain = finder.castView(view, R.id.view_contacts_item_ismain, "field 'tvIsMain'");
        view = finder.findRequiredView(source, R.id.view_contacts_item_customer_name, "field 'tvCustomerName'");
        target.tvCustomerName = finder.castView(view, R.id.view_contacts_item_customer_name, "field 'tvCustomerName'");
        view = finder.findRequiredView(source, R.id.view_contacts_item_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.view_contacts_item_call, "field 'ivCall'");
        view = finder.findRequiredView(source, R.id.view_contacts_item_sms, "field 'ivSMS'");
        target.ivSMS = finder.castView(view, R.id.view_contacts_item_sms, "field 'ivSMS'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field, so a field added to bind must also be cleared here.
        target.tvName = null;
        target.tvIsMain = null;
        target.tvCustomerName = null;
        target.ivCall = null;
        target.ivSMS = null;
    }
}
