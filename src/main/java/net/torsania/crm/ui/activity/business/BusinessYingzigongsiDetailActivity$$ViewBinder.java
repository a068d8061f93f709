/*
 * Copies the detail screen's seven annotated view fields out of the inflated layout and clears
 * them again. bind looks each id up with findRequiredView, which throws when the id is absent from
 * the layout. castView then converts the found view to the field's declared type. unbind sets the
 * same seven fields to null so the activity stops referencing its views. Every id and field name
 * here has to match the @Bind annotations in the activity.
 */
package net.torsania.crm.ui.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleLinearLayout;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class BusinessYingzigongsiDetailActivity$$ViewBinder<T extends BusinessYingzigongsiDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view variable for all seven lookups; the quoted field name only labels the
   * error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_business_resource_yingzigongsi_detail_legalperson, "field 'llLegalPerson'");
    target.llLegalPerson = finder.castView(view, R.id.act_business_resource_yingzigongsi_detail_legalperson, "field 'llLegalPerson'");
    view = finder.findRequiredView(source, R.id.act_business_resource_yingzigongsi_detail_delivery_date, "field 'llDeliveryDate'");
    target.llDeliveryDate = finder.castView(view, R.id.act_business_resource_yingzigongsi_detail_delivery_date, "field 'llDeliveryDate'");
    view = finder.findRequiredView(source, R.id.act_business_yingzigongsi_detail_layout, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.act_business_yingzigongsi_detail_layout, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.act_business_yingzigongsi_detail_img, "field 'img'");
    target.img = finder.castView(view, R.id.act_business_yingzigongsi_detail_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.act_business_yingzigongsi_detail_filename, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_business_yingzigongsi_detail_filename, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_business_yingzigongsi_detail_img_filesize, "field 'tvFilesize'");
    target.tvFilesize = finder.castView(view, R.id.act_business_yingzigongsi_detail_img_filesize, "field 'tvFilesize'");
    view = finder.findRequiredView(source, R.id.act_business_yingzigongsi_detail_extract, "field 'llExtract'");
    target.llExtract = finder.castView(view, R.id.act_business_yingzigongsi_detail_extract, "field 'llExtract'");
  }

  /**
   * Must null exactly the fields that bind assigned; a field added to bind but not here keeps its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.llLegalPerson = null;
    target.llDeliveryDate = null;
    target.llFile = null;
    target.img = null;
    target.tvName = null;
    target.tvFilesize = null;
    target.llExtract = null;
  }
}
