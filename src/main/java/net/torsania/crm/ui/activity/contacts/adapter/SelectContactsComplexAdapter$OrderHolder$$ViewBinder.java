/*
 * Binds the four row views of a SelectContactsComplexAdapter.OrderHolder by resource id and clears
 * them on unbind. Each view is looked up under source, then cast to the field's TextView or
 * ImageView type, with the field name given for error reports.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectContactsComplexAdapter$OrderHolder$$ViewBinder<T extends SelectContactsComplexAdapter.OrderHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// A required lookup, so a layout without this id makes bind fail rather than leave tvName
		// null.
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_complex_item_name, "field \'tvName\'");
		target.tvName = (TextView) finder.castView(view, R.id.view_select_contacts_complex_item_name, "field \'tvName\'");
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_complex_item_ismain, "field \'tvIsMain\'");
		target.tvIsMain = (TextView) finder.castView(view, R.id.view_select_contacts_complex_item_ismain, "field \'tvIsMain\'");
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_complex_item_customer_name, "field \'tvCustomerName\'");
		target.tvCustomerName = (TextView) finder.castView(view, R.id.view_select_contacts_complex_item_customer_name, "field \'tvCustomerName\'");
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_complex_item_radio, "field \'ivRadio\'");
		target.ivRadio = (ImageView) finder.castView(view, R.id.view_select_contacts_complex_item_radio, "field \'ivRadio\'");
	}

	@Override
	public void unbind(T target) {

		// After this, every holder field is null and showView must not run on this holder again.
		target.tvName = null;
		target.tvIsMain = null;
		target.tvCustomerName = null;
		target.ivRadio = null;
	}
}
