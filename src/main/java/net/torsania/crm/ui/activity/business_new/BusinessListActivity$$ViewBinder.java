/*
 * Binds every view field of BusinessListActivity to its view from the layout, and releases those
 * fields again. bind runs once per target: for each field it looks up the view by resource ID with
 * findRequiredView, casts it to the field's declared type with castView, and writes it straight
 * into the activity. unbind is the mirror step and clears the same fields. The binder lives in the
 * activity's package and assigns the fields directly, so those fields must not be private.
 */
package net.torsania.crm.ui.activity.business_new;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessListActivity$$ViewBinder<T extends BusinessListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these IDs makes
   * binding fail rather than leave a null field. The quoted text names the field, so a failure
   * message points to the field that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The single local `view` is reused for every lookup; each pair of lines finds one view and
    // then casts it into one field.
    view = finder.findRequiredView(source, R.id.act_business_list_refreshlayout, "field 'refreshLayout'");
    // castView converts the found view to the field's declared type, here the activity's
    // SwipeRefreshLayout field.
    target.refreshLayout = finder.castView(view, R.id.act_business_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_business_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_business_list_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_business_list_editetext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_business_list_editetext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_business_list_search_ec, "field 'tvEC'");
    target.tvEC = finder.castView(view, R.id.act_business_list_search_ec, "field 'tvEC'");
    view = finder.findRequiredView(source, R.id.act_business_list_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.act_business_list_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.act_business_list_search_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_business_list_search_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.act_business_list_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.act_business_list_drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.act_business_list_undone, "field 'tvUndone'");
    target.tvUndone = finder.castView(view, R.id.act_business_list_undone, "field 'tvUndone'");
    view = finder.findRequiredView(source, R.id.act_business_list_done, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.act_business_list_done, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.act_business_list_give_up, "field 'tvGiveup'");
    target.tvGiveup = finder.castView(view, R.id.act_business_list_give_up, "field 'tvGiveup'");
    view = finder.findRequiredView(source, R.id.act_business_list_all, "field 'tvALl'");
    target.tvALl = finder.castView(view, R.id.act_business_list_all, "field 'tvALl'");
    view = finder.findRequiredView(source, R.id.act_business_list_filter_layout, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.act_business_list_filter_layout, "field 'llFilter'");
    view = finder.findRequiredView(source, R.id.act_business_list_filter_reset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.act_business_list_filter_reset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.act_business_list_filter_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.act_business_list_filter_enter, "field 'tvEnter'");
    view = finder.findRequiredView(source, R.id.act_business_filter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.act_business_filter, "field 'ivFilter'");
    view = finder.findRequiredView(source, R.id.act_business_list_right_filter_recyclerview, "field 'rvRightFilter'");
    target.rvRightFilter = finder.castView(view, R.id.act_business_list_right_filter_recyclerview, "field 'rvRightFilter'");
    view = finder.findRequiredView(source, R.id.act_business_list_top_filter_recyclerview, "field 'rvTopFilter'");
    target.rvTopFilter = finder.castView(view, R.id.act_business_list_top_filter_recyclerview, "field 'rvTopFilter'");
    view = finder.findRequiredView(source, R.id.act_business_list_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.act_business_list_count, "field 'tvCount'");
  }

  /**
   * Clears the same fields that bind filled, so the activity no longer refers to its views once
   * unbound. A field added to bind also needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
    target.editText = null;
    target.tvEC = null;
    target.ivClear = null;
    target.progressBar = null;
    target.drawerLayout = null;
    target.tvUndone = null;
    target.tvDone = null;
    target.tvGiveup = null;
    target.tvALl = null;
    target.llFilter = null;
    target.tvReset = null;
    target.tvEnter = null;
    target.ivFilter = null;
    target.rvRightFilter = null;
    target.rvTopFilter = null;
    target.tvCount = null;
  }
}
