/*
 * Binds the five annotated view fields of BeInvitedListActivity to views in its inflated layout,
 * and clears them again on unbind. Each field is found by resource id with findRequiredView and
 * then cast to the field's declared type with castView. The quoted field name in each call only
 * labels the error ButterKnife raises when the id is missing or the view has the wrong type.
 */
package net.torsania.crm.ui.activity.meeting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class BeInvitedListActivity$$ViewBinder<T extends BeInvitedListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_be_invited_list_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_be_invited_list_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_be_invited_list_select_contacts, "field 'tvSelectContacts'");
    target.tvSelectContacts = finder.castView(view, R.id.act_be_invited_list_select_contacts, "field 'tvSelectContacts'");
    view = finder.findRequiredView(source, R.id.act_be_invited_list_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.act_be_invited_list_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Nulls every field that bind sets, so the activity holds no view references after unbinding.
   * Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.recyclerView = null;
    target.tvSelectContacts = null;
    target.tvSend = null;
    target.loadLayout = null;
  }
}
