/*
 * Fills the ProposerDetailActivity view fields from a layout and clears them again. bind looks up
 * each required id in the source and casts it to the field's declared type before assigning it.
 * unbind nulls the same thirteen fields so the activity stops holding its views.
 */
package net.torsania.crm.ui.activity.proposer;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class ProposerDetailActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.proposer.ProposerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets a description string naming the target field; ButterKnife puts
   * that name in the error it raises if the id is absent, so a missing view fails here and never
   * leaves a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_proposer_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_proposer_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.act_proposer_detail_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.act_proposer_detail_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_staffname, "field 'tvStaffName'");
    target.tvStaffName = finder.castView(view, R.id.act_proposer_detail_staffname, "field 'tvStaffName'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_contacts_name, "field 'tvContactsName'");
    target.tvContactsName = finder.castView(view, R.id.act_proposer_detail_contacts_name, "field 'tvContactsName'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_contacts_phone, "field 'tvContactsPhone'");
    target.tvContactsPhone = finder.castView(view, R.id.act_proposer_detail_contacts_phone, "field 'tvContactsPhone'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.act_proposer_detail_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_tab_base_info, "field 'tvTabBaseInfo'");
    target.tvTabBaseInfo = finder.castView(view, R.id.act_proposer_detail_tab_base_info, "field 'tvTabBaseInfo'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_tab_contacts_info, "field 'tvTabContactsInfo'");
    target.tvTabContactsInfo = finder.castView(view, R.id.act_proposer_detail_tab_contacts_info, "field 'tvTabContactsInfo'");
    view = finder.findRequiredView(source, R.id.act_proposer_detail_tab_attachment_info, "field 'tvTabAttachmentInfo'");
    target.tvTabAttachmentInfo = finder.castView(view, R.id.act_proposer_detail_tab_attachment_info, "field 'tvTabAttachmentInfo'");
    // The arrow field is declared as a plain View, so the found view is assigned as is with no
    // castView step.
    view = finder.findRequiredView(source, R.id.act_proposer_detail_arrow, "field 'arrow'");
    target.arrow = view;
  }

  /**
   * Every field set in bind is nulled here; a field added to bind must be added here too, or the
   * activity keeps a reference to its old view.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvType = null;
    target.tvCustomerName = null;
    target.tvStaffName = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.ivCall = null;
    target.tvTabBaseInfo = null;
    target.tvTabContactsInfo = null;
    target.tvTabAttachmentInfo = null;
    target.arrow = null;
  }
}
