/*
 * Binds each view field of CallRecordDetailActivity to its layout view by resource id, and later
 * clears those fields. bind looks up every id in source through the ButterKnife Finder and casts
 * the result to the field's declared type. unbind sets the same twenty fields back to null.
 * Because every lookup is required, bind only succeeds once the activity's layout holds all twenty
 * ids.
 */
package net.torsania.crm.ui.activity.callrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class CallRecordDetailActivity$$ViewBinder<T extends CallRecordDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two steps, a required lookup and then a typed cast, and the single local view
   * is reused for every pair.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the description string, for example "field
    // 'ivPlayBtn'", when the id is missing from source. Renaming a field therefore means updating
    // both description strings of its pair along with the assignment.
    view = finder.findRequiredView(source, R.id.act_call_record_detail_play_btn, "field 'ivPlayBtn'");
    // castView casts to the field's type, here ImageView, so a layout element of another type
    // makes binding fail instead of leaving a wrongly typed field.
    target.ivPlayBtn = (ImageView) finder.castView(view, R.id.act_call_record_detail_play_btn, "field 'ivPlayBtn'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_contacts_name, "field 'tvContactsName'");
    target.tvContactsName = (TextView) finder.castView(view, R.id.act_call_record_detail_contacts_name, "field 'tvContactsName'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_call_play_time, "field 'tvPlayTime'");
    target.tvPlayTime = (TextView) finder.castView(view, R.id.act_call_record_detail_call_play_time, "field 'tvPlayTime'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.act_call_record_detail_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_id, "field 'id'");
    // The twelve InfoLayout fields bound from here through callDuration are the detail rows the
    // activity fills from the loaded call record.
    target.id = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_id, "field 'id'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_customuer_name, "field 'cutomerName'");
    target.cutomerName = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_customuer_name, "field 'cutomerName'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_type, "field 'callType'");
    target.callType = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_type, "field 'callType'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_seat_name, "field 'seatName'");
    target.seatName = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_seat_name, "field 'seatName'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_tel, "field 'tel'");
    target.tel = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_contacts_name2, "field 'contactsName2'");
    target.contactsName2 = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_contacts_name2, "field 'contactsName2'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_location, "field 'location'");
    target.location = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_staff, "field 'staff'");
    target.staff = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_staff, "field 'staff'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_department, "field 'department'");
    target.department = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_department, "field 'department'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_start_time, "field 'startTime'");
    target.startTime = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_end_time, "field 'endTime'");
    target.endTime = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_call_duration, "field 'callDuration'");
    target.callDuration = (InfoLayout) finder.castView(view, R.id.act_call_record_detail_call_duration, "field 'callDuration'");
    // waitProgressBar and playProgressBar share a type but have distinct ids: one shows while a
    // download runs, the other tracks the playback position.
    view = finder.findRequiredView(source, R.id.act_call_record_detail_wait_progress, "field 'waitProgressBar'");
    target.waitProgressBar = (ProgressBar) finder.castView(view, R.id.act_call_record_detail_wait_progress, "field 'waitProgressBar'");
    // llFileExist and llFileEmpty are bound separately because the activity shows exactly one of
    // them, depending on whether the record has a file path.
    view = finder.findRequiredView(source, R.id.act_call_record_detail_file_exist, "field 'llFileExist'");
    target.llFileExist = (LinearLayout) finder.castView(view, R.id.act_call_record_detail_file_exist, "field 'llFileExist'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_file_empty, "field 'llFileEmpty'");
    target.llFileEmpty = (LinearLayout) finder.castView(view, R.id.act_call_record_detail_file_empty, "field 'llFileEmpty'");
    view = finder.findRequiredView(source, R.id.act_call_record_detail_paogressbar, "field 'playProgressBar'");
    target.playProgressBar = (ProgressBar) finder.castView(view, R.id.act_call_record_detail_paogressbar, "field 'playProgressBar'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds its
   * views.
   */
  @Override
  public void unbind(T target) {
    // Once this runs, any activity code that still writes to these fields, such as player status
    // callbacks that update tvPlayTime, would dereference null.
    target.ivPlayBtn = null;
    target.tvContactsName = null;
    target.tvPlayTime = null;
    target.tvTime = null;
    target.id = null;
    target.cutomerName = null;
    target.callType = null;
    target.seatName = null;
    target.tel = null;
    target.contactsName2 = null;
    target.location = null;
    target.staff = null;
    target.department = null;
    target.startTime = null;
    target.endTime = null;
    target.callDuration = null;
    target.waitProgressBar = null;
    target.llFileExist = null;
    target.llFileEmpty = null;
    target.playProgressBar = null;
  }
}
