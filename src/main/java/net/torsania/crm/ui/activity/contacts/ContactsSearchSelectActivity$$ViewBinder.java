/*
 * Connects the views of ContactsSearchSelectActivity's inflated layout to its package-visible
 * fields, and releases them again. bind looks up each of the thirteen ids with findRequiredView,
 * then casts the view to the field's declared type with castView. The quoted field name only
 * serves the error message when a view is missing or has the wrong type. unbind nulls the same
 * fields so the activity stops holding its views.
 */
package net.torsania.crm.ui.activity.contacts;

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

/**
 * Generic over T so the binder can also serve subclasses of the activity; it assigns the fields
 * directly, which is why the bound fields in the activity cannot be private.
 */
public class ContactsSearchSelectActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.ContactsSearchSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair throws, naming the field, if the id is absent from
    // source or the view is of another type, so the layout must contain all thirteen ids for
    // binding to succeed.
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_contacts_search_recyclerview, "field 'autoLoadRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_editetext, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.act_contacts_search_editetext, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.act_contacts_search_clear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_ec, "field 'tvEC'");
    target.tvEC = (RippleTextView) finder.castView(view, R.id.act_contacts_search_ec, "field 'tvEC'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.act_contacts_search_progress, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_flowlayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.act_contacts_search_flowlayout, "field 'flowLayout'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_searchlayout, "field 'llSearchlayout'");
    target.llSearchlayout = (LinearLayout) finder.castView(view, R.id.act_contacts_search_searchlayout, "field 'llSearchlayout'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_cleardb, "field 'tvClearDB'");
    target.tvClearDB = (RippleTextView) finder.castView(view, R.id.act_contacts_search_cleardb, "field 'tvClearDB'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.act_contacts_search_loadlayout, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_select_all, "field 'llSelectAll'");
    target.llSelectAll = (LinearLayout) finder.castView(view, R.id.act_contacts_search_select_all, "field 'llSelectAll'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_select_all_text, "field 'tvSelectAll'");
    target.tvSelectAll = (TextView) finder.castView(view, R.id.act_contacts_search_select_all_text, "field 'tvSelectAll'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_select_enter, "field 'tvSelectEnter'");
    target.tvSelectEnter = (TextView) finder.castView(view, R.id.act_contacts_search_select_enter, "field 'tvSelectEnter'");
    view = (View) finder.findRequiredView(source, R.id.act_contacts_search_select_icon, "field 'ivSelect'");
    target.ivSelect = (ImageView) finder.castView(view, R.id.act_contacts_search_select_icon, "field 'ivSelect'");
  }

  /**
   * Must clear the same fields that bind sets; a field added to bind but not here would keep its
   * view referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.autoLoadRecyclerView = null;
    target.editText = null;
    target.ivClear = null;
    target.tvEC = null;
    target.progressBar = null;
    target.flowLayout = null;
    target.llSearchlayout = null;
    target.tvClearDB = null;
    target.loadLayout = null;
    target.llSelectAll = null;
    target.tvSelectAll = null;
    target.tvSelectEnter = null;
    target.ivSelect = null;
  }
}
