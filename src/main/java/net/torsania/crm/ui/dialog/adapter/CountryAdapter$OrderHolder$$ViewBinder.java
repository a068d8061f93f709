/*
 * Connects CountryAdapter.OrderHolder to its row view: bind finds the view with id
 * view_country_item_name in the source and stores it in tvName, and unbind clears that field
 * again.
 */
package net.torsania.crm.ui.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CountryAdapter$OrderHolder$$ViewBinder<T extends CountryAdapter.OrderHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, so a row without this id fails at bind time with a message naming
    // tvName.
    view = finder.findRequiredView(source, R.id.view_country_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_country_item_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
