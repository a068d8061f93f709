/*
 * Binds the contacts list screen's four view fields to the views with the matching ids in the
 * given source, and clears them again on unbind. bind must run before the activity uses these
 * fields, and after unbind they are null.
 */
package net.torsania.crm.ui.activity.contacts;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ContactsSimpleListActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.ContactsSimpleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field name if the id is absent, so each of these ids
    // must exist in the layout; castView then casts the view to the field's declared type.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.act_contacts_list_simple_refreshlayout, "field 'refreshLayout'"), R.id.act_contacts_list_simple_refreshlayout, "field 'refreshLayout'");
    target.autoLoadRecyclerView = finder.castView(finder.findRequiredView(source, R.id.act_contacts_list_simple_recyclerview, "field 'autoLoadRecyclerView'"), R.id.act_contacts_list_simple_recyclerview, "field 'autoLoadRecyclerView'");
    target.titleNormal = finder.castView(finder.findRequiredView(source, R.id.act_contacts_list_simple_titlenormal, "field 'titleNormal'"), R.id.act_contacts_list_simple_titlenormal, "field 'titleNormal'");
    target.loadLayout = finder.castView(finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'"), R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once the screen is unbound.
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.titleNormal = null;
    target.loadLayout = null;
  }
}
