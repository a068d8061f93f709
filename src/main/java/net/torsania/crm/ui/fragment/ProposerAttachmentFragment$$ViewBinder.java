/*
 * Connects the ten view fields of ProposerAttachmentFragment to its layout. These are two
 * InfoLayout rows for license type and card number, four RecyclerViews for the attachment groups,
 * and one hint TextView per group. bind does a required lookup and then a cast for each field, and
 * unbind sets all ten back to null.
 */
package net.torsania.crm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class ProposerAttachmentFragment$$ViewBinder<T extends ProposerAttachmentFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a view by id, failing if it is absent, and then casts it to the
    // field's declared type. The quoted description names the field in any error message.
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_license_type, "field 'licenseType'");
    target.licenseType = finder.castView(view, R.id.fragment_proposer_attachment_license_type, "field 'licenseType'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_card_no, "field 'cardNo'");
    target.cardNo = finder.castView(view, R.id.fragment_proposer_attachment_card_no, "field 'cardNo'");
    // Each attachment group has its own list id, bound in the fragment's order: license, license
    // translation, ID card, office seal.
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_license, "field 'rvLicense'");
    target.rvLicense = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_license, "field 'rvLicense'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_license_translate, "field 'rvLicenseTranslate'");
    target.rvLicenseTranslate = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_license_translate, "field 'rvLicenseTranslate'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_id_card, "field 'rvIdCard'");
    target.rvIdCard = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_id_card, "field 'rvIdCard'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_office_seal, "field 'rvOfficeSeal'");
    target.rvOfficeSeal = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_office_seal, "field 'rvOfficeSeal'");
    // Hint ids mirror the list ids with a _hint ending, and each hint pairs with the list of the
    // same name; setData shows or hides each pair together.
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_license_hint, "field 'tvLicenseHint'");
    target.tvLicenseHint = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_license_hint, "field 'tvLicenseHint'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_license_translate_hint, "field 'tvLicenseTranslateHint'");
    target.tvLicenseTranslateHint = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_license_translate_hint, "field 'tvLicenseTranslateHint'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_id_card_hint, "field 'tvIdCardHint'");
    target.tvIdCardHint = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_id_card_hint, "field 'tvIdCardHint'");
    view = finder.findRequiredView(source, R.id.fragment_proposer_attachment_recyclerview_office_seal_hint, "field 'tvOfficeSealHint'");
    target.tvOfficeSealHint = finder.castView(view, R.id.fragment_proposer_attachment_recyclerview_office_seal_hint, "field 'tvOfficeSealHint'");
  }

  /**
   * Clears every bound field so the fragment keeps no view references. setData must not run
   * between this and the next bind, since it dereferences these fields.
   */
  @Override public void unbind(T target) {
    target.licenseType = null;
    target.cardNo = null;
    target.rvLicense = null;
    target.rvLicenseTranslate = null;
    target.rvIdCard = null;
    target.rvOfficeSeal = null;
    target.tvLicenseHint = null;
    target.tvLicenseTranslateHint = null;
    target.tvIdCardHint = null;
    target.tvOfficeSealHint = null;
  }
}
