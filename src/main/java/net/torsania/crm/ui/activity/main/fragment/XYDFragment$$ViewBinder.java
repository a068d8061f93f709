/*
 * Looks up each view of the fragment's layout by resource ID, casts it to the field's type and
 * stores it in the matching field of the target fragment, then clears the same fields on unbind.
 * bind must run before the fragment touches any of these fields, and unbind nulls exactly the ten
 * fields that bind filled.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class XYDFragment$$ViewBinder<T extends XYDFragment>
        implements ButterKnife.ViewBinder<T> {
    public XYDFragment$$ViewBinder() {
    }

    /**
     * Each lookup goes through findRequiredView, which in ButterKnife fails with an error naming
     * the field (the quoted description string) when the ID is absent from source, so a layout
     * missing any of these IDs cannot bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView repeats the ID and description so a view of the wrong class is reported against
        // the same field.
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_xyd_list_refreshlayout, "field \'refreshLayout\'"), R.id.fragment_xyd_list_refreshlayout, "field \'refreshLayout\'");
        target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_xyd_list_recyclerview, "field \'autoLoadRecyclerView\'"), R.id.fragment_xyd_list_recyclerview, "field \'autoLoadRecyclerView\'");
        target.rvFilter1 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_xyd_list_filter_recyclerview1, "field \'rvFilter1\'"), R.id.fragment_xyd_list_filter_recyclerview1, "field \'rvFilter1\'");
        target.rvFilter2 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_xyd_list_filter_recyclerview2, "field \'rvFilter2\'"), R.id.fragment_xyd_list_filter_recyclerview2, "field \'rvFilter2\'");
        target.tvTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_bar_title_name, "field \'tvTitleName\'"), R.id.top_bar_title_name, "field \'tvTitleName\'");
        target.loadLayout = (LoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadlayout, "field \'loadLayout\'"), R.id.loadlayout, "field \'loadLayout\'");
        target.ivAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_xyd_list_top_add, "field \'ivAdd\'"), R.id.fragment_xyd_list_top_add, "field \'ivAdd\'");
        target.ivFilter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_xyd_list_filter, "field \'ivFilter\'"), R.id.fragment_xyd_list_filter, "field \'ivFilter\'");
        target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.act_xyd_list_drawerlayout, "field \'drawerLayout\'"), R.id.act_xyd_list_drawerlayout, "field \'drawerLayout\'");
        target.rvRightFilter = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.act_xyd_list_right_filter_recyclerview, "field \'rvRightFilter\'"), R.id.act_xyd_list_right_filter_recyclerview, "field \'rvRightFilter\'");
    }

    /**
     * Called from ButterKnife.unbind in the fragment's onDestroyView; after this the fields are
     * null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.rvFilter1 = null;
        target.rvFilter2 = null;
        target.tvTitleName = null;
        target.loadLayout = null;
        target.ivAdd = null;
        target.ivFilter = null;
        target.drawerLayout = null;
        target.rvRightFilter = null;
    }
}
