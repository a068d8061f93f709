/*
 * Looks up each view of the add-proposer screen by resource id, casts it to the widget type of the
 * matching activity field, and stores it there. unbind later sets those same fields back to null.
 * ButterKnife passes a Finder that resolves ids against source, so bind must run after the layout
 * exists, and only then can the activity use its view fields. Each field the activity declares
 * with @Bind needs a lookup in bind and a null assignment in unbind. If either is missing, that
 * field stays unset or keeps holding a stale view.
 */
package net.torsania.crm.ui.activity.proposer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

/**
 * T is bounded by ProposerAddActivity so the binder can write the activity's package-private view
 * fields directly. That direct access only works while this class stays in the same package as the
 * activity.
 */
public class ProposerAddActivity$$ViewBinder<T extends ProposerAddActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Binds 30 fields. Each one takes two steps: a required lookup by id, then a checked cast to the
   * field's type. The quoted description names the field, and ButterKnife puts it in the error it
   * raises when the id is absent or the view has another type. A failure therefore points at the
   * exact field instead of failing later on a null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The scroll view comes first. The activity attaches a scroll listener to it that hides the
    // soft keyboard.
    View view = (View)finder.findRequiredView(source, R.id.act_proposer_add_scrollview, "field 'auxNestedScrollView'");
    target.auxNestedScrollView = ((AUXNestedScrollView)finder.castView(view, R.id.act_proposer_add_scrollview, "field 'auxNestedScrollView'"));
    View view1 = (View)finder.findRequiredView(source, R.id.act_proposer_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'");
    target.tvExpandOrShrink = ((TextView)finder.castView(view1, R.id.act_proposer_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'"));
    // This LinearLayout is the container whose direct children the activity hides or shows when
    // the optional fields collapse or expand.
    View view2 = (View)finder.findRequiredView(source, R.id.act_proposer_add_layout, "field 'linearLayout'");
    target.linearLayout = ((LinearLayout)finder.castView(view2, R.id.act_proposer_add_layout, "field 'linearLayout'"));
    View view3 = (View)finder.findRequiredView(source, R.id.act_proposer_add_cancel, "field 'tvCancel'");
    target.tvCancel = ((RippleTextView)finder.castView(view3, R.id.act_proposer_add_cancel, "field 'tvCancel'"));
    View view4 = (View)finder.findRequiredView(source, R.id.act_proposer_add_save, "field 'tvSave'");
    target.tvSave = ((RippleTextView)finder.castView(view4, R.id.act_proposer_add_save, "field 'tvSave'"));
    // Rows cast to BaseSelectLayout are tap-to-choose fields whose text comes from dialogs or
    // picker screens. Rows cast to BaseEditLayout are typed fields.
    View view5 = (View)finder.findRequiredView(source, R.id.act_proposer_add_customer, "field 'customer'");
    target.customer = ((BaseSelectLayout)finder.castView(view5, R.id.act_proposer_add_customer, "field 'customer'"));
    View view6 = (View)finder.findRequiredView(source, R.id.act_proposer_add_proposer_name, "field 'proposerName'");
    target.proposerName = ((BaseEditLayout)finder.castView(view6, R.id.act_proposer_add_proposer_name, "field 'proposerName'"));
    View view7 = (View)finder.findRequiredView(source, R.id.act_proposer_add_proposer_type, "field 'proposerType'");
    target.proposerType = ((BaseSelectLayout)finder.castView(view7, R.id.act_proposer_add_proposer_type, "field 'proposerType'"));
    View view8 = (View)finder.findRequiredView(source, R.id.act_proposer_add_country, "field 'proposerCountry'");
    target.proposerCountry = ((BaseSelectLayout)finder.castView(view8, R.id.act_proposer_add_country, "field 'proposerCountry'"));
    View view9 = (View)finder.findRequiredView(source, R.id.act_proposer_add_postcode, "field 'postcode'");
    target.postcode = ((BaseEditLayout)finder.castView(view9, R.id.act_proposer_add_postcode, "field 'postcode'"));
    View view10 = (View)finder.findRequiredView(source, R.id.act_proposer_add_proposer_location, "field 'proposerLocation'");
    target.proposerLocation = ((BaseSelectLayout)finder.castView(view10, R.id.act_proposer_add_proposer_location, "field 'proposerLocation'"));
    View view11 = (View)finder.findRequiredView(source, R.id.act_proposer_add_proposer_address, "field 'proposerAddress'");
    target.proposerAddress = ((BaseEditLayout)finder.castView(view11, R.id.act_proposer_add_proposer_address, "field 'proposerAddress'"));
    View view12 = (View)finder.findRequiredView(source, R.id.act_proposer_add_proposer_name_en, "field 'proposerNameEN'");
    target.proposerNameEN = ((BaseEditLayout)finder.castView(view12, R.id.act_proposer_add_proposer_name_en, "field 'proposerNameEN'"));
    View view13 = (View)finder.findRequiredView(source, R.id.act_proposer_add_proposer_address_en, "field 'proposerAddressEN'");
    target.proposerAddressEN = ((BaseEditLayout)finder.castView(view13, R.id.act_proposer_add_proposer_address_en, "field 'proposerAddressEN'"));
    // The reselect text and the contact picker row take turns on screen. Once a contact is chosen
    // the picker row is hidden and this one is shown.
    View view14 = (View)finder.findRequiredView(source, R.id.act_proposer_add_reselect, "field 'tvReselect'");
    target.tvReselect = ((TextView)finder.castView(view14, R.id.act_proposer_add_reselect, "field 'tvReselect'"));
    View view15 = (View)finder.findRequiredView(source, R.id.act_proposer_add_select_contacts, "field 'contacts'");
    target.contacts = ((BaseSelectLayout)finder.castView(view15, R.id.act_proposer_add_select_contacts, "field 'contacts'"));
    View view16 = (View)finder.findRequiredView(source, R.id.act_proposer_add_contacts_name, "field 'contactsName'");
    target.contactsName = ((BaseEditLayout)finder.castView(view16, R.id.act_proposer_add_contacts_name, "field 'contactsName'"));
    View view17 = (View)finder.findRequiredView(source, R.id.act_proposer_add_contacts_phone, "field 'contactsPhone'");
    target.contactsPhone = ((BaseEditLayout)finder.castView(view17, R.id.act_proposer_add_contacts_phone, "field 'contactsPhone'"));
    View view18 = (View)finder.findRequiredView(source, R.id.act_proposer_add_contacts_gander, "field 'contactsGander'");
    target.contactsGander = ((BaseSelectLayout)finder.castView(view18, R.id.act_proposer_add_contacts_gander, "field 'contactsGander'"));
    View view19 = (View)finder.findRequiredView(source, R.id.act_proposer_add_contacts_email, "field 'contactsEmail'");
    target.contactsEmail = ((BaseEditLayout)finder.castView(view19, R.id.act_proposer_add_contacts_email, "field 'contactsEmail'"));
    View view20 = (View)finder.findRequiredView(source, R.id.act_proposer_add_contacts_email_location, "field 'contactsEmailLocation'");
    target.contactsEmailLocation = ((BaseSelectLayout)finder.castView(view20, R.id.act_proposer_add_contacts_email_location, "field 'contactsEmailLocation'"));
    View view21 = (View)finder.findRequiredView(source, R.id.act_proposer_add_contacts_address, "field 'contactsAddress'");
    target.contactsAddress = ((BaseEditLayout)finder.castView(view21, R.id.act_proposer_add_contacts_address, "field 'contactsAddress'"));
    View view22 = (View)finder.findRequiredView(source, R.id.act_proposer_add_contacts_tel, "field 'contactsTel'");
    target.contactsTel = ((BaseEditLayout)finder.castView(view22, R.id.act_proposer_add_contacts_tel, "field 'contactsTel'"));
    View view23 = (View)finder.findRequiredView(source, R.id.act_proposer_add_idcard, "field 'idCard'");
    target.idCard = ((BaseEditLayout)finder.castView(view23, R.id.act_proposer_add_idcard, "field 'idCard'"));
    View view24 = (View)finder.findRequiredView(source, R.id.act_proposer_add_license_type, "field 'licenseType'");
    target.licenseType = ((BaseSelectLayout)finder.castView(view24, R.id.act_proposer_add_license_type, "field 'licenseType'"));
    // The four RecyclerViews get their layout managers and image adapters later, in the activity's
    // image setup, not here.
    View view25 = (View)finder.findRequiredView(source, R.id.act_proposer_add_recyclerview_license, "field 'rvLicense'");
    target.rvLicense = ((RecyclerView)finder.castView(view25, R.id.act_proposer_add_recyclerview_license, "field 'rvLicense'"));
    View view26 = (View)finder.findRequiredView(source, R.id.act_proposer_add_recyclerview_license_translate, "field 'rvLicenseTranslate'");
    target.rvLicenseTranslate = ((RecyclerView)finder.castView(view26, R.id.act_proposer_add_recyclerview_license_translate, "field 'rvLicenseTranslate'"));
    View view27 = (View)finder.findRequiredView(source, R.id.act_proposer_add_recyclerview_id_card, "field 'rvIDCard'");
    target.rvIDCard = ((RecyclerView)finder.castView(view27, R.id.act_proposer_add_recyclerview_id_card, "field 'rvIDCard'"));
    View view28 = (View)finder.findRequiredView(source, R.id.act_proposer_add_recyclerview_office_seal, "field 'rvOfficeSeal'");
    target.rvOfficeSeal = ((RecyclerView)finder.castView(view28, R.id.act_proposer_add_recyclerview_office_seal, "field 'rvOfficeSeal'"));
    // This layout wraps the document image sections, which are hidden while the form is collapsed.
    View view29 = (View)finder.findRequiredView(source, R.id.act_proposer_add_license_layout, "field 'llLicense'");
    target.llLicense = ((LinearLayout)finder.castView(view29, R.id.act_proposer_add_license_layout, "field 'llLicense'"));
  }
  
  /**
   * Sets all 30 view fields bound above to null so the activity no longer holds those views. Any
   * activity code that reads one of these fields after this point gets null. Listeners set on the
   * views are not removed here.
   */
  @Override
  public void unbind(T target)
  {
    target.auxNestedScrollView = null;
    target.tvExpandOrShrink = null;
    target.linearLayout = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.customer = null;
    target.proposerName = null;
    target.proposerType = null;
    target.proposerCountry = null;
    target.postcode = null;
    target.proposerLocation = null;
    target.proposerAddress = null;
    target.proposerNameEN = null;
    target.proposerAddressEN = null;
    target.tvReselect = null;
    target.contacts = null;
    target.contactsName = null;
    target.contactsPhone = null;
    target.contactsGander = null;
    target.contactsEmail = null;
    target.contactsEmailLocation = null;
    target.contactsAddress = null;
    target.contactsTel = null;
    target.idCard = null;
    target.licenseType = null;
    target.rvLicense = null;
    target.rvLicenseTranslate = null;
    target.rvIDCard = null;
    target.rvOfficeSeal = null;
    target.llLicense = null;
  }
}
