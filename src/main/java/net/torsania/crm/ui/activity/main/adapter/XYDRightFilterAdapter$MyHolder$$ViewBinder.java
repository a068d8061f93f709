/*
 * Connects a right-filter row holder to its views. bind finds the nested list and the type label
 * in the inflated row by resource id and stores them in the holder's fields, and unbind clears
 * both fields.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class XYDRightFilterAdapter$MyHolder$$ViewBinder<T extends XYDRightFilterAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is missing from the row, so
        // view_xyd_filter_list_item must contain both ids.
        view = (View) finder.findRequiredView(source, R.id.view_xyd_filter_list_item_recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.view_xyd_filter_list_item_recyclerview, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.view_xyd_filter_list_item_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.view_xyd_filter_list_item_type, "field 'tvType'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder holds no view references, so it must not touch either field
        // until it is bound again.
        target.recyclerView = null;
        target.tvType = null;
    }
}
