/*
 * Connects a top sub-filter item holder to its name label. bind finds the label by resource id and
 * stores it, and unbind clears it again.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class XYDTopFilterAdapter2$MyHolder$$ViewBinder<T extends XYDTopFilterAdapter2.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_xyd_top_filter_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.view_xyd_top_filter_item_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
    }
}
