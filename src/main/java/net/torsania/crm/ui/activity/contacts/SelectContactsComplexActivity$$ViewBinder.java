/*
 * Connects each view field of SelectContactsComplexActivity to the view with the matching resource
 * id in its layout, and later releases those references. bind looks up every id in source through
 * the ButterKnife Finder, casts the view to the field's declared type and stores it straight on
 * the target. unbind sets the same fields back to null. Every lookup is required, so the layout
 * must contain all of these ids, or binding stops with an error. The quoted strings only name the
 * field in that error message.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The type parameter is bounded by the activity so bind can assign its package-visible view fields
 * directly. Each field named here must stay non-private in the activity for these assignments to
 * compile.
 */
public class SelectContactsComplexActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.SelectContactsComplexActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Binds the fields one after another in a fixed order. If a lookup or cast fails, the method
     * stops there: fields assigned before it keep their views and the later ones stay unset. The
     * Finder decides how source is searched, whether it is an activity or a view.
     */
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {

        // A single scratch reference is reused for every lookup, and each result is cast before
        // the next lookup overwrites it.
        View view;
        // findRequiredView does not return null for an absent id. It fails and names "field
        // 'llSearch'" in the message, so a layout edit that drops this id shows up as soon as the
        // screen binds.
        view = finder.findRequiredView(source, R.id.act_contacts_complex_search_layout, "field 'llSearch'");
        // castView converts the found view to the field's type, here LinearLayout. If the layout
        // declares a different widget under this id, it fails here rather than at first use.
        target.llSearch = finder.castView(view, R.id.act_contacts_complex_search_layout, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_search_editetext, "field 'editText'");
        target.editText = finder.castView(view, R.id.act_contacts_complex_search_editetext, "field 'editText'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_search_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.act_contacts_complex_search_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_search_progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.act_contacts_complex_search_progress, "field 'progressBar'");
        // The view under the search_ec id is bound to tvSearchEC. The activity switches its label
        // between cancel and search as the search text changes.
        view = finder.findRequiredView(source, R.id.act_contacts_complex_search_ec, "field 'tvSearchEC'");
        target.tvSearchEC = finder.castView(view, R.id.act_contacts_complex_search_ec, "field 'tvSearchEC'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_search_search_icon, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.act_contacts_complex_search_search_icon, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.act_contacts_complex_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = finder.castView(view, R.id.act_contacts_complex_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_vidateline, "field 'llVidateline'");
        target.llVidateline = finder.castView(view, R.id.act_contacts_complex_vidateline, "field 'llVidateline'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_recorddate, "field 'llRecordDate'");
        target.llRecordDate = finder.castView(view, R.id.act_contacts_complex_recorddate, "field 'llRecordDate'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_updated, "field 'llUpdatedData'");
        target.llUpdatedData = finder.castView(view, R.id.act_contacts_complex_updated, "field 'llUpdatedData'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_vidateline_arrow, "field 'ivVidateline'");
        target.ivVidateline = finder.castView(view, R.id.act_contacts_complex_vidateline_arrow, "field 'ivVidateline'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_recorddate_arrow, "field 'ivRecorddate'");
        target.ivRecorddate = finder.castView(view, R.id.act_contacts_complex_recorddate_arrow, "field 'ivRecorddate'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_updatedate_arrow, "field 'ivUpdateDate'");
        target.ivUpdateDate = finder.castView(view, R.id.act_contacts_complex_updatedate_arrow, "field 'ivUpdateDate'");
        // The drawer and the filter panel views below it are looked up in the same source as the
        // list. They must therefore be part of the same inflated hierarchy, not a separate layout.
        view = finder.findRequiredView(source, R.id.act_contacts_complex_drawerlayout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.act_contacts_complex_drawerlayout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_filter, "field 'llFilter'");
        target.llFilter = finder.castView(view, R.id.act_contacts_complex_filter, "field 'llFilter'");
        // These filter ids use the act_contacts_list_filter prefix instead of
        // act_contacts_complex, but they are still required in this screen's layout like every
        // other id.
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
        // Within each filter group the lookup order does not matter; only the id-to-field pairing
        // does. Swapping two ids here would swap which choice the activity treats as selected.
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
        view = finder.findRequiredView(source, R.id.act_contacts_list_filter_reset, "field 'tvReset'");
        target.tvReset = finder.castView(view, R.id.act_contacts_list_filter_reset, "field 'tvReset'");
        view = finder.findRequiredView(source, R.id.act_contacts_list_filter_enter, "field 'tvEnter'");
        target.tvEnter = finder.castView(view, R.id.act_contacts_list_filter_enter, "field 'tvEnter'");
        // loadlayout has no screen prefix, so any layout included here must supply exactly one
        // view with this id.
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_select_all, "field 'llSelectAll'");
        target.llSelectAll = finder.castView(view, R.id.act_contacts_complex_select_all, "field 'llSelectAll'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_select_all_text, "field 'tvSelectAll'");
        target.tvSelectAll = finder.castView(view, R.id.act_contacts_complex_select_all_text, "field 'tvSelectAll'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_select_enter, "field 'tvSelectEnter'");
        target.tvSelectEnter = finder.castView(view, R.id.act_contacts_complex_select_enter, "field 'tvSelectEnter'");
        view = finder.findRequiredView(source, R.id.act_contacts_complex_select_icon, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.act_contacts_complex_select_icon, "field 'ivSelect'");
    }

    /**
     * Clears the same 37 fields that bind sets, in the same order. After this the activity holds
     * no view references through them, and any later access to these fields sees null. The views
     * themselves are not detached or changed.
     */
    public void unbind(T target) {
       target.llSearch = null;
       target.editText = null;
       target.ivClear = null;
       target.progressBar = null;
       target.tvSearchEC = null;
       target.ivSearch = null;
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
       target.llSelectAll = null;
       target.tvSelectAll = null;
       target.tvSelectEnter = null;
       target.ivSelect = null;
    }
}
