/*
 * Connects MyRedPacketActivity's eight view fields to the matching views in the given source
 * through a ButterKnife finder, and clears them again on unbind.
 */
package net.torsania.crm.ui.activity.performance.activity;

import android.view.View;

import net.torsania.crm.R;

public class MyRedPacketActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.performance.activity.MyRedPacketActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Each field is looked up with findRequiredView, which throws an exception naming the field if
    // the id is absent, and is then cast to the field's declared type by castView. The quoted
    // description only feeds that error message.
    View view;
    view = finder.findRequiredView(source, R.id.act_my_red_packet_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.act_my_red_packet_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.act_my_red_packet_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.act_my_red_packet_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.act_my_red_packet_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.act_my_red_packet_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.act_my_red_packet_hint2, "field 'tvHint2'");
    target.tvHint2 = finder.castView(view, R.id.act_my_red_packet_hint2, "field 'tvHint2'");
    view = finder.findRequiredView(source, R.id.act_my_red_packet_bind, "field 'tvBind'");
    target.tvBind = finder.castView(view, R.id.act_my_red_packet_bind, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.act_my_red_packet_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.act_my_red_packet_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.act_my_red_packet_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.act_my_red_packet_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.act_my_red_packet_sum_describe, "field 'tvSumDescribe'");
    target.tvSumDescribe = finder.castView(view, R.id.act_my_red_packet_sum_describe, "field 'tvSumDescribe'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all eight references that bind set, layout included, so the target holds no views
    // after unbinding.
    target.tvRank = null;
    target.tvSum = null;
    target.tvHint = null;
    target.tvHint2 = null;
    target.tvBind = null;
    target.tvYuan = null;
    target.layout = null;
    target.tvSumDescribe = null;
  }
}
