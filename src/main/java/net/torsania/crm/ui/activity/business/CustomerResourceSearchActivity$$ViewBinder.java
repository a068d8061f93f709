/*
 * Connects the search activity's nine annotated view fields to views in its inflated layout, and
 * clears them again. bind looks up each id with findRequiredView, then castView converts the
 * result to the field's declared type. The quoted field name is the label the finder uses when a
 * view is missing or has the wrong type. unbind nulls the same nine fields so the activity no
 * longer holds references to its views.
 */
package net.torsania.crm.ui.activity.business;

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

/**
 * The type parameter lets one binder fill any subclass of the activity, because it only touches
 * fields declared on CustomerResourceSearchActivity.
 */
public class CustomerResourceSearchActivity$$ViewBinder<T extends CustomerResourceSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the order the fields are declared in. Every view is required, so if an id is
   * missing the lookup throws, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_customer_resource_search_recyclerview, "field 'autoLoadRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_editetext, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.act_customer_resource_search_editetext, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.act_customer_resource_search_clear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_ec, "field 'tvEC'");
    target.tvEC = (RippleTextView) finder.castView(view, R.id.act_customer_resource_search_ec, "field 'tvEC'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.act_customer_resource_search_progress, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_flowlayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.act_customer_resource_search_flowlayout, "field 'flowLayout'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_searchlayout, "field 'llSearchlayout'");
    target.llSearchlayout = (LinearLayout) finder.castView(view, R.id.act_customer_resource_search_searchlayout, "field 'llSearchlayout'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_cleardb, "field 'tvClearDB'");
    target.tvClearDB = (RippleTextView) finder.castView(view, R.id.act_customer_resource_search_cleardb, "field 'tvClearDB'");
    view = (View) finder.findRequiredView(source, R.id.act_customer_resource_search_loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.act_customer_resource_search_loadlayout, "field 'loadLayout'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. Any code that reaches these views
   * through the fields after this call will get null.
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
