/*
 * Copies the four views of the send-record list screen into the activity's fields. bind looks each
 * one up by id in source through the finder and casts it to the field's type, and unbind sets the
 * same four fields back to null. The quoted field names are passed as the description the finder
 * uses when a required view is missing or of the wrong type.
 */
package net.torsania.crm.ui.activity.meeting;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SendRecordListActivity$$ViewBinder<T extends SendRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_send_record_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_send_record_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_send_record_list_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_send_record_list_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_send_record_list_titlenormal, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.act_send_record_list_titlenormal, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.titleNormal = null;
    target.loadLayout = null;
  }
}
