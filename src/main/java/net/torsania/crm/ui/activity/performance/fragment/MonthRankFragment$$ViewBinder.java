/*
 * Fills MonthRankFragment's ten view fields from its inflated layout in bind and sets the same ten
 * fields back to null in unbind. The fragment can touch these fields only between bind and unbind.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

/**
 * The binder writes the fragment's package-private fields directly from the same package, so
 * making those fields private would break this class.
 */
public class MonthRankFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.performance.fragment.MonthRankFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps. findRequiredView fails with an error naming the field
     * when the ID is absent from source, and castView fails the same way when the view has the
     * wrong type. A layout change therefore shows up at bind time, not as a later null or cast
     * error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_performance_month_rank_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.fragment_performance_month_rank_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_common_task_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = finder.castView(view, R.id.fragment_common_task_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.fragment_performance_month_rank_date, "field 'llDate'");
        target.llDate = finder.castView(view, R.id.fragment_performance_month_rank_date, "field 'llDate'");
        view = finder.findRequiredView(source, R.id.fragment_performance_month_rank_department, "field 'llDepartment'");
        target.llDepartment = finder.castView(view, R.id.fragment_performance_month_rank_department, "field 'llDepartment'");
        view = finder.findRequiredView(source, R.id.fragment_performance_month_rank_department_text, "field 'tvDepartment'");
        target.tvDepartment = finder.castView(view, R.id.fragment_performance_month_rank_department_text, "field 'tvDepartment'");
        view = finder.findRequiredView(source, R.id.view_performance_month_rank_performancce, "field 'tvPerformance'");
        target.tvPerformance = finder.castView(view, R.id.view_performance_month_rank_performancce, "field 'tvPerformance'");
        view = finder.findRequiredView(source, R.id.view_performance_month_rank_rank, "field 'tvRank'");
        target.tvRank = finder.castView(view, R.id.view_performance_month_rank_rank, "field 'tvRank'");
        view = finder.findRequiredView(source, R.id.fragment_performance_month_rank_date_text, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.fragment_performance_month_rank_date_text, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.fragment_performance_month_rank_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.fragment_performance_month_rank_bottom, "field 'llBottom'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment drops its references to
     * the old view tree. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.loadLayout = null;
        target.llDate = null;
        target.llDepartment = null;
        target.tvDepartment = null;
        target.tvPerformance = null;
        target.tvRank = null;
        target.tvDate = null;
        target.llBottom = null;
    }
}
