/*
 * Connects the detail screen's fields to the views of its layout and releases them again. bind
 * looks up each of the twenty-two ids on the given source through the ButterKnife finder and
 * stores the result in the matching field of the target. unbind sets those same fields back to
 * null. bind needs the layout to be in place already, and the target's view fields are null once
 * unbind has run.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import custom.widgets.headerViewpager.HeaderViewPager;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.BaseSelectLayout;
import net.torsania.crm.view.RepeatText;

/**
 * The type bound ties this binder to NetInfoDetailActivity and its subclasses, so the annotated
 * fields are written directly and must stay visible from this package.
 */
public class NetInfoDetailActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its quoted field description when the id is absent, so a
   * layout missing any one of these ids stops bind before the later fields are set. castView
   * converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_header_viewpager, "field 'headerViewPager'");
    target.headerViewPager = finder.castView(view, R.id.act_netinfo_detail_header_viewpager, "field 'headerViewPager'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_netinfo_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_tab_content, "field 'tvTabContent'");
    target.tvTabContent = finder.castView(view, R.id.act_netinfo_detail_tab_content, "field 'tvTabContent'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_tab_track, "field 'tvTabTrack'");
    target.tvTabTrack = finder.castView(view, R.id.act_netinfo_detail_tab_track, "field 'tvTabTrack'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_tab_property, "field 'tvTabProperty'");
    target.tvTabProperty = finder.castView(view, R.id.act_netinfo_detail_tab_property, "field 'tvTabProperty'");
    // arrow is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_tab_arrow, "field 'arrow'");
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_netinfo_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.act_netinfo_detail_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_time_layout, "field 'llTimeLayout'");
    target.llTimeLayout = finder.castView(view, R.id.act_netinfo_detail_time_layout, "field 'llTimeLayout'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_overtime, "field 'tvOverTime'");
    target.tvOverTime = finder.castView(view, R.id.act_netinfo_detail_overtime, "field 'tvOverTime'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_allot_time, "field 'tvAllotTime'");
    target.tvAllotTime = finder.castView(view, R.id.act_netinfo_detail_allot_time, "field 'tvAllotTime'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.act_netinfo_detail_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_count_down_time, "field 'tvCountDownTime'");
    target.tvCountDownTime = finder.castView(view, R.id.act_netinfo_detail_count_down_time, "field 'tvCountDownTime'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_extract, "field 'llExtract'");
    target.llExtract = finder.castView(view, R.id.act_netinfo_detail_extract, "field 'llExtract'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_extract_line, "field 'ivExtractLine'");
    target.ivExtractLine = finder.castView(view, R.id.act_netinfo_detail_extract_line, "field 'ivExtractLine'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_relevance, "field 'llRelevance'");
    target.llRelevance = finder.castView(view, R.id.act_netinfo_detail_relevance, "field 'llRelevance'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_invalid, "field 'llInvalid'");
    target.llInvalid = finder.castView(view, R.id.act_netinfo_detail_invalid, "field 'llInvalid'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_operate_layout, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.act_netinfo_detail_operate_layout, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_repeat, "field 'repeatText'");
    target.repeatText = finder.castView(view, R.id.act_netinfo_detail_repeat, "field 'repeatText'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.act_netinfo_detail_source, "field 'tvSource'");
    // The id is spelled "cutomer" in R, so renaming it means changing the layout, this binder and
    // the annotation together.
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_cutomer_name, "field 'bslCustomerName'");
    target.bslCustomerName = finder.castView(view, R.id.act_netinfo_detail_cutomer_name, "field 'bslCustomerName'");
    view = finder.findRequiredView(source, R.id.act_netinfo_detail_cutomer_name_layout, "field 'llCustomerName'");
    target.llCustomerName = finder.castView(view, R.id.act_netinfo_detail_cutomer_name_layout, "field 'llCustomerName'");
  }

  /**
   * Clears the same twenty-two fields that bind sets, so the activity keeps no view references;
   * any later use of them sees null.
   */
  @Override public void unbind(T target) {
    target.headerViewPager = null;
    target.viewPager = null;
    target.tvTabContent = null;
    target.tvTabTrack = null;
    target.tvTabProperty = null;
    target.arrow = null;
    target.tvName = null;
    target.tvNew = null;
    target.llTimeLayout = null;
    target.tvOverTime = null;
    target.tvAllotTime = null;
    target.tvType = null;
    target.tvCountDownTime = null;
    target.llExtract = null;
    target.ivExtractLine = null;
    target.llRelevance = null;
    target.llInvalid = null;
    target.llOperate = null;
    target.repeatText = null;
    target.tvSource = null;
    target.bslCustomerName = null;
    target.llCustomerName = null;
  }
}
