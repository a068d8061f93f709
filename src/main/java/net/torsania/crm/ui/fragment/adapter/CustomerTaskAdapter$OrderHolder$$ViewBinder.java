/*
 * Fills OrderHolder's four text fields (subject, importance, contact name and time) from one
 * inflated task row. Each id is looked up as required and then cast to TextView, so the row layout
 * must contain all four ids with TextView views. unbind nulls the fields again.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CustomerTaskAdapter$OrderHolder$$ViewBinder<T extends CustomerTaskAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_backlog_task_subject, "field 'tvSubject'");
        target.tvSubject = (TextView) finder.castView(view, R.id.view_backlog_task_subject, "field 'tvSubject'");
        view = finder.findRequiredView(source, R.id.view_backlog_task_importance, "field 'tvImportance'");
        target.tvImportance = (TextView) finder.castView(view, R.id.view_backlog_task_importance, "field 'tvImportance'");
        view = finder.findRequiredView(source, R.id.view_backlog_task_contacts_name, "field 'tvContactsName'");
        target.tvContactsName = (TextView) finder.castView(view, R.id.view_backlog_task_contacts_name, "field 'tvContactsName'");
        view = finder.findRequiredView(source, R.id.view_backlog_task_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.view_backlog_task_time, "field 'tvTime'");
    }

    /**
     * After unbind, the holder must not be shown until bind runs again, because showView writes to
     * all four fields.
     */
    @Override public void unbind(T target) {
        target.tvSubject = null;
        target.tvImportance = null;
        target.tvContactsName = null;
        target.tvTime = null;
    }
}
