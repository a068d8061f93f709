/*
 * Binds the views of PersonPerformanceFragment's layout to that fragment's annotated fields, and
 * clears them again. bind runs one lookup per field: it finds the view by its id in the source,
 * casts it to the field's type and stores it on the target. unbind sets the same fields back to
 * null. Each call passes the field name in its description, so a layout that lacks an id, or holds
 * the wrong widget type, fails with a message naming that field.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lecho.lib.hellocharts.view.LineChartView;

import net.torsania.crm.R;

/**
 * T is bounded to PersonPerformanceFragment so that bind can write the fragment's package-private
 * fields directly; the binder has to stay in the same package as the fragment for those writes to
 * compile.
 */
public class PersonPerformanceFragment$$ViewBinder<T  extends PersonPerformanceFragment>
		 implements ButterKnife.ViewBinder<T>{

	/**
	 * Fills all nineteen fields on target. The order within the method has no effect, but every id
	 * must exist in the layout passed as source.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// findRequiredView throws rather than returning null when the id is absent, so every field
		// is non-null once bind returns.
		View view = (View)finder.findRequiredView(source, R.id.fragment_performance_month_rank_refreshlayout, "field 'refreshLayout'");

		// castView reports a type mismatch with the same field description instead of a bare
		// ClassCastException; the view variable is reused for each of the following lookups.
		target.refreshLayout = ((SwipeRefreshLayout)finder.castView(view, R.id.fragment_performance_month_rank_refreshlayout, "field 'refreshLayout'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_loadtext, "field 'tvLoadDay'");
		target.tvLoadDay = ((TextView)finder.castView(view, R.id.fragment_performance_person_day_loadtext, "field 'tvLoadDay'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_loadtext, "field 'tvLoadMonth'");
		target.tvLoadMonth = ((TextView)finder.castView(view, R.id.fragment_performance_person_month_loadtext, "field 'tvLoadMonth'"));

		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_date, "field 'llDayDate'");
		target.llDayDate = ((LinearLayout)finder.castView(view, R.id.fragment_performance_person_day_date, "field 'llDayDate'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_date, "field 'llMonthDate'");
		target.llMonthDate = ((LinearLayout)finder.castView(view, R.id.fragment_performance_person_month_date, "field 'llMonthDate'"));

		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_date_txt, "field 'tvDayDate'");
		target.tvDayDate= ((TextView)finder.castView(view, R.id.fragment_performance_person_day_date_txt, "field 'tvDayDate'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_date_txt, "field 'tvMonthDate'");
		target.tvMonthDate= ((TextView)finder.castView(view, R.id.fragment_performance_person_month_date_txt, "field 'tvMonthDate'"));

		// Both chart fields must be hellocharts LineChartView instances, because the fragment
		// calls chart-specific methods on them.
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_chart, "field 'dayChartView'");
		target.dayChartView = ((LineChartView)finder.castView(view, R.id.fragment_performance_person_day_chart, "field 'dayChartView'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_chart, "field 'monthChartView'");
		target.monthChartView = ((LineChartView)finder.castView(view, R.id.fragment_performance_person_month_chart, "field 'monthChartView'"));

		// These two layouts act as tap targets that open the daily and monthly detail screens in
		// the fragment.
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_everyday_performance, "field 'llEverydayPerformance'");
		target.llEverydayPerformance = ((LinearLayout)finder.castView(view, R.id.fragment_performance_person_everyday_performance, "field 'llEverydayPerformance'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_everymonth_performance, "field 'llEveryMonthPerformance'");
		target.llEveryMonthPerformance = ((LinearLayout)finder.castView(view, R.id.fragment_performance_person_everymonth_performance, "field 'llEveryMonthPerformance'"));

		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_performance, "field 'tvDayPerformance'");
		target.tvDayPerformance = ((TextView)finder.castView(view, R.id.fragment_performance_person_day_performance, "field 'tvDayPerformance'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_percent, "field 'tvDayPercent'");
		target.tvDayPercent = ((TextView)finder.castView(view, R.id.fragment_performance_person_day_percent, "field 'tvDayPercent'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_rank, "field 'tvDayRank'");
		target.tvDayRank = ((TextView)finder.castView(view, R.id.fragment_performance_person_day_rank, "field 'tvDayRank'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_day_rank_department, "field 'tvDayRankDepartment'");
		target.tvDayRankDepartment = ((TextView)finder.castView(view, R.id.fragment_performance_person_day_rank_department, "field 'tvDayRankDepartment'"));

		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_performance, "field 'tvMonthPerformance'");
		target.tvMonthPerformance = ((TextView)finder.castView(view, R.id.fragment_performance_person_month_performance, "field 'tvMonthPerformance'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_percent, "field 'tvMonthPercent'");
		target.tvMonthPercent = ((TextView)finder.castView(view, R.id.fragment_performance_person_month_percent, "field 'tvMonthPercent'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_rank, "field 'tvMonthRank'");
		target.tvMonthRank = ((TextView)finder.castView(view, R.id.fragment_performance_person_month_rank, "field 'tvMonthRank'"));
		view = (View)finder.findRequiredView(source, R.id.fragment_performance_person_month_rank_department, "field 'tvMonthRankDepartment'");
		target.tvMonthRankDepartment = ((TextView)finder.castView(view, R.id.fragment_performance_person_month_rank_department, "field 'tvMonthRankDepartment'"));
	}

	/**
	 * Nulls exactly the nineteen fields that bind set, so the fragment stops holding views after
	 * its layout is torn down. Any field added to bind also needs a line here.
	 */
	@Override
	public void unbind(T target)
	{
		target.refreshLayout = null;
		target.tvLoadDay = null;
		target.tvLoadMonth = null;

		target.llDayDate = null;
		target.llMonthDate= null;

		target.tvDayDate = null;
		target.tvMonthDate = null;

		target.dayChartView = null;
		target.monthChartView = null;

		target.llEverydayPerformance= null;
		target.llEveryMonthPerformance= null;

		target.tvDayPerformance = null;
		target.tvDayPercent = null;
		target.tvDayRank = null;
		target.tvDayRankDepartment = null;
		target.tvMonthPerformance = null;
		target.tvMonthPercent = null;
		target.tvMonthRank = null;
		target.tvMonthRankDepartment = null;
	}
}
