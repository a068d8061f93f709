/*
 * Generated ButterKnife binder that looks up each view of SelectAddActivity by its resource id,
 * casts it, and stores it in the activity's matching package-visible field. Unbinding clears the
 * same fields to null.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The type parameter lets one binder serve SelectAddActivity and any subclass of it, because only
 * fields it declares are touched.
 */
public class SelectAddActivity$$ViewBinder<T extends SelectAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks the id, so
   * every one of these ids must exist in the inflated layout; castView reports a type mismatch the
   * same way.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_selec_add_customer, "field 'llCustomer'");
    target.llCustomer = finder.<LinearLayout>castView(view, R.id.act_selec_add_customer, "field 'llCustomer'");
    view = finder.findRequiredView(source, R.id.act_selec_add_proposer, "field 'llProposer'");
    target.llProposer = finder.<LinearLayout>castView(view, R.id.act_selec_add_proposer, "field 'llProposer'");
    view = finder.findRequiredView(source, R.id.act_selec_add_contacts, "field 'llContacts'");
    target.llContacts = finder.<LinearLayout>castView(view, R.id.act_selec_add_contacts, "field 'llContacts'");
    view = finder.findRequiredView(source, R.id.act_selec_add_talk_record, "field 'llTalkRecord'");
    target.llTalkRecord = finder.<LinearLayout>castView(view, R.id.act_selec_add_talk_record, "field 'llTalkRecord'");
    view = finder.findRequiredView(source, R.id.act_selec_add_task, "field 'llTask'");
    target.llTask = finder.<LinearLayout>castView(view, R.id.act_selec_add_task, "field 'llTask'");
    view = finder.findRequiredView(source, R.id.act_selec_add_xyd, "field 'llXyd'");
    target.llXyd = finder.<LinearLayout>castView(view, R.id.act_selec_add_xyd, "field 'llXyd'");
    view = finder.findRequiredView(source, R.id.act_selec_add_close, "field 'ivClose'");
    target.ivClose = finder.<ImageView>castView(view, R.id.act_selec_add_close, "field 'ivClose'");
    // vBG is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.act_select_add_bg, "field 'vBG'");
    target.vBG = view;
    view = finder.findRequiredView(source, R.id.act_select_add_bottom_bg, "field 'bottomBG'");
    target.bottomBG = finder.<RelativeLayout>castView(view, R.id.act_select_add_bottom_bg, "field 'bottomBG'");
  }

  /**
   * Nulls every field bound above so the views can be released once the activity no longer needs
   * them.
   */
  @Override public void unbind(T target) {
    target.llCustomer = null;
    target.llProposer = null;
    target.llContacts = null;
    target.llTalkRecord = null;
    target.llTask = null;
    target.llXyd = null;
    target.ivClose = null;
    target.vBG = null;
    target.bottomBG = null;
  }
}
