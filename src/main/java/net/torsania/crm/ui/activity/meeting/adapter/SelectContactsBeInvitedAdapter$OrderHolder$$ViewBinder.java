/*
 * Connects the name, main-contact marker and customer-name fields of a contact-selection row
 * holder to their views, and clears them on unbind.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectContactsBeInvitedAdapter$OrderHolder$$ViewBinder<T extends SelectContactsBeInvitedAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name when an id is missing. castView then
     * converts each found view to TextView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_select_contacts_be_invited_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_select_contacts_be_invited_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_select_contacts_be_invited_item_ismain, "field 'tvIsMain'");
        target.tvIsMain = finder.castView(view, R.id.view_select_contacts_be_invited_item_ismain, "field 'tvIsMain'");
        view = finder.findRequiredView(source, R.id.view_select_contacts_be_invited_item_customer_name, "field 'tvCustomerName'");
        target.tvCustomerName = finder.castView(view, R.id.view_select_contacts_be_invited_item_customer_name, "field 'tvCustomerName'");
    }

    /**
     * Sets the three fields back to null, undoing bind.
     */
    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvIsMain = null;
        target.tvCustomerName = null;
    }
}
