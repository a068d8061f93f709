/*
 * Binds the thirteen views of the net info content layout to NetInfoContentFragment's fields with
 * ButterKnife. bind resolves each id in source and casts it to the field type, and unbind sets the
 * same thirteen fields back to null. The fragment's initListener, onClick and initDetail
 * dereference these fields. They therefore depend on bind having run first, and must not be called
 * after unbind.
 */
package net.torsania.crm.ui.activity.netinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class NetInfoContentFragment$$ViewBinder<T extends NetInfoContentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required and runs in field order. If an id is missing from source, binding
   * stops at that field with an error naming it, and the fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is the scroll view the fragment returns from getScrollableView.
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.fragment_netinfo_content_scrollview, "field 'scrollView'");
    // customerName and contactsPhone are the two views the fragment registers click listeners on.
    // onClick tells them apart by the ids of the views bound here.
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.fragment_netinfo_content_customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_brand_name, "field 'brandName'");
    target.brandName = finder.castView(view, R.id.fragment_netinfo_content_brand_name, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_use_calss, "field 'useClass'");
    target.useClass = finder.castView(view, R.id.fragment_netinfo_content_use_calss, "field 'useClass'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_company, "field 'company'");
    target.company = finder.castView(view, R.id.fragment_netinfo_content_company, "field 'company'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_contacts, "field 'contacts'");
    target.contacts = finder.castView(view, R.id.fragment_netinfo_content_contacts, "field 'contacts'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_contacts_phone, "field 'contactsPhone'");
    target.contactsPhone = finder.castView(view, R.id.fragment_netinfo_content_contacts_phone, "field 'contactsPhone'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.fragment_netinfo_content_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_postcode, "field 'postcode'");
    target.postcode = finder.castView(view, R.id.fragment_netinfo_content_postcode, "field 'postcode'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_area, "field 'area'");
    target.area = finder.castView(view, R.id.fragment_netinfo_content_area, "field 'area'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_email, "field 'email'");
    target.email = finder.castView(view, R.id.fragment_netinfo_content_email, "field 'email'");
    // The file list and its hint text are the views initDetail shows or hides depending on whether
    // the detail has attachments.
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_file_recyclerview, "field 'fileRecyclerView'");
    target.fileRecyclerView = finder.castView(view, R.id.fragment_netinfo_content_file_recyclerview, "field 'fileRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_content_file_recyclerview_hint, "field 'tvFileHint'");
    target.tvFileHint = finder.castView(view, R.id.fragment_netinfo_content_file_recyclerview_hint, "field 'tvFileHint'");
  }

  /**
   * Clearing all thirteen references releases the views. initDetail and the click handling would
   * dereference null after this.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.customerName = null;
    target.brandName = null;
    target.useClass = null;
    target.company = null;
    target.contacts = null;
    target.contactsPhone = null;
    target.remark = null;
    target.postcode = null;
    target.area = null;
    target.email = null;
    target.fileRecyclerView = null;
    target.tvFileHint = null;
  }
}
