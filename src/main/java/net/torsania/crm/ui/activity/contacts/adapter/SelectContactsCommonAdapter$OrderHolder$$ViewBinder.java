/*
 * Binds the five row views of a SelectContactsCommonAdapter.OrderHolder to its fields and clears
 * them again. bind looks up each view by resource id under source, reusing one View variable, then
 * casts it to the field's TextView or ImageView type. The quoted field name is passed along so a
 * missing or wrongly typed view can be reported by name. unbind nulls every field, so the holder
 * must not touch its views after it runs.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SelectContactsCommonAdapter$OrderHolder$$ViewBinder<T extends SelectContactsCommonAdapter.OrderHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails instead of returning null when the layout lacks this id, so each
		// holder field is set once bind returns.
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_common_item_name, "field \'tvName\'");
		target.tvName = (TextView) finder.castView(view, R.id.view_select_contacts_common_item_name, "field \'tvName\'");
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_common_item_ismain, "field \'tvIsMain\'");
		target.tvIsMain = (TextView) finder.castView(view, R.id.view_select_contacts_common_item_ismain, "field \'tvIsMain\'");
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_common_item_customer_name, "field \'tvCustomerName\'");
		target.tvCustomerName = (TextView) finder.castView(view, R.id.view_select_contacts_common_item_customer_name, "field \'tvCustomerName\'");
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_common_item_radio, "field \'ivRadio\'");
		target.ivRadio = (ImageView) finder.castView(view, R.id.view_select_contacts_common_item_radio, "field \'ivRadio\'");
		view = (View) finder.findRequiredView(source, R.id.view_select_contacts_common_item_call, "field \'ivCall\'");
		target.ivCall = (ImageView) finder.castView(view, R.id.view_select_contacts_common_item_call, "field \'ivCall\'");
	}

	@Override
	public void unbind(T target) {

		// Dropping these references lets the row views be released; any later showView on this
		// holder would fail on a null field.
		target.tvName = null;
		target.tvIsMain = null;
		target.tvCustomerName = null;
		target.ivRadio = null;
		target.ivCall = null;
	}
}
