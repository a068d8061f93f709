/*
 * Binds BusinessGuojikehufenxiDetailActivity's views to its fields: the delivery-date InfoLayout,
 * the file row with its icon, name and size texts, and the extract row. bind finds each view by id
 * in source and casts it to the field's type; unbind sets all six fields to null.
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

public class BusinessGuojikehufenxiDetailActivity$$ViewBinder<T extends BusinessGuojikehufenxiDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All six lookups are required, so the layout returned by the activity's getLayoutID must
   * contain each id, and a missing one fails with the quoted field name. The delivery-date id uses
   * an act_business_resource_guojikehufenxi prefix, while the others use
   * act_business_guojikehufenxi.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_business_resource_guojikehufenxi_detail_delivery_date, "field 'llDeliveryDate'");
    target.llDeliveryDate = finder.castView(view, R.id.act_business_resource_guojikehufenxi_detail_delivery_date, "field 'llDeliveryDate'");
    view = finder.findRequiredView(source, R.id.act_business_guojikehufenxi_detail_layout, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.act_business_guojikehufenxi_detail_layout, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.act_business_guojikehufenxi_detail_img, "field 'img'");
    target.img = finder.castView(view, R.id.act_business_guojikehufenxi_detail_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.act_business_guojikehufenxi_detail_filename, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_business_guojikehufenxi_detail_filename, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_business_guojikehufenxi_detail_img_filesize, "field 'tvFilesize'");
    target.tvFilesize = finder.castView(view, R.id.act_business_guojikehufenxi_detail_img_filesize, "field 'tvFilesize'");
    view = finder.findRequiredView(source, R.id.act_business_guojikehufenxi_detail_extract, "field 'llExtract'");
    target.llExtract = finder.castView(view, R.id.act_business_guojikehufenxi_detail_extract, "field 'llExtract'");
  }

  /**
   * After this the activity holds no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.llDeliveryDate = null;
    target.llFile = null;
    target.img = null;
    target.tvName = null;
    target.tvFilesize = null;
    target.llExtract = null;
  }
}
