/*
 * Binds the nine views of the netinfo search layout to the matching fields of
 * NetInfoSearchActivity by resource id, and sets them back to null on unbind. bind has to run
 * after the layout is inflated and before any code reads those fields. Each lookup goes through
 * ButterKnife's Finder, so an id missing from the layout, or a view of another type, fails at bind
 * time instead of later.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class NetInfoSearchActivity$$ViewBinder<T extends NetInfoSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets two steps: findRequiredView locates the view under source, and castView
   * converts it to the field's declared type. The quoted field text only labels the error raised
   * when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; only the cast result is stored on target.
    view = finder.findRequiredView(source, R.id.act_netinfo_search_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_netinfo_search_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_editetext, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.act_netinfo_search_editetext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.act_netinfo_search_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_ec, "field 'tvEC'");
    target.tvEC = (RippleTextView) finder.castView(view, R.id.act_netinfo_search_ec, "field 'tvEC'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.act_netinfo_search_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_flowlayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.act_netinfo_search_flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_searchlayout, "field 'llSearchlayout'");
    target.llSearchlayout = (LinearLayout) finder.castView(view, R.id.act_netinfo_search_searchlayout, "field 'llSearchlayout'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_cleardb, "field 'tvClearDB'");
    target.tvClearDB = (RippleTextView) finder.castView(view, R.id.act_netinfo_search_cleardb, "field 'tvClearDB'");
    view = finder.findRequiredView(source, R.id.act_netinfo_search_loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.act_netinfo_search_loadlayout, "field 'loadLayout'");
  }

  /**
   * Clears every field set in bind so the activity no longer holds its views after unbinding; any
   * code that touches these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.autoLoadRecyclerView = null;
    target.editText = null;
    target.ivClear = null;
    target.tvEC = null;
    target.progressBar = null;
    target.flowLayout = null;
    target.llSearchlayout = null;
    target.tvClearDB = null;
    target.loadLayout = null;
  }
}
