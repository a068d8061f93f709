/*
 * Binds the sbSwitch and rlRemain fields of RemindInfoActivity to the views with the matching ids
 * in the source, casting each one to its field type. unbind nulls both fields again.
 */
package net.torsania.crm.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

import custom.widgets.ripples.RippleRelativeLayout;

import net.torsania.crm.R;

public class RemindInfoActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.RemindInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id makes binding fail and names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_remind_info_switch, "field 'sbSwitch'");
    target.sbSwitch = finder.castView(view, R.id.act_remind_info_switch, "field 'sbSwitch'");
    view = finder.findRequiredView(source, R.id.act_remind_info_info_layout, "field 'rlRemain'");
    target.rlRemain = finder.castView(view, R.id.act_remind_info_info_layout, "field 'rlRemain'");
  }

  @Override public void unbind(T target) {
    target.sbSwitch = null;
    target.rlRemain = null;
  }
}
