/*
 * Connects the seven InfoLayout fields of ProposerBaseInfoFragment to their ids in its layout.
 * bind finds each view with a required lookup and casts it to InfoLayout, and unbind sets all
 * seven back to null.
 */
package net.torsania.crm.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class ProposerBaseInfoFragment$$ViewBinder<T extends ProposerBaseInfoFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if the id is absent, naming the field from the quoted
    // description; castView then fails if the view is not an InfoLayout.
    view = finder.findRequiredView(source, R.id.fragment_proposer_base_info_name, "field 'name'");
    target.name = finder.castView(view, R.id.fragment_proposer_base_info_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_base_info_type, "field 'type'");
    target.type = finder.castView(view, R.id.fragment_proposer_base_info_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_base_info_country, "field 'country'");
    target.country = finder.castView(view, R.id.fragment_proposer_base_info_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_base_info_postcode, "field 'postcode'");
    target.postcode = finder.castView(view, R.id.fragment_proposer_base_info_postcode, "field 'postcode'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_base_info_address, "field 'address'");
    target.address = finder.castView(view, R.id.fragment_proposer_base_info_address, "field 'address'");
    // The nameEN and addressEN rows are bound like the others and are filled by setData from
    // getEnname and getEnaddress.
    view = finder.findRequiredView(source, R.id.fragment_proposer_base_info_name_en, "field 'nameEN'");
    target.nameEN = finder.castView(view, R.id.fragment_proposer_base_info_name_en, "field 'nameEN'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_base_info_address_en, "field 'addressEN'");
    target.addressEN = finder.castView(view, R.id.fragment_proposer_base_info_address_en, "field 'addressEN'");
  }

  /**
   * After this every row field is null, so the fragment's setData may only run while the views are
   * bound.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.type = null;
    target.country = null;
    target.postcode = null;
    target.address = null;
    target.nameEN = null;
    target.addressEN = null;
  }
}
