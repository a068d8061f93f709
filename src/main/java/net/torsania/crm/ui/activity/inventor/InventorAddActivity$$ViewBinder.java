/*
 * Connects the add-inventor screen's layout to its activity. bind looks up each required view by
 * resource id through ButterKnife's Finder, casts it to the field's declared type and stores it
 * directly in the matching field of the target. unbind sets those same fields back to null. The 22
 * assignments in bind and the 22 nulls in unbind cover the same fields, so a field added to one
 * method must also be added to the other.
 */
package net.torsania.crm.ui.activity.inventor;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * T is the activity or a subclass of it, so this class in the same package can write target's
 * package-private fields directly. Making any of those fields private would stop this code from
 * compiling.
 */
public class InventorAddActivity$$ViewBinder<T extends InventorAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is only held until the cast that
        // follows it.
        View view;
        // If the id is not found in the hierarchy reached through source, findRequiredView fails
        // with an error that quotes the description string. Every id listed here must therefore
        // exist in the screen's layout.
        view = finder.findRequiredView(source, R.id.act_inventor_add_customer_scrollview, "field 'auxNestedScrollView'");
        // castView casts to the field's declared type, here AUXNestedScrollView. If the layout
        // uses a different widget class for this id, the cast fails with the same field
        // description.
        target.auxNestedScrollView = finder.castView(view, R.id.act_inventor_add_customer_scrollview, "field 'auxNestedScrollView'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'");
        target.tvExpandOrShrink = finder.castView(view, R.id.act_inventor_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_layout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.act_inventor_add_layout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.act_inventor_add_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.act_inventor_add_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_recyclerview_idcard, "field 'rvIDCard'");
        target.rvIDCard = finder.castView(view, R.id.act_inventor_add_recyclerview_idcard, "field 'rvIDCard'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_name, "field 'name'");
        target.name = finder.castView(view, R.id.act_inventor_add_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_name_en, "field 'nameEN'");
        target.nameEN = finder.castView(view, R.id.act_inventor_add_name_en, "field 'nameEN'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_first_inventor, "field 'firstInventor'");
        target.firstInventor = finder.castView(view, R.id.act_inventor_add_first_inventor, "field 'firstInventor'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_license_type, "field 'licenseType'");
        target.licenseType = finder.castView(view, R.id.act_inventor_add_license_type, "field 'licenseType'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_cardno, "field 'cardNO'");
        target.cardNO = finder.castView(view, R.id.act_inventor_add_cardno, "field 'cardNO'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_country, "field 'country'");
        target.country = finder.castView(view, R.id.act_inventor_add_country, "field 'country'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_location, "field 'location'");
        target.location = finder.castView(view, R.id.act_inventor_add_location, "field 'location'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_address, "field 'address'");
        target.address = finder.castView(view, R.id.act_inventor_add_address, "field 'address'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_address_en, "field 'addressEN'");
        target.addressEN = finder.castView(view, R.id.act_inventor_add_address_en, "field 'addressEN'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_email, "field 'email'");
        target.email = finder.castView(view, R.id.act_inventor_add_email, "field 'email'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.act_inventor_add_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_tel, "field 'tel'");
        target.tel = finder.castView(view, R.id.act_inventor_add_tel, "field 'tel'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_qq, "field 'qq'");
        target.qq = finder.castView(view, R.id.act_inventor_add_qq, "field 'qq'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_default, "field 'isDefault'");
        target.isDefault = finder.castView(view, R.id.act_inventor_add_default, "field 'isDefault'");
        view = finder.findRequiredView(source, R.id.act_inventor_add_remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.act_inventor_add_remark, "field 'remark'");
        // No lookup here depends on another, since each one only reads source and only writes its
        // own field, so their order can change freely.
        view = finder.findRequiredView(source, R.id.act_inventor_add_license_layout, "field 'llLicense'");
        target.llLicense = finder.castView(view, R.id.act_inventor_add_license_layout, "field 'llLicense'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views. The fields must not be
        // read again until bind runs.
        target.auxNestedScrollView = null;
        target.tvExpandOrShrink = null;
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
