/*
 * Binds the views of the performance search screen into the matching fields of a
 * PerformanceSearchActivity and clears them again. bind() must run before the activity touches any
 * of these fields, and unbind() resets all ten to null. The fields are assigned directly, so they
 * cannot be private in the activity.
 */
package net.torsania.crm.ui.activity.performance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class PerformanceSearchActivity$$ViewBinder<T extends PerformanceSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its layout id and then cast to the field's declared type.
   * findRequiredView fails when the id is missing from the source, and the quoted field name is
   * the description ButterKnife puts in that failure message. Lookup and cast use the same id, so
   * if a layout id is renamed, both lines for that field must change together.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_customer_search_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_customer_search_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_customer_search_editetext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_customer_search_editetext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_customer_search_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.act_customer_search_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.act_customer_search_ec, "field 'tvEC'");
    target.tvEC = finder.castView(view, R.id.act_customer_search_ec, "field 'tvEC'");
    view = finder.findRequiredView(source, R.id.act_customer_search_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_customer_search_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.act_customer_search_flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.act_customer_search_flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.act_customer_search_searchlayout, "field 'llSearchlayout'");
    target.llSearchlayout = finder.castView(view, R.id.act_customer_search_searchlayout, "field 'llSearchlayout'");
    view = finder.findRequiredView(source, R.id.act_customer_search_cleardb, "field 'tvClearDB'");
    target.tvClearDB = finder.castView(view, R.id.act_customer_search_cleardb, "field 'tvClearDB'");
    view = finder.findRequiredView(source, R.id.act_customer_search_loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.act_customer_search_loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_customer_search_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.act_customer_search_hint, "field 'tvHint'");
  }

  /**
   * Nulls every field set in bind(), so the activity holds no view references after unbinding. A
   * view field added to bind() needs a matching line here.
   */
  @Override
  public void unbind(final T target) {
    target.autoLoadRecyclerView = null;
    target.editText = null;
    target.ivClear = null;
    target.tvEC = null;
    target.progressBar = null;
    target.flowLayout = null;
    target.llSearchlayout = null;
    target.tvClearDB = null;
    target.loadLayout = null;
    target.tvHint = null;
  }
}
