/*
 * Connects the fields of NetInfoListActivity to the views of its inflated layout, and later clears
 * them. bind looks up each resource id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it in the matching field of target. unbind sets every one
 * of those fields back to null. The two methods must stay in step with the activity's field list:
 * bind writes 35 fields and unbind clears the same 35.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * Generic over T so that the same binder works for NetInfoListActivity or any subclass of it. It
 * writes the target's fields directly, which needs those fields to be non-private and in this
 * package, as they are declared in the activity.
 */
public class NetInfoListActivity$$ViewBinder<T extends NetInfoListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled by the same pair of calls: findRequiredView looks up the id in source,
     * and castView converts the view to the field's type. The quoted string only names the field
     * in the exception the Finder raises when the view is missing or of the wrong type. Each
     * lookup is independent, so the order of the pairs does not change the result.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup and only matters between its find and its
        // cast. This first pair binds the drawer that the activity keeps locked closed until the
        // filter entry opens it.
        view = finder.findRequiredView(source, R.id.act_netinfo_list_drawerlayout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.act_netinfo_list_drawerlayout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.act_netinfo_list_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = finder.castView(view, R.id.act_netinfo_list_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_top_status, "field 'llTopStatus'");
        target.llTopStatus = finder.castView(view, R.id.act_netinfo_list_top_status, "field 'llTopStatus'");
        // Unlike the other ids, this one has no act_netinfo_list prefix, but it is still searched
        // in the same source. The inflated screen must therefore contain the title bar for binding
        // to succeed.
        view = finder.findRequiredView(source, R.id.top_bar_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.top_bar_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_top_search, "field 'ivTopSearch'");
        target.ivTopSearch = finder.castView(view, R.id.act_netinfo_list_top_search, "field 'ivTopSearch'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_deal_time, "field 'llDealTime'");
        target.llDealTime = finder.castView(view, R.id.act_netinfo_list_deal_time, "field 'llDealTime'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_deal_time_arrow, "field 'ivDealTimeArrow'");
        target.ivDealTimeArrow = finder.castView(view, R.id.act_netinfo_list_deal_time_arrow, "field 'ivDealTimeArrow'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_allot_time, "field 'llAllotTime'");
        target.llAllotTime = finder.castView(view, R.id.act_netinfo_list_allot_time, "field 'llAllotTime'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_allot_time_arrow, "field 'ivAllotTime'");
        target.ivAllotTime = finder.castView(view, R.id.act_netinfo_list_allot_time_arrow, "field 'ivAllotTime'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter, "field 'llFilter'");
        target.llFilter = finder.castView(view, R.id.act_netinfo_list_filter, "field 'llFilter'");
        // The background field is declared as a plain View, so the found view is stored without
        // castView. The activity toggles its visibility and touch handling when the status popup
        // opens or closes.
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_bg, "field 'vfilterBg'");
        target.vfilterBg = view;
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_top_layout, "field 'llFilterTop'");
        target.llFilterTop = finder.castView(view, R.id.act_netinfo_list_filter_top_layout, "field 'llFilterTop'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_top_status1, "field 'tvFilterTopStatus1'");
        target.tvFilterTopStatus1 = finder.castView(view, R.id.act_netinfo_list_filter_top_status1, "field 'tvFilterTopStatus1'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_top_status3, "field 'tvFilterTopStatus3'");
        target.tvFilterTopStatus3 = finder.castView(view, R.id.act_netinfo_list_filter_top_status3, "field 'tvFilterTopStatus3'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_reset, "field 'tvReset'");
        target.tvReset = finder.castView(view, R.id.act_netinfo_list_filter_reset, "field 'tvReset'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_enter, "field 'tvEnter'");
        target.tvEnter = finder.castView(view, R.id.act_netinfo_list_filter_enter, "field 'tvEnter'");
        // From here on, the FilterText views are bound in groups: status, repeat and type. The
        // activity treats each group as a single choice.
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_status1, "field 'ftStatus1'");
        target.ftStatus1 = finder.castView(view, R.id.act_netinfo_list_filter_status1, "field 'ftStatus1'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_status3, "field 'ftStatus3'");
        target.ftStatus3 = finder.castView(view, R.id.act_netinfo_list_filter_status3, "field 'ftStatus3'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_repeat2, "field 'ftRepeat2'");
        target.ftRepeat2 = finder.castView(view, R.id.act_netinfo_list_filter_repeat2, "field 'ftRepeat2'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_repeat0, "field 'ftRepeat0'");
        target.ftRepeat0 = finder.castView(view, R.id.act_netinfo_list_filter_repeat0, "field 'ftRepeat0'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_repeat1, "field 'ftRepeat1'");
        target.ftRepeat1 = finder.castView(view, R.id.act_netinfo_list_filter_repeat1, "field 'ftRepeat1'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_typeall, "field 'ftTypeAll'");
        target.ftTypeAll = finder.castView(view, R.id.act_netinfo_list_filter_typeall, "field 'ftTypeAll'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type1, "field 'ftType1'");
        target.ftType1 = finder.castView(view, R.id.act_netinfo_list_filter_type1, "field 'ftType1'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type2, "field 'ftType2'");
        target.ftType2 = finder.castView(view, R.id.act_netinfo_list_filter_type2, "field 'ftType2'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type3, "field 'ftType3'");
        target.ftType3 = finder.castView(view, R.id.act_netinfo_list_filter_type3, "field 'ftType3'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type4, "field 'ftType4'");
        target.ftType4 = finder.castView(view, R.id.act_netinfo_list_filter_type4, "field 'ftType4'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type5, "field 'ftType5'");
        target.ftType5 = finder.castView(view, R.id.act_netinfo_list_filter_type5, "field 'ftType5'");
        // ftType7 is bound before ftType6, following the order in which the fields are declared.
        // The order has no effect, because each lookup stands alone.
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type7, "field 'ftType7'");
        target.ftType7 = finder.castView(view, R.id.act_netinfo_list_filter_type7, "field 'ftType7'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type6, "field 'ftType6'");
        target.ftType6 = finder.castView(view, R.id.act_netinfo_list_filter_type6, "field 'ftType6'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type8, "field 'ftType8'");
        target.ftType8 = finder.castView(view, R.id.act_netinfo_list_filter_type8, "field 'ftType8'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type9, "field 'ftType9'");
        target.ftType9 = finder.castView(view, R.id.act_netinfo_list_filter_type9, "field 'ftType9'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type10, "field 'ftType10'");
        target.ftType10 = finder.castView(view, R.id.act_netinfo_list_filter_type10, "field 'ftType10'");
        view = finder.findRequiredView(source, R.id.act_netinfo_list_filter_type11, "field 'ftType11'");
        target.ftType11 = finder.castView(view, R.id.act_netinfo_list_filter_type11, "field 'ftType11'");
        // The load layout uses a shared id rather than a screen-specific one, so the layout for
        // this screen must include a view with that id. Without it, bind throws instead of leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order. After this runs, any activity
     * code that still reads one of these fields gets null rather than a view from the discarded
     * layout.
     */
    @Override public void unbind(T target) {
        target.drawerLayout = null;
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.llTopStatus = null;
        target.tvTitleName = null;
        target.ivTopSearch = null;
        target.llDealTime = null;
        target.ivDealTimeArrow = null;
        target.llAllotTime = null;
        target.ivAllotTime = null;
        target.llFilter = null;
        target.vfilterBg = null;
        target.llFilterTop = null;
        target.tvFilterTopStatus1 = null;
        target.tvFilterTopStatus3 = null;
        target.tvReset = null;
        target.tvEnter = null;
        target.ftStatus1 = null;
        target.ftStatus3 = null;
        target.ftRepeat2 = null;
        target.ftRepeat0 = null;
        target.ftRepeat1 = null;
        target.ftTypeAll = null;
        target.ftType1 = null;
        target.ftType2 = null;
        target.ftType3 = null;
        target.ftType4 = null;
        target.ftType5 = null;
        target.ftType7 = null;
        target.ftType6 = null;
        target.ftType8 = null;
        target.ftType9 = null;
        target.ftType10 = null;
        target.ftType11 = null;
        target.loadLayout = null;
    }
}
