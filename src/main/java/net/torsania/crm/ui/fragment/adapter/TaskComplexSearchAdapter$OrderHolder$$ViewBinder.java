/*
 * Copies four text views of a task row, found by id in the source, into the fields of a
 * TaskComplexSearchAdapter.OrderHolder, and sets them back to null on unbind.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class TaskComplexSearchAdapter$OrderHolder$$ViewBinder<T extends TaskComplexSearchAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: a missing id or a view that is not a TextView stops binding
        // with an error that names the field in quotes.
        view = finder.findRequiredView(source, R.id.view_backlog_task_subject, "field 'tvSubject'");
        target.tvSubject = (TextView) finder.castView(view, R.id.view_backlog_task_subject, "field 'tvSubject'");
        view = finder.findRequiredView(source, R.id.view_backlog_task_importance, "field 'tvImportance'");
        target.tvImportance = (TextView) finder.castView(view, R.id.view_backlog_task_importance, "field 'tvImportance'");
        view = finder.findRequiredView(source, R.id.view_backlog_task_customer_name, "field 'tvCustomerName'");
        target.tvCustomerName = (TextView) finder.castView(view, R.id.view_backlog_task_customer_name, "field 'tvCustomerName'");
        view = finder.findRequiredView(source, R.id.view_backlog_task_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.view_backlog_task_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's hold on the row's views.
        target.tvSubject = null;
        target.tvImportance = null;
        target.tvCustomerName = null;
        target.tvTime = null;
    }
}
