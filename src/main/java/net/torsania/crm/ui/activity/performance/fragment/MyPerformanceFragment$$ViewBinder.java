/*
 * Fills MyPerformanceFragment's refresh layout, list and load layout from their layout IDs, and
 * nulls them in unbind. findRequiredView and castView fail with an error naming the field when a
 * view is absent or has the wrong type.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class MyPerformanceFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.performance.fragment.MyPerformanceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.fragment_performance_day_rank_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_performance_day_rank_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = finder.castView(view, R.id.fragment_performance_day_rank_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    /**
     * Clears the same three fields that bind set; a field added to bind needs a line here too.
     */
    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.loadLayout = null;
    }
}
