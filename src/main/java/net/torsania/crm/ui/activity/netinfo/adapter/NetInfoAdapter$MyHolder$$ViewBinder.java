/*
 * Fills the seven view fields of a NetInfoAdapter row holder from its inflated item view and nulls
 * them all on unbind. Each lookup is by resource id with the quoted field name as the error label,
 * and castView gives the view the type of its field.
 */
package net.torsania.crm.ui.activity.netinfo.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class NetInfoAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.netinfo.adapter.NetInfoAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops at the first id missing from the row layout, with an error naming that field,
    // so the row layout must contain all seven ids.
    view = finder.findRequiredView(source, net.torsania.crm.R.id.view_netinfo_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, net.torsania.crm.R.id.view_netinfo_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, net.torsania.crm.R.id.view_netinfo_item_type, "field 'tvType'");
    target.tvType = finder.castView(view, net.torsania.crm.R.id.view_netinfo_item_type, "field 'tvType'");
    view = finder.findRequiredView(source, net.torsania.crm.R.id.view_netinfo_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, net.torsania.crm.R.id.view_netinfo_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, net.torsania.crm.R.id.view_netinfo_item_repeat, "field 'repeatText'");
    target.repeatText = finder.castView(view, net.torsania.crm.R.id.view_netinfo_item_repeat, "field 'repeatText'");
    // llTimeLayout, tvCountDownTime and tvOverTime make up the deadline area whose visibility the
    // holder's showView switches.
    view = finder.findRequiredView(source, net.torsania.crm.R.id.view_netinfo_item_time_layout, "field 'llTimeLayout'");
    target.llTimeLayout = finder.castView(view, net.torsania.crm.R.id.view_netinfo_item_time_layout, "field 'llTimeLayout'");
    view = finder.findRequiredView(source, net.torsania.crm.R.id.view_netinfo_item_count_down_time, "field 'tvCountDownTime'");
    target.tvCountDownTime = finder.castView(view, net.torsania.crm.R.id.view_netinfo_item_count_down_time, "field 'tvCountDownTime'");
    view = finder.findRequiredView(source, net.torsania.crm.R.id.view_netinfo_item_over_time, "field 'tvOverTime'");
    target.tvOverTime = finder.castView(view, net.torsania.crm.R.id.view_netinfo_item_over_time, "field 'tvOverTime'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so the holder must not be shown again until it is bound
    // anew.
    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.repeatText = null;
    target.llTimeLayout = null;
    target.tvCountDownTime = null;
    target.tvOverTime = null;
  }
}
