/*
 * Connects the task-add screen's eight view fields to their views by resource id, and releases
 * them again. bind pairs each findRequiredView with castView, so a missing view or a view of the
 * wrong type fails with a message naming the field. unbind nulls the same fields so the activity
 * stops holding the views. The activity's fields are usable only between bind and unbind.
 */
package net.torsania.crm.ui.activity.task;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class TaskAddActivity$$ViewBinder<T extends TaskAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field name in each call only feeds the failure message, so it should stay in step
     * with the field it describes.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_task_add_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.act_task_add_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.act_task_add_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.act_task_add_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.act_task_add_subject, "field 'subject'");
        target.subject = finder.castView(view, R.id.act_task_add_subject, "field 'subject'");
        view = finder.findRequiredView(source, R.id.act_task_add_customer_name, "field 'bslCustomerName'");
        target.bslCustomerName = finder.castView(view, R.id.act_task_add_customer_name, "field 'bslCustomerName'");
        view = finder.findRequiredView(source, R.id.act_task_add_contacts, "field 'contacts'");
        target.contacts = finder.castView(view, R.id.act_task_add_contacts, "field 'contacts'");
        view = finder.findRequiredView(source, R.id.act_task_add_important, "field 'important'");
        target.important = finder.castView(view, R.id.act_task_add_important, "field 'important'");
        view = finder.findRequiredView(source, R.id.act_task_add_start_time, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.act_task_add_start_time, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.act_task_add_remaind, "field 'remaind'");
        target.remaind = finder.castView(view, R.id.act_task_add_remaind, "field 'remaind'");
    }

    /**
     * Clears exactly the eight fields that bind sets; a field added to bind needs a matching line
     * here or the view stays referenced.
     */
    @Override public void unbind(T target) {
        target.tvCancel = null;
        target.tvSave = null;
        target.subject = null;
        target.bslCustomerName = null;
        target.contacts = null;
        target.important = null;
        target.startTime = null;
        target.remaind = null;
    }
}
