/*
 * Binds the name text and the underline view of a template-category tab to
 * SMSTopFilterAdapter.MyHolder as its ButterKnife ViewBinder, and nulls both in unbind.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SMSTopFilterAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.adapter.SMSTopFilterAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_sms_top_filter_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_sms_top_filter_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_sms_top_filter_line, "field 'line'");
        // line is declared as a plain View, so the found view is assigned directly with no cast.
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.line = null;
    }
}
