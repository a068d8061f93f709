/*
 * Connects the search-and-select screen's layout views to the activity's fields for ButterKnife.
 * bind looks up each view by its id with findRequiredView and casts it to the field's type. unbind
 * nulls the same eleven fields, so the activity stops referencing those views.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The type parameter T lets this binder fill the activity or any subclass of it. Fields are
 * assigned directly, so they must stay non-private in the activity.
 */
public class ContactsSearchCommonSelectActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.ContactsSearchCommonSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each message string names its field. A missing id or a view of the wrong type therefore fails
   * with an error that names the field, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here must match the @Bind id on the same field in the activity. The pairs follow
    // the order in which the activity declares its fields.
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_contacts_search_common_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_editetext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_contacts_search_common_editetext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.act_contacts_search_common_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_ec, "field 'tvEC'");
    target.tvEC = finder.castView(view, R.id.act_contacts_search_common_ec, "field 'tvEC'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_contacts_search_common_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.act_contacts_search_common_flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_searchlayout, "field 'llSearchlayout'");
    target.llSearchlayout = finder.castView(view, R.id.act_contacts_search_common_searchlayout, "field 'llSearchlayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_cleardb, "field 'tvClearDB'");
    target.tvClearDB = finder.castView(view, R.id.act_contacts_search_common_cleardb, "field 'tvClearDB'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.act_contacts_search_common_loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_select_text, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.act_contacts_search_common_select_text, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_common_select_enter, "field 'tvSelectEnter'");
    target.tvSelectEnter = finder.castView(view, R.id.act_contacts_search_common_select_enter, "field 'tvSelectEnter'");
  }

  /**
   * Clears exactly the fields that bind set. Code that runs after this and touches these views
   * would see null.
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
    target.tvSelect = null;
    target.tvSelectEnter = null;
  }
}
