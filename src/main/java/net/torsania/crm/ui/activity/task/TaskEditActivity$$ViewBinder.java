/*
 * Looks up each view of the task edit screen by resource ID in the given source and stores it,
 * cast to its widget type, in the matching field of a TaskEditActivity; unbind clears those same
 * fields again. Every lookup goes through ButterKnife's findRequiredView, which fails when the ID
 * is absent and uses the field description in its error message.
 */
package net.torsania.crm.ui.activity.task;

import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

public class TaskEditActivity$$ViewBinder<T extends TaskEditActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every field follows the same two steps: find the view as a plain View, then cast it to
        // the field's declared type, so a layout whose widget type differs from the field fails
        // here in castView rather than later in the activity.
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_cancel, "field 'tvCancel'");
        target.tvCancel = (RippleTextView) finder.castView(view, R.id.act_task_edit_cancel, "field 'tvCancel'");
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_save, "field 'tvSave'");
        target.tvSave = (RippleTextView) finder.castView(view, R.id.act_task_edit_save, "field 'tvSave'");
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_subject, "field 'subject'");
        target.subject = (BaseEditLayout) finder.castView(view, R.id.act_task_edit_subject, "field 'subject'");
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_customer_name, "field 'customerName'");
        target.customerName = (BaseSelectLayout) finder.castView(view, R.id.act_task_edit_customer_name, "field 'customerName'");
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_contacts, "field 'contacts'");
        target.contacts = (BaseSelectLayout) finder.castView(view, R.id.act_task_edit_contacts, "field 'contacts'");
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_important, "field 'important'");
        target.important = (BaseSelectLayout) finder.castView(view, R.id.act_task_edit_important, "field 'important'");
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_start_time, "field 'startTime'");
        target.startTime = (BaseSelectLayout) finder.castView(view, R.id.act_task_edit_start_time, "field 'startTime'");
        view = (View) finder.findRequiredView(source, R.id.act_task_edit_remaind, "field 'remaind'");
        target.remaind = (BaseSelectLayout) finder.castView(view, R.id.act_task_edit_remaind, "field 'remaind'");
    }

    /**
     * Nulls exactly the eight fields that bind assigns, so the activity keeps no view references
     * after unbinding; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvCancel = null;
        target.tvSave = null;
        target.subject = null;
        target.customerName = null;
        target.contacts = null;
        target.important = null;
        target.startTime = null;
        target.remaind = null;
    }
}
