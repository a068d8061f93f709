/*
 * Binds the six views of BusinessBohuifushenDetailActivity's detail layout to its fields: three
 * text views for the proposer, contact and send type, the brand RecyclerView, the LoadLayout and
 * the extract row. Each view is looked up by id in source and cast to its field's type, and unbind
 * clears all six.
 */
package net.torsania.crm.ui.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class BusinessBohuifushenDetailActivity$$ViewBinder<T extends BusinessBohuifushenDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the activity's layout must contain all six ids or binding fails,
   * naming the field in the quoted text. The ids share the act_business_resource_detail prefix of
   * the layout that the activity returns from getLayoutID.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_business_resource_detail_proposer_name, "field 'tvProposerName'");
    target.tvProposerName = finder.castView(view, R.id.act_business_resource_detail_proposer_name, "field 'tvProposerName'");
    view = finder.findRequiredView(source, R.id.act_business_resource_detail_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.act_business_resource_detail_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.act_business_resource_detail_send_type, "field 'tvSendType'");
    target.tvSendType = finder.castView(view, R.id.act_business_resource_detail_send_type, "field 'tvSendType'");
    view = finder.findRequiredView(source, R.id.act_business_resource_detail_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_business_resource_detail_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_business_resource_detail_loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.act_business_resource_detail_loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_business_resource_detail_extract, "field 'llExtract'");
    target.llExtract = finder.castView(view, R.id.act_business_resource_detail_extract, "field 'llExtract'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.tvProposerName = null;
    target.tvContacts = null;
    target.tvSendType = null;
    target.recyclerView = null;
    target.loadLayout = null;
    target.llExtract = null;
  }
}
