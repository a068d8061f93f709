/*
 * Connects each widget field of the customer edit screen to its view in the layout, and releases
 * those fields again. bind looks up every view by resource ID through the Finder, which fails if
 * the view is absent, and casts it to the field's declared type. unbind sets the same fields back
 * to null. The activity's fields are only usable between a bind and the next unbind.
 */
package net.torsania.crm.ui.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The type parameter lets this binder fill the fields of CustomerEditActivity or of any subclass
 * of it. Because the fields are written directly from another class, they must not be private.
 */
public class CustomerEditActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.customer.CustomerEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. The third argument of each call names the
    // target field and is used only in the error text when the view is missing or has the wrong
    // class.
    View view;
    // A missing view stops binding at the first absent ID, so any fields after it in this sequence
    // stay unset.
    view = finder.findRequiredView(source, R.id.act_customer_edit_scrollview, "field 'auxNestedScrollView'");
    target.auxNestedScrollView = finder.castView(view, R.id.act_customer_edit_scrollview, "field 'auxNestedScrollView'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_intention, "field 'intention'");
    target.intention = finder.castView(view, R.id.act_customer_edit_intention, "field 'intention'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_source, "field 'source'");
    target.source = finder.castView(view, R.id.act_customer_edit_source, "field 'source'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_customer_type, "field 'customerType'");
    target.customerType = finder.castView(view, R.id.act_customer_edit_customer_type, "field 'customerType'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_custom_group, "field 'customGroup'");
    target.customGroup = finder.castView(view, R.id.act_customer_edit_custom_group, "field 'customGroup'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_location, "field 'location'");
    target.location = finder.castView(view, R.id.act_customer_edit_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_level, "field 'level'");
    target.level = finder.castView(view, R.id.act_customer_edit_level, "field 'level'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_big_chance, "field 'bigChance'");
    target.bigChance = finder.castView(view, R.id.act_customer_edit_big_chance, "field 'bigChance'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_trade, "field 'trade'");
    target.trade = finder.castView(view, R.id.act_customer_edit_trade, "field 'trade'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.act_customer_edit_customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_register_fee, "field 'registerFee'");
    target.registerFee = finder.castView(view, R.id.act_customer_edit_register_fee, "field 'registerFee'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_postcode, "field 'postCode'");
    target.postCode = finder.castView(view, R.id.act_customer_edit_postcode, "field 'postCode'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_website, "field 'website'");
    target.website = finder.castView(view, R.id.act_customer_edit_website, "field 'website'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.act_customer_edit_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_address, "field 'address'");
    target.address = finder.castView(view, R.id.act_customer_edit_address, "field 'address'");
    // Cancel and save are cast to RippleTextView, which matches their declared field type. A view
    // of any other class in the layout would fail this cast.
    view = finder.findRequiredView(source, R.id.act_customer_edit_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.act_customer_edit_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.act_customer_edit_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.act_customer_edit_save, "field 'tvSave'");
  }

  /**
   * Clears all seventeen fields set in bind, in the same order, so the activity drops its
   * references to the views. Any access to these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.auxNestedScrollView = null;
    target.intention = null;
    target.source = null;
    target.customerType = null;
    target.customGroup = null;
    target.location = null;
    target.level = null;
    target.bigChance = null;
    target.trade = null;
    target.customerName = null;
    target.registerFee = null;
    target.postCode = null;
    target.website = null;
    target.remark = null;
    target.address = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
