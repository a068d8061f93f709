/*
 * Binds the scan check-in activity's fourteen view fields to views in its inflated layout and
 * clears them again. bind uses the same two-step pattern for every field: findRequiredView looks
 * up the id in source, and castView converts the result to the field's type before it is assigned
 * on the target. unbind nulls exactly the fields that bind set, so the activity holds no view
 * references after it runs.
 */
package net.torsania.crm.ui.activity.meeting;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ScanCheckingInQrCodesActivity$$ViewBinder<T extends ScanCheckingInQrCodesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its target field
    // straight after the cast and is not needed again.
    View view;
    // A required lookup fails if the id is missing from the layout, and the quoted field name
    // tells which field could not be bound.
    view = finder.findRequiredView(source, R.id.act_qr_camera_checkingin_layout, "field 'svCheckingIn'");
    // The same id and description are passed to castView so that a view of the wrong type is
    // reported against the same field.
    target.svCheckingIn = finder.castView(view, R.id.act_qr_camera_checkingin_layout, "field 'svCheckingIn'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_qr_camera_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.act_qr_camera_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.act_qr_camera_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_qr_camera_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.act_qr_camera_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.act_qr_camera_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_idcard, "field 'tvIDcard'");
    target.tvIDcard = finder.castView(view, R.id.act_qr_camera_idcard, "field 'tvIDcard'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.act_qr_camera_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.act_qr_camera_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_service_staff, "field 'tvServiceStaff'");
    target.tvServiceStaff = finder.castView(view, R.id.act_qr_camera_service_staff, "field 'tvServiceStaff'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_checkingin_status, "field 'tvCheckinginStatus'");
    target.tvCheckinginStatus = finder.castView(view, R.id.act_qr_camera_checkingin_status, "field 'tvCheckinginStatus'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_checkingin_time, "field 'tvCheckinginTime'");
    target.tvCheckinginTime = finder.castView(view, R.id.act_qr_camera_checkingin_time, "field 'tvCheckinginTime'");
    view = finder.findRequiredView(source, R.id.act_qr_camera_checkingin, "field 'tvCheckingin'");
    target.tvCheckingin = finder.castView(view, R.id.act_qr_camera_checkingin, "field 'tvCheckingin'");
  }

  /**
   * Reverses bind field by field, and any field added to bind needs a matching line here so the
   * view is released.
   */
  @Override
  public void unbind(T target) {
    target.svCheckingIn = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvIDcard = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvServiceStaff = null;
    target.tvCheckinginStatus = null;
    target.tvCheckinginTime = null;
    target.tvCheckingin = null;
  }
}
