/*
 * Looks up each view that CustomerDetailActivity marks with @Bind and stores it in the matching
 * field of the target, then clears those fields again on unbind. bind goes through the ButterKnife
 * Finder twice per field: findRequiredView locates the view by resource id inside source, and
 * castView converts it to the field's declared type. unbind sets the same fields back to null. A
 * field added to or removed from the activity therefore has to change in both methods.
 */
package net.torsania.crm.ui.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Typed on T so that one binder serves CustomerDetailActivity and any subclass. The fields are
 * written directly, so they must stay non-private in the activity.
 */
public class CustomerDetailActivity$$ViewBinder<T extends CustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is written to its field before the next
    // lookup replaces it.
    View view;
    // findRequiredView does not return null for a missing id; it fails with an error. The quoted
    // description names the field in that error message, so a layout that lacks any of these ids
    // stops binding right here.
    view = finder.findRequiredView(source, R.id.act_customer_detail_header_viewpager, "field 'headerViewPager'");
    // castView converts the found view to the field's type, for example HeaderViewPager. If the
    // layout declares a different widget class under this id, the cast fails, and its message uses
    // the same field description.
    target.headerViewPager = finder.castView(view, R.id.act_customer_detail_header_viewpager, "field 'headerViewPager'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_customer_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_root_layout, "field 'rlRootLayout'");
    target.rlRootLayout = finder.castView(view, R.id.act_customer_detail_root_layout, "field 'rlRootLayout'");
    view = finder.findRequiredView(source, R.id.view_talk_task_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_talk_task_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_visit_time, "field 'tvVistitTime'");
    target.tvVistitTime = finder.castView(view, R.id.act_customer_detail_visit_time, "field 'tvVistitTime'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_staff, "field 'tvStaff'");
    target.tvStaff = finder.castView(view, R.id.act_customer_detail_staff, "field 'tvStaff'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_intention, "field 'tvIntention'");
    target.tvIntention = finder.castView(view, R.id.act_customer_detail_intention, "field 'tvIntention'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_contactname, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.act_customer_detail_contactname, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.act_customer_detail_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.act_customer_detail_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_talktask, "field 'tvTalktask'");
    target.tvTalktask = finder.castView(view, R.id.act_customer_detail_talktask, "field 'tvTalktask'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_backlogtask, "field 'tvBacklogTask'");
    target.tvBacklogTask = finder.castView(view, R.id.act_customer_detail_backlogtask, "field 'tvBacklogTask'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_baseinfo, "field 'tvBaseInfo'");
    target.tvBaseInfo = finder.castView(view, R.id.act_customer_detail_baseinfo, "field 'tvBaseInfo'");
    // The arrow field is a plain View, so the found view is stored as it is without a castView
    // step.
    view = finder.findRequiredView(source, R.id.act_customer_detail_arrow, "field 'arrow'");
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.act_customer_detail_horrecyclerview, "field 'horRecyclerView'");
    target.horRecyclerView = finder.castView(view, R.id.act_customer_detail_horrecyclerview, "field 'horRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_add_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.act_customer_detail_add_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_edittext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_customer_detail_edittext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.act_customer_detail_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_add_layout, "field 'rlAdd'");
    target.rlAdd = finder.castView(view, R.id.act_customer_detail_add_layout, "field 'rlAdd'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_voice_cut, "field 'ivVoiceCut'");
    target.ivVoiceCut = finder.castView(view, R.id.act_customer_detail_voice_cut, "field 'ivVoiceCut'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_recordtext, "field 'recordText'");
    target.recordText = finder.castView(view, R.id.act_customer_detail_recordtext, "field 'recordText'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_record_wave, "field 'recordWave'");
    target.recordWave = finder.castView(view, R.id.act_customer_detail_record_wave, "field 'recordWave'");
    // The title bar is looked up by the generic id R.id.title, and it is searched inside the same
    // source as the other views.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_customer_detail_business, "field 'ivBusiness'");
    target.ivBusiness = finder.castView(view, R.id.act_customer_detail_business, "field 'ivBusiness'");
  }
  @Override
  public void unbind(T target) {
    target.headerViewPager = null;
    target.viewPager = null;
    target.rlRootLayout = null;
    target.tvName = null;
    target.tvVistitTime = null;
    target.tvStaff = null;
    target.tvIntention = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.ivCall = null;
    target.tvTalktask = null;
    target.tvBacklogTask = null;
    target.tvBaseInfo = null;
    target.arrow = null;
    target.horRecyclerView = null;
    target.ivImg = null;
    target.editText = null;
    target.tvSend = null;
    target.rlAdd = null;
    target.ivVoiceCut = null;
    target.recordText = null;
    target.recordWave = null;
    target.titleNormal = null;
    target.ivBusiness = null;
  }
}
