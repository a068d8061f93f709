/*
 * Attaches the activity's five bound views from its layout and later releases them. bind finds
 * each required view by its resource id and casts it into the matching field of the target. unbind
 * sets those same fields back to null, so it belongs after bind, once the views are no longer in
 * use.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectSMSModelActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.SelectSMSModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description names the field in the error that ButterKnife raises when a
    // required view is missing from the source.
    view = finder.findRequiredView(source, R.id.act_select_sms_model_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_select_sms_model_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_select_sms_model_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_select_sms_model_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_select_sms_model_filter_layout, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.act_select_sms_model_filter_layout, "field 'llFilter'");
    view = finder.findRequiredView(source, R.id.act_select_sms_model_top_filter_recyclerview, "field 'rvTopFilter'");
    target.rvTopFilter = finder.castView(view, R.id.act_select_sms_model_top_filter_recyclerview, "field 'rvTopFilter'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
    target.llFilter = null;
    target.rvTopFilter = null;
  }
}
