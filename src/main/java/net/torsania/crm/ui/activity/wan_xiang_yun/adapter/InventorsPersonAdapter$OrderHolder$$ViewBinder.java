/*
 * Binds the holder's three InfoLayout rows and its search TextView to the views with the matching
 * view_inventors_person_item ids in the row. unbind sets all four fields back to null so the
 * holder no longer holds those views.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class InventorsPersonAdapter$OrderHolder$$ViewBinder<T extends InventorsPersonAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the row lacks that id. The quoted field text appears in the
    // failure, so a missing id in the layout surfaces at bind time rather than later at setText.
    view = finder.findRequiredView(source, R.id.view_inventors_person_item_applicant, "field 'applicant'");
    target.applicant = finder.castView(view, R.id.view_inventors_person_item_applicant, "field 'applicant'");
    view = finder.findRequiredView(source, R.id.view_inventors_person_item_applicant_address, "field 'applicantAddress'");
    target.applicantAddress = finder.castView(view, R.id.view_inventors_person_item_applicant_address, "field 'applicantAddress'");
    view = finder.findRequiredView(source, R.id.view_inventors_person_item_applicant_country, "field 'applicantCountry'");
    target.applicantCountry = finder.castView(view, R.id.view_inventors_person_item_applicant_country, "field 'applicantCountry'");
    view = finder.findRequiredView(source, R.id.view_inventors_person_item_applicant_search, "field 'applicantSearch'");
    target.applicantSearch = finder.castView(view, R.id.view_inventors_person_item_applicant_search, "field 'applicantSearch'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound.
    target.applicant = null;
    target.applicantAddress = null;
    target.applicantCountry = null;
    target.applicantSearch = null;
  }
}
