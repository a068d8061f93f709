/*
 * Connects a filter child row holder to its three views. bind finds the name label, the subscribe
 * button and the selection icon by resource id and stores them in the holder, and unbind sets all
 * three fields back to null. Each lookup is required, so view_xyd_filter_list_sub_item must
 * contain every id.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class XYDRightFilterSubAdapter$MyHolder$$ViewBinder<T extends XYDRightFilterSubAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_xyd_filter_list_sub_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.view_xyd_filter_list_sub_item_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.view_xyd_filter_list_sub_item_subscribe, "field 'tvSubscribe'");
        target.tvSubscribe = (TextView) finder.castView(view, R.id.view_xyd_filter_list_sub_item_subscribe, "field 'tvSubscribe'");
        view = (View) finder.findRequiredView(source, R.id.view_xyd_filter_list_sub_item_select, "field 'ivSelect'");
        target.ivSelect = (ImageView) finder.castView(view, R.id.view_xyd_filter_list_sub_item_select, "field 'ivSelect'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's view references; it must be bound again before
        // showView runs.
        target.tvName = null;
        target.tvSubscribe = null;
        target.ivSelect = null;
    }
}
