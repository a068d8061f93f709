/*
 * Finds the five text views and the extract image of a company resource row by id and assigns them
 * to the holder, then nulls all six on unbind. findRequiredView makes a missing id fail
 * immediately, with the quoted field name in the error. castView checks each view against its
 * field's type, TextView or ImageView.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CustomerResourceAdapter$OrderHolder$$ViewBinder<T extends CustomerResourceAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up once and cast to the field's declared type. The six lookups are
   * independent, so their order carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_customer_resource_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_customer_resource_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_customer_resource_item_setup_time, "field 'tvSetupTime'");
    target.tvSetupTime = finder.castView(view, R.id.view_customer_resource_item_setup_time, "field 'tvSetupTime'");
    view = finder.findRequiredView(source, R.id.view_customer_resource_item_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.view_customer_resource_item_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.view_customer_resource_item_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.view_customer_resource_item_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.view_customer_resource_item_website, "field 'tvWebsite'");
    target.tvWebsite = finder.castView(view, R.id.view_customer_resource_item_website, "field 'tvWebsite'");
    view = finder.findRequiredView(source, R.id.view_customer_resource_item_extract, "field 'ivExtract'");
    target.ivExtract = finder.castView(view, R.id.view_customer_resource_item_extract, "field 'ivExtract'");
  }

  /**
   * Releases every view reference that bind set, so the holder holds no views until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSetupTime = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvWebsite = null;
    target.ivExtract = null;
  }
}
