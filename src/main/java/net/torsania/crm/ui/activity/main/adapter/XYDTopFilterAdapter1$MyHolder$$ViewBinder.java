/*
 * Connects a top main-filter item holder to its views. bind stores the name label and the
 * underline view found by resource id, and unbind clears both.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class XYDTopFilterAdapter1$MyHolder$$ViewBinder<T extends XYDTopFilterAdapter1.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_xyd_top_filter_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.view_xyd_top_filter_item_name, "field 'tvName'");
        // The line is kept as a plain View because only its visibility changes.
        view = (View) finder.findRequiredView(source, R.id.view_xyd_top_filter_item_line, "field 'line'");
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.line = null;
    }
}
