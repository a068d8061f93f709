/*
 * Wires the six views of the check-in settings screen into the activity's fields and clears them
 * again. bind looks each view up by its resource id through the finder and casts it to the field's
 * type, passing a field label for error text. unbind sets the same six fields back to null, so the
 * activity must not touch them after it.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CheckingInSetActivity$$ViewBinder<T extends CheckingInSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a layout lacking any of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.act_checking_in_set_time, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(view, R.id.act_checking_in_set_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.act_checking_in_set_time_text, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.act_checking_in_set_time_text, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.act_checking_in_set_on_duty_remind, "field 'llOnDutyRemind'");
    target.llOnDutyRemind = (LinearLayout) finder.castView(view, R.id.act_checking_in_set_on_duty_remind, "field 'llOnDutyRemind'");
    view = finder.findRequiredView(source, R.id.act_checking_in_set_on_duty_remind_text, "field 'tvOnDutyRemind'");
    target.tvOnDutyRemind = (TextView) finder.castView(view, R.id.act_checking_in_set_on_duty_remind_text, "field 'tvOnDutyRemind'");
    view = finder.findRequiredView(source, R.id.act_checking_in_set_off_duty_remind, "field 'llOffDutyRemind'");
    target.llOffDutyRemind = (LinearLayout) finder.castView(view, R.id.act_checking_in_set_off_duty_remind, "field 'llOffDutyRemind'");
    view = finder.findRequiredView(source, R.id.act_checking_in_set_off_duty_remind_text, "field 'tvOffDutyRemind'");
    target.tvOffDutyRemind = (TextView) finder.castView(view, R.id.act_checking_in_set_off_duty_remind_text, "field 'tvOffDutyRemind'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a binding added above needs a matching null here.
    target.llTime = null;
    target.tvTime = null;
    target.llOnDutyRemind = null;
    target.tvOnDutyRemind = null;
    target.llOffDutyRemind = null;
    target.tvOffDutyRemind = null;
  }
}
