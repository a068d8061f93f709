package net.torsania.crm.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class ToDoThingFragment$$ViewBinder<T extends ToDoThingFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_to_do_thing_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.fragment_to_do_thing_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_to_do_thing_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.fragment_to_do_thing_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    /**
     * Drops the fragment's references to its views so they are not held once the layout is gone;
     * the fields must be bound again before use.
     */
    @Override public void unbind(T target) {
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.loadLayout = null;
    }
}
