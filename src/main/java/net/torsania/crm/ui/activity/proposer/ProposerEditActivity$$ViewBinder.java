/*
 * Connects the editing activity's widget fields to the views in its layout, and clears them again.
 * bind looks up each resource id under source through the Finder. findRequiredView throws when a
 * view is missing, and castView throws when the view is not of the field's type; otherwise the
 * view is assigned straight into the target's field. unbind sets every one of those fields back to
 * null. bind has to run before the activity uses any of these fields, because its listener and
 * image-list setup dereference them.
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
 * Typed on T, so one binder serves ProposerEditActivity and any subclass of it. Fields are written
 * directly, so in the activity they must stay non-private and keep these exact names.
 */
public class ProposerEditActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.proposer.ProposerEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls below finds one required view by id under the source root and casts it into
   * the matching field. The quoted description only labels the field in the Finder's error
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as the scratch holder for every lookup before its cast.
    View view;
    // The activity attaches a scroll listener to this scroll view that hides the soft keyboard.
    view = finder.findRequiredView(source, R.id.act_proposer_edit_scrollview, "field 'auxNestedScrollView'");
    target.auxNestedScrollView = finder.castView(view, R.id.act_proposer_edit_scrollview, "field 'auxNestedScrollView'");
    // linearLayout is the container whose direct children the activity's show and hide helpers
    // walk.
    view = finder.findRequiredView(source, R.id.act_proposer_edit_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.act_proposer_edit_layout, "field 'linearLayout'");
    // Cancel and save are RippleTextViews, so the field types in the activity must match that
    // class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.act_proposer_edit_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.act_proposer_edit_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.act_proposer_edit_save, "field 'tvSave'");
    // From here the form splits into BaseSelectLayout pickers and BaseEditLayout text inputs.
    // Changing a field's declared class without changing the view in the layout makes castView
    // fail at this point.
    view = finder.findRequiredView(source, R.id.act_proposer_edit_proposer_name, "field 'proposerName'");
    target.proposerName = finder.castView(view, R.id.act_proposer_edit_proposer_name, "field 'proposerName'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_proposer_type, "field 'proposerType'");
    target.proposerType = finder.castView(view, R.id.act_proposer_edit_proposer_type, "field 'proposerType'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_country, "field 'proposerCountry'");
    target.proposerCountry = finder.castView(view, R.id.act_proposer_edit_country, "field 'proposerCountry'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_postcode, "field 'postcode'");
    target.postcode = finder.castView(view, R.id.act_proposer_edit_postcode, "field 'postcode'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_proposer_location, "field 'proposerLocation'");
    target.proposerLocation = finder.castView(view, R.id.act_proposer_edit_proposer_location, "field 'proposerLocation'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_proposer_address, "field 'proposerAddress'");
    target.proposerAddress = finder.castView(view, R.id.act_proposer_edit_proposer_address, "field 'proposerAddress'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_proposer_name_en, "field 'proposerNameEN'");
    target.proposerNameEN = finder.castView(view, R.id.act_proposer_edit_proposer_name_en, "field 'proposerNameEN'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_proposer_address_en, "field 'proposerAddressEN'");
    target.proposerAddressEN = finder.castView(view, R.id.act_proposer_edit_proposer_address_en, "field 'proposerAddressEN'");
    // tvReselect opens the contact chooser, and the contact fields bound after it are refilled
    // from the chooser's result.
    view = finder.findRequiredView(source, R.id.act_proposer_edit_reselect, "field 'tvReselect'");
    target.tvReselect = finder.castView(view, R.id.act_proposer_edit_reselect, "field 'tvReselect'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_contacts_name, "field 'contactsName'");
    target.contactsName = finder.castView(view, R.id.act_proposer_edit_contacts_name, "field 'contactsName'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_contacts_phone, "field 'contactsPhone'");
    target.contactsPhone = finder.castView(view, R.id.act_proposer_edit_contacts_phone, "field 'contactsPhone'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_contacts_gander, "field 'contactsGander'");
    target.contactsGander = finder.castView(view, R.id.act_proposer_edit_contacts_gander, "field 'contactsGander'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_contacts_email, "field 'contactsEmail'");
    target.contactsEmail = finder.castView(view, R.id.act_proposer_edit_contacts_email, "field 'contactsEmail'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_contacts_email_location, "field 'contactsEmailLocation'");
    target.contactsEmailLocation = finder.castView(view, R.id.act_proposer_edit_contacts_email_location, "field 'contactsEmailLocation'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_contacts_address, "field 'contactsAddress'");
    target.contactsAddress = finder.castView(view, R.id.act_proposer_edit_contacts_address, "field 'contactsAddress'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_contacts_tel, "field 'contactsTel'");
    target.contactsTel = finder.castView(view, R.id.act_proposer_edit_contacts_tel, "field 'contactsTel'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_idcard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.act_proposer_edit_idcard, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_license_type, "field 'licenseType'");
    target.licenseType = finder.castView(view, R.id.act_proposer_edit_license_type, "field 'licenseType'");
    // The four RecyclerViews hold the image groups. The activity gives each one an adapter in
    // initImgSelecter, which only works once they are bound here.
    view = finder.findRequiredView(source, R.id.act_proposer_edit_recyclerview_license, "field 'rvLicense'");
    target.rvLicense = finder.castView(view, R.id.act_proposer_edit_recyclerview_license, "field 'rvLicense'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_recyclerview_license_translate, "field 'rvLicenseTranslate'");
    target.rvLicenseTranslate = finder.castView(view, R.id.act_proposer_edit_recyclerview_license_translate, "field 'rvLicenseTranslate'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_recyclerview_id_card, "field 'rvIDCard'");
    target.rvIDCard = finder.castView(view, R.id.act_proposer_edit_recyclerview_id_card, "field 'rvIDCard'");
    view = finder.findRequiredView(source, R.id.act_proposer_edit_recyclerview_office_seal, "field 'rvOfficeSeal'");
    target.rvOfficeSeal = finder.castView(view, R.id.act_proposer_edit_recyclerview_office_seal, "field 'rvOfficeSeal'");
    // llLicense wraps the license views but is bound last. Order does not matter, because each
    // lookup searches from source independently.
    view = finder.findRequiredView(source, R.id.act_proposer_edit_license_layout, "field 'llLicense'");
    target.llLicense = finder.castView(view, R.id.act_proposer_edit_license_layout, "field 'llLicense'");
  }

  /**
   * Clears every bound reference so the views are no longer held through the activity. Any later
   * use of these fields before another bind sees null.
   */
  @Override
  public void unbind(T target) {
    target.auxNestedScrollView = null;
    target.linearLayout = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.proposerName = null;
    target.proposerType = null;
    target.proposerCountry = null;
    target.postcode = null;
    target.proposerLocation = null;
    target.proposerAddress = null;
    target.proposerNameEN = null;
    target.proposerAddressEN = null;
    target.tvReselect = null;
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
