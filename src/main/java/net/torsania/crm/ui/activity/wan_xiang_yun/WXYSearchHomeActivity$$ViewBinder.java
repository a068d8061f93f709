/*
 * Connects the search home screen's view fields to the views in its layout. bind looks up each
 * required view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target, and unbind clears the same five fields.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class WXYSearchHomeActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.wan_xiang_yun.WXYSearchHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes an id with a description naming the target field, which the finder uses
    // to report a missing view. The id given to castView must match the one used for the lookup.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_wxy_search_home_flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.act_wxy_search_home_flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.act_wxy_search_home_search_history, "field 'llSearchHistory'");
    target.llSearchHistory = finder.castView(view, R.id.act_wxy_search_home_search_history, "field 'llSearchHistory'");
    view = finder.findRequiredView(source, R.id.act_wxy_search_home_cleardb, "field 'tvClearDB'");
    target.tvClearDB = finder.castView(view, R.id.act_wxy_search_home_cleardb, "field 'tvClearDB'");
    view = finder.findRequiredView(source, R.id.act_wxy_search_home_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.act_wxy_search_home_search, "field 'llSearch'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the screen is unbound. Any field added to bind
    // must be cleared here as well.
    target.titleNormal = null;
    target.flowLayout = null;
    target.llSearchHistory = null;
    target.tvClearDB = null;
    target.llSearch = null;
  }
}
