/*
 * Looks up each of the nine detail views of SMSDetailActivity by resource id in the given source,
 * casts it to the type of its matching field and stores it on the target; unbind clears the same
 * fields. bind must run before the activity touches those fields, and after unbind they are all
 * null again.
 */
package net.torsania.crm.ui.activity.sms;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SMSDetailActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.sms.SMSDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, since each found view is cast and
        // assigned before the next lookup replaces it.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field text names which field the failure concerns.
        view = finder.findRequiredView(source, R.id.act_sms_detail_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.act_sms_detail_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_customer_name, "field 'customerName'");
        target.customerName = finder.castView(view, R.id.act_sms_detail_customer_name, "field 'customerName'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_contacts, "field 'contacts'");
        target.contacts = finder.castView(view, R.id.act_sms_detail_contacts, "field 'contacts'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.act_sms_detail_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_sender, "field 'sender'");
        target.sender = finder.castView(view, R.id.act_sms_detail_sender, "field 'sender'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_plan_send_time, "field 'planSendTime'");
        target.planSendTime = finder.castView(view, R.id.act_sms_detail_plan_send_time, "field 'planSendTime'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_send_time, "field 'sendTime'");
        target.sendTime = finder.castView(view, R.id.act_sms_detail_send_time, "field 'sendTime'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_count_cost, "field 'countCost'");
        target.countCost = finder.castView(view, R.id.act_sms_detail_count_cost, "field 'countCost'");
        view = finder.findRequiredView(source, R.id.act_sms_detail_status, "field 'status'");
        target.status = finder.castView(view, R.id.act_sms_detail_status, "field 'status'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.customerName = null;
        target.contacts = null;
        target.phone = null;
        target.sender = null;
        target.planSendTime = null;
        target.sendTime = null;
        target.countCost = null;
        target.status = null;
    }
}
