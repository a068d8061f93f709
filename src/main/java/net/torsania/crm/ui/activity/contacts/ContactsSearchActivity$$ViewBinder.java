/*
 * Fills the ten view fields of the contacts search activity from its layout and clears them again.
 * bind looks up each view by its resource id inside source through the finder, then casts it to
 * the type of the matching field. unbind sets those same fields to null, so the activity holds no
 * views after it runs. A field added to or removed from the activity has to be changed in both
 * methods, or it is left unbound or never cleared.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ContactsSearchActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.ContactsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // field description is what appears in that error, so each id must exist in the layout bound
    // here.
    view = finder.findRequiredView(source, R.id.act_contacts_search_recyclerview, "field 'autoLoadRecyclerView'");
    // castView converts the found View to the declared type of the target field, failing with the
    // same description if the layout holds a different widget class.
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_contacts_search_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_editetext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_contacts_search_editetext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.act_contacts_search_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_ec, "field 'tvEC'");
    target.tvEC = finder.castView(view, R.id.act_contacts_search_ec, "field 'tvEC'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_contacts_search_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.act_contacts_search_flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_searchlayout, "field 'llSearchlayout'");
    target.llSearchlayout = finder.castView(view, R.id.act_contacts_search_searchlayout, "field 'llSearchlayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_cleardb, "field 'tvClearDB'");
    target.tvClearDB = finder.castView(view, R.id.act_contacts_search_cleardb, "field 'tvClearDB'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.act_contacts_search_loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_search_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.act_contacts_search_hint, "field 'tvHint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the activity's references to the view tree; the fields are not
    // usable again until bind runs once more.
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
