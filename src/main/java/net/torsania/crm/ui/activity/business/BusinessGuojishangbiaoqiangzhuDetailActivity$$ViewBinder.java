/*
 * Connects the detail activity's package-private view fields to the views of its layout: bind
 * looks up each of the seven views in the source by resource id and assigns it, cast to the
 * field's type, while unbind clears the same seven fields. The ids here must match the activity's
 * @Bind annotations, since the activity reads these fields after binding.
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

/**
 * The type bound T lets one binder serve the activity or any subclass of it, because it only
 * assigns fields declared on the activity.
 */
public class BusinessGuojishangbiaoqiangzhuDetailActivity$$ViewBinder<T extends BusinessGuojishangbiaoqiangzhuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout, so a removed or renamed view shows up at bind time rather than as a later
    // null.
    view = finder.findRequiredView(source, R.id.act_business_resource_guojishangbiaoqiangzhu_detail_legalperson, "field 'llLegalPerson'");
    // castView casts to the field's declared type, so llFile comes out as a RippleLinearLayout and
    // img as an ImageView; a layout using another view class fails here.
    target.llLegalPerson = finder.castView(view, R.id.act_business_resource_guojishangbiaoqiangzhu_detail_legalperson, "field 'llLegalPerson'");
    view = finder.findRequiredView(source, R.id.act_business_resource_guojishangbiaoqiangzhu_detail_delivery_date, "field 'llDeliveryDate'");
    target.llDeliveryDate = finder.castView(view, R.id.act_business_resource_guojishangbiaoqiangzhu_detail_delivery_date, "field 'llDeliveryDate'");
    view = finder.findRequiredView(source, R.id.act_business_guojishangbiaoqiangzhu_detail_layout, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.act_business_guojishangbiaoqiangzhu_detail_layout, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.act_business_guojishangbiaoqiangzhu_detail_img, "field 'img'");
    target.img = finder.castView(view, R.id.act_business_guojishangbiaoqiangzhu_detail_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.act_business_guojishangbiaoqiangzhu_detail_filename, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_business_guojishangbiaoqiangzhu_detail_filename, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_business_guojishangbiaoqiangzhu_detail_img_filesize, "field 'tvFilesize'");
    target.tvFilesize = finder.castView(view, R.id.act_business_guojishangbiaoqiangzhu_detail_img_filesize, "field 'tvFilesize'");
    view = finder.findRequiredView(source, R.id.act_business_guojishangbiaoqiangzhu_detail_extract, "field 'llExtract'");
    target.llExtract = finder.castView(view, R.id.act_business_guojishangbiaoqiangzhu_detail_extract, "field 'llExtract'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released after unbinding; any code touching these
    // fields afterwards sees null.
    target.llLegalPerson = null;
    target.llDeliveryDate = null;
    target.llFile = null;
    target.img = null;
    target.tvName = null;
    target.tvFilesize = null;
    target.llExtract = null;
  }
}
