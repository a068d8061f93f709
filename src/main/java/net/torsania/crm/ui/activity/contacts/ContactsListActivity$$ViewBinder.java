/*
 * Connects ContactsListActivity's annotated view fields to the inflated layout and later lets them
 * go again. bind looks up each required view by resource id through the ButterKnife finder, casts
 * it to the field's declared type and stores it straight on the target. unbind sets the same
 * fields back to null. Both methods must stay in step with the @Bind fields of the activity: a
 * field added there needs a lookup in bind and a null-out in unbind, or it is either never set or
 * still referenced after unbinding.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Generic over T, so a subclass of ContactsListActivity is bound with the same field writes. The
 * fields are written directly rather than through setters, so they must not be private; this class
 * sits in the same package for that reason.
 */
public class ContactsListActivity$$ViewBinder<T extends ContactsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of statements below finds a view,
    // then casts it and assigns it to its field.
    View view;
    // findRequiredView fails with an error that quotes the given field description when the id is
    // absent. A layout missing any of these views therefore stops binding at that point instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.act_contacts_list_titlenormal, "field 'titleNormal'");
    // castView converts to the type of the field being assigned, here TitleNormal. A layout view
    // of another class makes the cast fail with the same field description.
    target.titleNormal = finder.castView(view, R.id.act_contacts_list_titlenormal, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_contacts_list_refreshlayout, "field 'refreshLayout'");
    // The quoted description is the field name, not the id name: this id ends in recyclerview, but
    // the field it fills is autoLoadRecyclerView.
    view = finder.findRequiredView(source, R.id.act_contacts_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_contacts_list_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_vidateline, "field 'llVidateline'");
    target.llVidateline = finder.castView(view, R.id.act_contacts_list_vidateline, "field 'llVidateline'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_recorddate, "field 'llRecordDate'");
    target.llRecordDate = finder.castView(view, R.id.act_contacts_list_recorddate, "field 'llRecordDate'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_updated, "field 'llUpdatedData'");
    target.llUpdatedData = finder.castView(view, R.id.act_contacts_list_updated, "field 'llUpdatedData'");
    // The three arrow ImageViews are bound separately from their header rows above; the activity
    // shows one arrow at a time.
    view = finder.findRequiredView(source, R.id.act_contacts_list_vidateline_arrow, "field 'ivVidateline'");
    target.ivVidateline = finder.castView(view, R.id.act_contacts_list_vidateline_arrow, "field 'ivVidateline'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_recorddate_arrow, "field 'ivRecorddate'");
    target.ivRecorddate = finder.castView(view, R.id.act_contacts_list_recorddate_arrow, "field 'ivRecorddate'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_updatedate_arrow, "field 'ivUpdateDate'");
    target.ivUpdateDate = finder.castView(view, R.id.act_contacts_list_updatedate_arrow, "field 'ivUpdateDate'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.act_contacts_list_drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.act_contacts_list_filter, "field 'llFilter'");
    // The filter chips follow in groups: four staff-type chips, three main-contact chips, three
    // policymaker chips and four intention chips. The activity treats each group as a
    // single-choice set.
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_stafftype0, "field 'ftStaff0'");
    target.ftStaff0 = finder.castView(view, R.id.act_contacts_list_filter_stafftype0, "field 'ftStaff0'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_stafftype1, "field 'ftStaff1'");
    target.ftStaff1 = finder.castView(view, R.id.act_contacts_list_filter_stafftype1, "field 'ftStaff1'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_stafftype2, "field 'ftStaff2'");
    target.ftStaff2 = finder.castView(view, R.id.act_contacts_list_filter_stafftype2, "field 'ftStaff2'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_stafftype3, "field 'ftStaff3'");
    target.ftStaff3 = finder.castView(view, R.id.act_contacts_list_filter_stafftype3, "field 'ftStaff3'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_ismain0, "field 'ftIsmain0'");
    target.ftIsmain0 = finder.castView(view, R.id.act_contacts_list_filter_ismain0, "field 'ftIsmain0'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_ismain1, "field 'ftIsmain1'");
    target.ftIsmain1 = finder.castView(view, R.id.act_contacts_list_filter_ismain1, "field 'ftIsmain1'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_ismain2, "field 'ftIsmain2'");
    target.ftIsmain2 = finder.castView(view, R.id.act_contacts_list_filter_ismain2, "field 'ftIsmain2'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_policymakerall, "field 'ftPolicymakerAll'");
    target.ftPolicymakerAll = finder.castView(view, R.id.act_contacts_list_filter_policymakerall, "field 'ftPolicymakerAll'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_policymaker1, "field 'ftPolicymaker1'");
    target.ftPolicymaker1 = finder.castView(view, R.id.act_contacts_list_filter_policymaker1, "field 'ftPolicymaker1'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_policymaker0, "field 'ftPolicymaker0'");
    target.ftPolicymaker0 = finder.castView(view, R.id.act_contacts_list_filter_policymaker0, "field 'ftPolicymaker0'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_intention0, "field 'ftIntention0'");
    target.ftIntention0 = finder.castView(view, R.id.act_contacts_list_filter_intention0, "field 'ftIntention0'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_intention1, "field 'ftIntention1'");
    target.ftIntention1 = finder.castView(view, R.id.act_contacts_list_filter_intention1, "field 'ftIntention1'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_intention2, "field 'ftIntention2'");
    target.ftIntention2 = finder.castView(view, R.id.act_contacts_list_filter_intention2, "field 'ftIntention2'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_intention9, "field 'ftIntention9'");
    target.ftIntention9 = finder.castView(view, R.id.act_contacts_list_filter_intention9, "field 'ftIntention9'");
    // The reset and confirm buttons of the filter drawer are RippleTextView fields.
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_reset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.act_contacts_list_filter_reset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.act_contacts_list_filter_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.act_contacts_list_filter_enter, "field 'tvEnter'");
    // This id has no act_contacts_list prefix, yet it is still required, so the activity's layout
    // must contain a view with the id loadlayout.
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Called when the binding is released; it touches only the target's fields, not the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views. After this, any code that
    // reads these fields sees null.
    target.titleNormal = null;
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.llVidateline = null;
    target.llRecordDate = null;
    target.llUpdatedData = null;
    target.ivVidateline = null;
    target.ivRecorddate = null;
    target.ivUpdateDate = null;
    target.drawerLayout = null;
    target.llFilter = null;
    target.ftStaff0 = null;
    target.ftStaff1 = null;
    target.ftStaff2 = null;
    target.ftStaff3 = null;
    target.ftIsmain0 = null;
    target.ftIsmain1 = null;
    target.ftIsmain2 = null;
    target.ftPolicymakerAll = null;
    target.ftPolicymaker1 = null;
    target.ftPolicymaker0 = null;
    target.ftIntention0 = null;
    target.ftIntention1 = null;
    target.ftIntention2 = null;
    target.ftIntention9 = null;
    target.tvReset = null;
    target.tvEnter = null;
    target.loadLayout = null;
  }
}
