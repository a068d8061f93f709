/*
 * Connects the name, customer-name and call-button fields of a send-record row holder to their
 * views, and clears them again on unbind.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SendRecordAdapter$OrderHolder$$ViewBinder<T extends SendRecordAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail with the quoted field name. castView converts
     * ivCall to ImageView and the other two fields to TextView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_send_record_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_send_record_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_send_record_item_customer_name, "field 'tvCustomerName'");
        target.tvCustomerName = finder.castView(view, R.id.view_send_record_item_customer_name, "field 'tvCustomerName'");
        view = finder.findRequiredView(source, R.id.view_send_record_item_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.view_send_record_item_call, "field 'ivCall'");
    }

    /**
     * Nulls all three fields so the holder drops its views.
     */
    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvCustomerName = null;
        target.ivCall = null;
    }
}
