/*
 * Binds the views of WxyDetailActivity's layout to its fields and clears them again. bind() looks
 * up each view by id in source through the Finder and stores it in the matching field of target,
 * casting where the field is narrower than View. unbind() nulls the same fields. Every lookup in
 * bind() is required, so the layout must contain all of these ids.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * T is bounded by WxyDetailActivity, so bind() and unbind() can write that activity's
 * package-private fields directly.
 */
public class WxyDetailActivity$$ViewBinder<T extends WxyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each pair of lines first finds a view, then
    // assigns it.
    View view;
    // findRequiredView does not return a missing view; it fails instead. The quoted text names the
    // target field so that the failure says which field had no view.
    view = finder.findRequiredView(source, R.id.act_wxy_detail_header_viewpager, "field 'headerViewPager'");
    // castView converts the found view to the type of the field it is assigned to, here
    // HeaderViewPager. The same id and description are passed again so that a type mismatch is
    // reported against this field.
    target.headerViewPager = finder.castView(view, R.id.act_wxy_detail_header_viewpager, "field 'headerViewPager'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_wxy_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_tab_base, "field 'tvTabBase'");
    target.tvTabBase = finder.castView(view, R.id.act_wxy_detail_tab_base, "field 'tvTabBase'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_tab_abstract, "field 'tvTabAbstract'");
    target.tvTabAbstract = finder.castView(view, R.id.act_wxy_detail_tab_abstract, "field 'tvTabAbstract'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_tab_figure, "field 'tvTabFigure'");
    target.tvTabFigure = finder.castView(view, R.id.act_wxy_detail_tab_figure, "field 'tvTabFigure'");
    // arrow is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.act_wxy_detail_tab_arrow, "field 'arrow'");
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.act_wxy_detail_full_text, "field 'llFullText'");
    target.llFullText = finder.castView(view, R.id.act_wxy_detail_full_text, "field 'llFullText'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_wxy_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.act_wxy_detail_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_applicants, "field 'tvApplicants'");
    target.tvApplicants = finder.castView(view, R.id.act_wxy_detail_applicants, "field 'tvApplicants'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_apply_num, "field 'tvApplyNum'");
    target.tvApplyNum = finder.castView(view, R.id.act_wxy_detail_apply_num, "field 'tvApplyNum'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_apply_date, "field 'tvApplyDate'");
    target.tvApplyDate = finder.castView(view, R.id.act_wxy_detail_apply_date, "field 'tvApplyDate'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_lifetime, "field 'tvLifetime'");
    target.tvLifetime = finder.castView(view, R.id.act_wxy_detail_lifetime, "field 'tvLifetime'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_assignees, "field 'tvAssignees'");
    target.tvAssignees = finder.castView(view, R.id.act_wxy_detail_assignees, "field 'tvAssignees'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_publication_number, "field 'llPublicationNumber'");
    target.llPublicationNumber = finder.castView(view, R.id.act_wxy_detail_publication_number, "field 'llPublicationNumber'");
    // vfilterBg is also a plain View and is assigned without a cast.
    view = finder.findRequiredView(source, R.id.act_wxy_detail_filter_bg, "field 'vfilterBg'");
    target.vfilterBg = view;
    view = finder.findRequiredView(source, R.id.act_wxy_detail_filter_recyclerview, "field 'rvFilter'");
    target.rvFilter = finder.castView(view, R.id.act_wxy_detail_filter_recyclerview, "field 'rvFilter'");
    // This id has no act_wxy_detail prefix, but it is found in the same source as the other ids.
    view = finder.findRequiredView(source, R.id.top_bar_title_name_arrow_down, "field 'ivTopFilter'");
    target.ivTopFilter = finder.castView(view, R.id.top_bar_title_name_arrow_down, "field 'ivTopFilter'");
    view = finder.findRequiredView(source, R.id.act_wxy_detail_lifetime_layout, "field 'llLifetime'");
    target.llLifetime = finder.castView(view, R.id.act_wxy_detail_lifetime_layout, "field 'llLifetime'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, so the activity keeps no view
    // references once unbound.
    target.headerViewPager = null;
    target.viewPager = null;
    target.tvTabBase = null;
    target.tvTabAbstract = null;
    target.tvTabFigure = null;
    target.arrow = null;
    target.llFullText = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvApplicants = null;
    target.tvApplyNum = null;
    target.tvApplyDate = null;
    target.tvLifetime = null;
    target.tvAssignees = null;
    target.llPublicationNumber = null;
    target.vfilterBg = null;
    target.rvFilter = null;
    target.ivTopFilter = null;
    target.llLifetime = null;
  }
}
