/*
 * Connects the three view fields of CallRecordListActivity to views found in a layout source, and
 * later clears them. bind looks up each id with findRequiredView, converts the result with
 * castView and stores it in the matching field. unbind sets the same three fields back to null, so
 * the activity can use them only between bind and unbind.
 */
package net.torsania.crm.ui.activity.callrecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class CallRecordListActivity$$ViewBinder<T extends CallRecordListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.act_call_record_list_simple_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_call_record_list_simple_refreshlayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.act_call_record_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_call_record_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.loadLayout = null;

    }
}
