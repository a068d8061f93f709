/*
 * Connects the business list screen's layout to its activity. bind looks up four views by resource
 * id in source, casts each to its field's type and stores it in target, and unbind nulls the same
 * four fields. findRequiredView fails with an error naming the quoted field when an id is missing,
 * so the layout the activity inflates must contain every id used here.
 */
package net.torsania.crm.ui.activity.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class BusinessResourceListActivity$$ViewBinder<T extends BusinessResourceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; it only carries a view from findRequiredView to castView, whose
        // cast fails with the same field name if the view has another type.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
        target.titleNormal = (TitleNormal) finder.castView(view, R.id.title, "field 'titleNormal'");
        view = finder.findRequiredView(source, R.id.act_customer_resource_list_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.act_customer_resource_list_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.act_customer_resource_list_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_customer_resource_list_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.titleNormal = null;
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.loadLayout = null;
    }
}
