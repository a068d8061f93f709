/*
 * Connects the fields of an InventorEditActivity to the views of its layout and releases them
 * again, following ButterKnife's ViewBinder contract. bind runs once per view tree: for each field
 * it asks the Finder for the view with a fixed resource id, casts it to the field's declared type
 * and assigns it. unbind clears the same twenty-one fields to null. bind has to run before the
 * activity reads any of these fields, because each of them is null until it is assigned here.
 */
package net.torsania.crm.ui.activity.inventor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

/**
 * The type bound ties this binder to InventorEditActivity or a subclass, so each assignment below
 * can reach the package-private fields declared there directly.
 */
public class InventorEditActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.inventor.InventorEditActivity > implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source holds no view with the given id, so a layout missing any
   * of these ids stops binding at the first missing one, and the quoted text names the field in
   * that error. castView then casts to the field's type, and a view of another class fails at that
   * point too.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The pairs of lines below do not depend on one another;
    // their order only decides which missing or mistyped view is reported first.
    View view;
    view = finder.findRequiredView(source, R.id.act_inventor_edit_customer_scrollview, "field 'auxNestedScrollView'");
    target.auxNestedScrollView = finder.castView(view, R.id.act_inventor_edit_customer_scrollview, "field 'auxNestedScrollView'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.act_inventor_edit_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.act_inventor_edit_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.act_inventor_edit_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_recyclerview_idcard, "field 'rvIDCard'");
    target.rvIDCard = finder.castView(view, R.id.act_inventor_edit_recyclerview_idcard, "field 'rvIDCard'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_name, "field 'name'");
    target.name = finder.castView(view, R.id.act_inventor_edit_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_name_en, "field 'nameEN'");
    target.nameEN = finder.castView(view, R.id.act_inventor_edit_name_en, "field 'nameEN'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_first_inventor, "field 'firstInventor'");
    target.firstInventor = finder.castView(view, R.id.act_inventor_edit_first_inventor, "field 'firstInventor'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_license_type, "field 'licenseType'");
    target.licenseType = finder.castView(view, R.id.act_inventor_edit_license_type, "field 'licenseType'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_cardno, "field 'cardNO'");
    target.cardNO = finder.castView(view, R.id.act_inventor_edit_cardno, "field 'cardNO'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_country, "field 'country'");
    target.country = finder.castView(view, R.id.act_inventor_edit_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_location, "field 'location'");
    target.location = finder.castView(view, R.id.act_inventor_edit_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_address, "field 'address'");
    target.address = finder.castView(view, R.id.act_inventor_edit_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_address_en, "field 'addressEN'");
    target.addressEN = finder.castView(view, R.id.act_inventor_edit_address_en, "field 'addressEN'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_email, "field 'email'");
    target.email = finder.castView(view, R.id.act_inventor_edit_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.act_inventor_edit_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.act_inventor_edit_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.act_inventor_edit_qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_default, "field 'isDefault'");
    target.isDefault = finder.castView(view, R.id.act_inventor_edit_default, "field 'isDefault'");
    view = finder.findRequiredView(source, R.id.act_inventor_edit_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.act_inventor_edit_remark, "field 'remark'");
    // llLicense is bound last and is cleared last in unbind, so the two methods cover the same set
    // of fields in the same order.
    view = finder.findRequiredView(source, R.id.act_inventor_edit_license_layout, "field 'llLicense'");
    target.llLicense = finder.castView(view, R.id.act_inventor_edit_license_layout, "field 'llLicense'");
  }

  /**
   * Clears every reference that bind set, so a target that outlives its view tree no longer keeps
   * those views reachable; listeners registered by the activity itself are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.auxNestedScrollView = null;
    target.linearLayout = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.rvIDCard = null;
    target.name = null;
    target.nameEN = null;
    target.firstInventor = null;
    target.licenseType = null;
    target.cardNO = null;
    target.country = null;
    target.location = null;
    target.address = null;
    target.addressEN = null;
    target.email = null;
    target.phone = null;
    target.tel = null;
    target.qq = null;
    target.isDefault = null;
    target.remark = null;
    target.llLicense = null;
  }
}
