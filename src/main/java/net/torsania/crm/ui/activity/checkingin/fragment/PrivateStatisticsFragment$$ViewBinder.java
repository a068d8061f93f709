/*
 * Connects the views of the private statistics layout to the fragment's fields. bind finds each of
 * nine view IDs in the source, casts the view to the field's type and stores it on the target.
 * unbind clears the same nine fields so the fragment no longer holds the views. bind must run
 * after the layout is inflated and before the fragment reads any field. ButterKnife's required
 * lookup fails, naming the quoted field, when an ID is absent from the layout.
 */
package net.torsania.crm.ui.activity.checkingin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ldf.calendar.view.MonthPager;

import net.torsania.crm.R;

public class PrivateStatisticsFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.checkingin.fragment.PrivateStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair first finds the required view and then casts
    // it, so a missing ID and a wrong view type fail at different steps with the same field name
    // in the message.
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_private_statistics_monthpager, "field 'monthPager'");
    target.monthPager = (MonthPager) finder.castView(view, R.id.act_private_statistics_monthpager, "field 'monthPager'");
    view = (View) finder.findRequiredView(source, R.id.act_private_statistics_select_time, "field 'tvSelectTime'");
    target.tvSelectTime = (TextView) finder.castView(view, R.id.act_private_statistics_select_time, "field 'tvSelectTime'");
    view = (View) finder.findRequiredView(source, R.id.fragment_private_statistics_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.fragment_private_statistics_rank, "field 'tvRank'");
    view = (View) finder.findRequiredView(source, R.id.fragment_private_statistics_normal, "field 'tvNormal'");
    target.tvNormal = (TextView) finder.castView(view, R.id.fragment_private_statistics_normal, "field 'tvNormal'");
    view = (View) finder.findRequiredView(source, R.id.fragment_private_statistics_abnormal, "field 'tvAbnormal'");
    target.tvAbnormal = (TextView) finder.castView(view, R.id.fragment_private_statistics_abnormal, "field 'tvAbnormal'");
    view = (View) finder.findRequiredView(source, R.id.fragment_private_statistics_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = (TextView) finder.castView(view, R.id.fragment_private_statistics_total_time, "field 'tvTotalTime'");
    view = (View) finder.findRequiredView(source, R.id.fragment_private_statistics_ave_time, "field 'tvAveTime'");
    target.tvAveTime = (TextView) finder.castView(view, R.id.fragment_private_statistics_ave_time, "field 'tvAveTime'");
    view = (View) finder.findRequiredView(source, R.id.fragment_private_statistics_view_statistics, "field 'tvViewStatistics'");
    target.tvViewStatistics = (TextView) finder.castView(view, R.id.fragment_private_statistics_view_statistics, "field 'tvViewStatistics'");
    view = (View) finder.findRequiredView(source, R.id.fragment_private_statistics_date, "field 'llDate'");
    target.llDate = (LinearLayout) finder.castView(view, R.id.fragment_private_statistics_date, "field 'llDate'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigned is set back to null, all nine of them, so views released with
    // the layout are not kept reachable through the fragment.
    target.monthPager = null;
    target.tvSelectTime = null;
    target.tvRank = null;
    target.tvNormal = null;
    target.tvAbnormal = null;
    target.tvTotalTime = null;
    target.tvAveTime = null;
    target.tvViewStatistics = null;
    target.llDate = null;
  }
}
