/*
 * Connects every view field of CustomerListActivity to its widget in the layout through
 * ButterKnife's Finder, and clears those fields again when unbinding. bind looks up one id at a
 * time in a fixed sequence: the title bar, refresh layout and list; the three sort headers and
 * their arrows; the drawer; the filter chips for intention, level, source and type; the reset and
 * confirm buttons; the filter scroll view; the load-state layout; and the flow layout for custom
 * types. unbind nulls the same set of fields, so the two methods must list the same fields.
 */
package net.torsania.crm.ui.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CustomerListActivity$$ViewBinder<T extends CustomerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each found view is cast at once and stored before the
    // next lookup, so nothing depends on the previous value.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted field name goes
    // into that error message. A layout that lacks any of these ids therefore fails bind outright
    // rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.act_custome_list_titlenormal, "field 'titleNormal'");
    // castView converts to the declared type of the field being assigned, here TitleNormal. If the
    // XML declares a different widget type for this id, the cast fails at this point.
    target.titleNormal = finder.castView(view, R.id.act_custome_list_titlenormal, "field 'titleNormal'");
    // Pull-to-refresh container. The activity sets its colour scheme and refresh listener only
    // after bind has filled this field.
    view = finder.findRequiredView(source, R.id.act_customer_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_customer_list_refreshlayout, "field 'refreshLayout'");
    // The field name differs from the id name here, so the error text names autoLoadRecyclerView,
    // not recyclerview.
    view = finder.findRequiredView(source, R.id.act_customer_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_customer_list_recyclerview, "field 'autoLoadRecyclerView'");
    // The three sort headers are each bound together with a matching arrow ImageView further down.
    // The activity shows only one arrow at a time.
    view = finder.findRequiredView(source, R.id.act_customer_list_vidateline, "field 'llVidateline'");
    target.llVidateline = finder.castView(view, R.id.act_customer_list_vidateline, "field 'llVidateline'");
    view = finder.findRequiredView(source, R.id.act_custome_list_firstdate, "field 'llFirstData'");
    target.llFirstData = finder.castView(view, R.id.act_custome_list_firstdate, "field 'llFirstData'");
    view = finder.findRequiredView(source, R.id.act_custome_list_recorddate, "field 'llRecordDate'");
    target.llRecordDate = finder.castView(view, R.id.act_custome_list_recorddate, "field 'llRecordDate'");
    view = finder.findRequiredView(source, R.id.act_customer_list_vidateline_arrow, "field 'ivVidateline'");
    target.ivVidateline = finder.castView(view, R.id.act_customer_list_vidateline_arrow, "field 'ivVidateline'");
    view = finder.findRequiredView(source, R.id.act_custome_list_firstdate_arrow, "field 'ivFirstData'");
    target.ivFirstData = finder.castView(view, R.id.act_custome_list_firstdate_arrow, "field 'ivFirstData'");
    view = finder.findRequiredView(source, R.id.act_custome_list_recorddate_arrow, "field 'ivRecordDate'");
    target.ivRecordDate = finder.castView(view, R.id.act_custome_list_recorddate_arrow, "field 'ivRecordDate'");
    // The drawer is looked up before the filter chips. Lookups go through source, not through the
    // drawer, so their order does not matter for finding views inside the drawer.
    view = finder.findRequiredView(source, R.id.act_custome_list_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.act_custome_list_drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.act_custome_list_filter, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.act_custome_list_filter, "field 'llFilter'");
    // The intention chips are bound as 0, 1, 2 and 9, with no 3 to 8. The numeric suffix matches
    // the value the activity stores on click, not a position.
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_intention0, "field 'ftIntention0'");
    target.ftIntention0 = finder.castView(view, R.id.act_customer_list_filter_intention0, "field 'ftIntention0'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_intention1, "field 'ftIntention1'");
    target.ftIntention1 = finder.castView(view, R.id.act_customer_list_filter_intention1, "field 'ftIntention1'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_intention2, "field 'ftIntention2'");
    target.ftIntention2 = finder.castView(view, R.id.act_customer_list_filter_intention2, "field 'ftIntention2'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_intention9, "field 'ftIntention9'");
    target.ftIntention9 = finder.castView(view, R.id.act_customer_list_filter_intention9, "field 'ftIntention9'");
    // Level chips 0 to 6. Each one must have a distinct id, because the activity's click handler
    // tells chips apart by comparing ids.
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_level0, "field 'ftLevel0'");
    target.ftLevel0 = finder.castView(view, R.id.act_customer_list_filter_level0, "field 'ftLevel0'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_level1, "field 'ftLevel1'");
    target.ftLevel1 = finder.castView(view, R.id.act_customer_list_filter_level1, "field 'ftLevel1'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_level2, "field 'ftLevel2'");
    target.ftLevel2 = finder.castView(view, R.id.act_customer_list_filter_level2, "field 'ftLevel2'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_level3, "field 'ftLevel3'");
    target.ftLevel3 = finder.castView(view, R.id.act_customer_list_filter_level3, "field 'ftLevel3'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_level4, "field 'ftLevel4'");
    target.ftLevel4 = finder.castView(view, R.id.act_customer_list_filter_level4, "field 'ftLevel4'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_level5, "field 'ftLevel5'");
    target.ftLevel5 = finder.castView(view, R.id.act_customer_list_filter_level5, "field 'ftLevel5'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_level6, "field 'ftLevel6'");
    target.ftLevel6 = finder.castView(view, R.id.act_customer_list_filter_level6, "field 'ftLevel6'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_source0, "field 'ftSource0'");
    target.ftSource0 = finder.castView(view, R.id.act_customer_list_filter_source0, "field 'ftSource0'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_source1, "field 'ftSource1'");
    target.ftSource1 = finder.castView(view, R.id.act_customer_list_filter_source1, "field 'ftSource1'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_source2, "field 'ftSource2'");
    target.ftSource2 = finder.castView(view, R.id.act_customer_list_filter_source2, "field 'ftSource2'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_source3, "field 'ftSource3'");
    target.ftSource3 = finder.castView(view, R.id.act_customer_list_filter_source3, "field 'ftSource3'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_source4, "field 'ftSource4'");
    target.ftSource4 = finder.castView(view, R.id.act_customer_list_filter_source4, "field 'ftSource4'");
    // The source ids run 0 to 4 and then 34. The id and field suffixes are used as they stand.
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_source34, "field 'ftSource34'");
    target.ftSource34 = finder.castView(view, R.id.act_customer_list_filter_source34, "field 'ftSource34'");
    // Eleven type chips, 0 to 10.
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type0, "field 'ftType0'");
    target.ftType0 = finder.castView(view, R.id.act_customer_list_filter_type0, "field 'ftType0'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type1, "field 'ftType1'");
    target.ftType1 = finder.castView(view, R.id.act_customer_list_filter_type1, "field 'ftType1'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type2, "field 'ftType2'");
    target.ftType2 = finder.castView(view, R.id.act_customer_list_filter_type2, "field 'ftType2'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type3, "field 'ftType3'");
    target.ftType3 = finder.castView(view, R.id.act_customer_list_filter_type3, "field 'ftType3'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type4, "field 'ftType4'");
    target.ftType4 = finder.castView(view, R.id.act_customer_list_filter_type4, "field 'ftType4'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type5, "field 'ftType5'");
    target.ftType5 = finder.castView(view, R.id.act_customer_list_filter_type5, "field 'ftType5'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type6, "field 'ftType6'");
    target.ftType6 = finder.castView(view, R.id.act_customer_list_filter_type6, "field 'ftType6'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type7, "field 'ftType7'");
    target.ftType7 = finder.castView(view, R.id.act_customer_list_filter_type7, "field 'ftType7'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type8, "field 'ftType8'");
    target.ftType8 = finder.castView(view, R.id.act_customer_list_filter_type8, "field 'ftType8'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type9, "field 'ftType9'");
    target.ftType9 = finder.castView(view, R.id.act_customer_list_filter_type9, "field 'ftType9'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_type10, "field 'ftType10'");
    target.ftType10 = finder.castView(view, R.id.act_customer_list_filter_type10, "field 'ftType10'");
    // Reset and confirm buttons of the filter drawer. Both are RippleTextView in the activity, so
    // the layout must declare that type.
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_reset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.act_customer_list_filter_reset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.act_customer_list_filter_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.act_customer_list_filter_enter, "field 'tvEnter'");
    // This id and the custom layout id below use the view_customer_lisst prefix rather than act_,
    // so they are presumably declared in an included layout. findRequiredView still finds them
    // through source, because they sit inside the same hierarchy.
    view = finder.findRequiredView(source, R.id.view_customer_lisst_filter_scrollview, "field 'filterScrollView'");
    target.filterScrollView = finder.castView(view, R.id.view_customer_lisst_filter_scrollview, "field 'filterScrollView'");
    // The load-state layout uses the plain id loadlayout. Only one view with that id may be
    // reachable from source, because the lookup returns the first match.
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    // Bound empty. The activity fills it at runtime with chips built from the server's list of
    // custom types.
    view = finder.findRequiredView(source, R.id.view_customer_lisst_filter_custom_layout, "field 'customFlowLayout'");
    target.customFlowLayout = finder.castView(view, R.id.view_customer_lisst_filter_custom_layout, "field 'customFlowLayout'");
  }

  /**
   * Clears the same 44 fields that bind assigned, so the activity keeps no reference to its views
   * after unbinding. The chips added later to customFlowLayout are not fields, so they do not
   * appear here.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind set them. Any code that touches these fields after
    // unbind, such as a late network callback, would see null.
    target.titleNormal = null;
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.llVidateline = null;
    target.llFirstData = null;
    target.llRecordDate = null;
    target.ivVidateline = null;
    target.ivFirstData = null;
    target.ivRecordDate = null;
    target.drawerLayout = null;
    target.llFilter = null;
    target.ftIntention0 = null;
    target.ftIntention1 = null;
    target.ftIntention2 = null;
    target.ftIntention9 = null;
    target.ftLevel0 = null;
    target.ftLevel1 = null;
    target.ftLevel2 = null;
    target.ftLevel3 = null;
    target.ftLevel4 = null;
    target.ftLevel5 = null;
    target.ftLevel6 = null;
    target.ftSource0 = null;
    target.ftSource1 = null;
    target.ftSource2 = null;
    target.ftSource3 = null;
    target.ftSource4 = null;
    target.ftSource34 = null;
    target.ftType0 = null;
    target.ftType1 = null;
    target.ftType2 = null;
    target.ftType3 = null;
    target.ftType4 = null;
    target.ftType5 = null;
    target.ftType6 = null;
    target.ftType7 = null;
    target.ftType8 = null;
    target.ftType9 = null;
    target.ftType10 = null;
    target.tvReset = null;
    target.tvEnter = null;
    target.filterScrollView = null;
    target.loadLayout = null;
    target.customFlowLayout = null;
  }
}
