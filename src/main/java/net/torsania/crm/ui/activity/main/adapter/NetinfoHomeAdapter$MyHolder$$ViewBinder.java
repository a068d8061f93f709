/*
 * ButterKnife view binder for NetinfoHomeAdapter.MyHolder. bind finds seven required views by id
 * and assigns each to its matching holder field: six TextViews and the countdown view. unbind
 * nulls the same seven fields. castView takes its target type from the field being assigned, so
 * the layout must use matching widget types.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import net.torsania.crm.R;

public class NetinfoHomeAdapter$MyHolder$$ViewBinder<T extends NetinfoHomeAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_netinfo_home_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_netinfo_home_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_netinfo_home_item_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.view_netinfo_home_item_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.view_netinfo_home_item_repeat, "field 'tvRepeatText'");
    target.tvRepeatText = finder.castView(view, R.id.view_netinfo_home_item_repeat, "field 'tvRepeatText'");
    // The view cast here must be a CountdownView in the row layout, or the cast fails when the row
    // is bound.
    view = finder.findRequiredView(source, R.id.view_netinfo_home_item_count_down_time, "field 'tvCountDownTime'");
    target.tvCountDownTime = finder.castView(view, R.id.view_netinfo_home_item_count_down_time, "field 'tvCountDownTime'");
    view = finder.findRequiredView(source, R.id.view_netinfo_home_item_over_time, "field 'tvOverTime'");
    target.tvOverTime = finder.castView(view, R.id.view_netinfo_home_item_over_time, "field 'tvOverTime'");
    view = finder.findRequiredView(source, R.id.view_netinfo_home_item_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.view_netinfo_home_item_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.view_netinfo_home_item_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.view_netinfo_home_item_address, "field 'tvAddress'");
  }

  /**
   * Clears every field set in bind, so the holder keeps no references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvRepeatText = null;
    target.tvCountDownTime = null;
    target.tvOverTime = null;
    target.tvSource = null;
    target.tvAddress = null;
  }
}
