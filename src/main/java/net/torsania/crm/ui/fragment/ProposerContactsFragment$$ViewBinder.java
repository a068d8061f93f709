/*
 * Connects ProposerContactsFragment's six InfoLayout fields to views in a given source by resource
 * id, and clears them again. bind looks up each view with findRequiredView, which fails with the
 * quoted field description if the id is absent, then castView assigns the view to the matching
 * field. unbind sets every field back to null, so the fragment's setData can only reach the views
 * between these two calls.
 */
package net.torsania.crm.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class ProposerContactsFragment$$ViewBinder<T extends ProposerContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One temporary view variable is reused for each lookup, and the fields are filled in
    // declaration order.
    view = finder.findRequiredView(source, R.id.fragment_proposer_contacts_name, "field 'name'");
    target.name = finder.castView(view, R.id.fragment_proposer_contacts_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_contacts_gander, "field 'gander'");
    target.gander = finder.castView(view, R.id.fragment_proposer_contacts_gander, "field 'gander'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_contacts_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.fragment_proposer_contacts_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_contacts_tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.fragment_proposer_contacts_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_contacts_email, "field 'email'");
    target.email = finder.castView(view, R.id.fragment_proposer_contacts_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_contacts_address, "field 'address'");
    target.address = finder.castView(view, R.id.fragment_proposer_contacts_address, "field 'address'");
  }

  /**
   * Mirrors bind: a field added there must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.gander = null;
    target.phone = null;
    target.tel = null;
    target.email = null;
    target.address = null;
  }
}
