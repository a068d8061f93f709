/*
 * Copies the views of the attendance check-in list screen into the fields of a
 * CheckinginListActivity, or a subclass, and later clears them. ButterKnife calls bind with a
 * Finder and a source holding the view hierarchy. Each field is filled by looking up its resource
 * id and then casting the view to the field's declared type. unbind sets each of those fields back
 * to null, and both methods cover the same seventeen fields.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

/**
 * The fields are assigned directly through the target reference, so they must be visible from this
 * package; the activity declares them with package access, and the type bound lets the binder
 * serve subclasses too.
 */
public class CheckinginListActivity$$ViewBinder<T extends CheckinginListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local View is reused for every lookup, and each value is consumed by the castView on the
    // following line before it is overwritten.
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted field description
    // appears in that failure, so a missing view is reported by field name at bind time instead of
    // surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    // castView converts the found view to the field's type, here TitleNormal; a layout element of
    // another type makes binding fail with the same field description instead of leaving a wrongly
    // typed reference.
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_scrolllayout, "field 'llScroll'");
    target.llScroll = finder.castView(view, R.id.act_checking_in_list_scrolllayout, "field 'llScroll'");
    // The refresh layout is required because the activity sets its colour scheme and refresh
    // listener during setup.
    view = finder.findRequiredView(source, R.id.act_checking_in_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_checking_in_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_checking_in_list_recyclerview, "field 'recyclerView'");
    // rvStart and rvEnd are bound alongside the main list; the activity fills them with punches at
    // or before on-duty time and at or after off-duty time.
    view = finder.findRequiredView(source, R.id.act_checking_in_list_recyclerview_start, "field 'rvStart'");
    target.rvStart = finder.castView(view, R.id.act_checking_in_list_recyclerview_start, "field 'rvStart'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_recyclerview_end, "field 'rvEnd'");
    target.rvEnd = finder.castView(view, R.id.act_checking_in_list_recyclerview_end, "field 'rvEnd'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_set, "field 'llSet'");
    target.llSet = finder.castView(view, R.id.act_checking_in_list_set, "field 'llSet'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_on_duty, "field 'llOnDuty'");
    target.llOnDuty = finder.castView(view, R.id.act_checking_in_list_on_duty, "field 'llOnDuty'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_on_duty_time, "field 'tvOnDuty'");
    target.tvOnDuty = finder.castView(view, R.id.act_checking_in_list_on_duty_time, "field 'tvOnDuty'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_off_duty, "field 'llOffDuty'");
    target.llOffDuty = finder.castView(view, R.id.act_checking_in_list_off_duty, "field 'llOffDuty'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_off_duty_time, "field 'tvOffDuty'");
    target.tvOffDuty = finder.castView(view, R.id.act_checking_in_list_off_duty_time, "field 'tvOffDuty'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_select_time, "field 'llSelectTime'");
    target.llSelectTime = finder.castView(view, R.id.act_checking_in_list_select_time, "field 'llSelectTime'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_select_time_text, "field 'tvSelectTime'");
    target.tvSelectTime = finder.castView(view, R.id.act_checking_in_list_select_time_text, "field 'tvSelectTime'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_statistics, "field 'llStatistics'");
    target.llStatistics = finder.castView(view, R.id.act_checking_in_list_statistics, "field 'llStatistics'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.act_checking_in_list_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.act_checking_in_list_select_time_text_today, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.act_checking_in_list_select_time_text_today, "field 'tvToday'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the view hierarchy; any later use of
    // these fields from the activity will throw NullPointerException.
    target.titleNormal = null;
    target.llScroll = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.rvStart = null;
    target.rvEnd = null;
    target.loadLayout = null;
    target.llSet = null;
    target.llOnDuty = null;
    target.tvOnDuty = null;
    target.llOffDuty = null;
    target.tvOffDuty = null;
    target.llSelectTime = null;
    target.tvSelectTime = null;
    target.llStatistics = null;
    target.rlBottom = null;
    target.tvToday = null;
  }
}
