/*
 * Connects the views of the task detail layout to the matching fields of a TaskDetailActivity, and
 * later disconnects them. ButterKnife calls bind with a finder and a source once the layout is in
 * place. For each field, the finder looks up the view by its resource id and casts it to the
 * field's declared type. unbind then sets every one of those fields back to null. Both methods
 * cover the same seventeen fields, so a field added to or removed from one method must be changed
 * in the other as well.
 */
package net.torsania.crm.ui.activity.task;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.record.RecordText;
import custom.widgets.record.RecordWave;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

/**
 * The type parameter lets the same binder fill any subclass of TaskDetailActivity, because it only
 * writes fields declared on that class, and those fields must not be private.
 */
public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is consumed by the cast on the
    // following line before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // the inflated layout, so every view bound here must exist in the layout and none of them is
    // optional.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    // castView converts the found view to the field's declared type, here TitleNormal; if the
    // layout puts a different widget class under this id, binding fails instead of assigning a
    // mismatched view.
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_task_detail_root_layout, "field 'rlRootLayout'");
    target.rlRootLayout = finder.castView(view, R.id.act_task_detail_root_layout, "field 'rlRootLayout'");
    view = finder.findRequiredView(source, R.id.act_task_detail_subject_layout, "field 'llSubject'");
    target.llSubject = finder.castView(view, R.id.act_task_detail_subject_layout, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.act_task_detail_subject_checkbox, "field 'cbSubject'");
    target.cbSubject = finder.castView(view, R.id.act_task_detail_subject_checkbox, "field 'cbSubject'");
    view = finder.findRequiredView(source, R.id.act_task_detail_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.act_task_detail_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.act_task_detail_customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.act_task_detail_customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.act_task_detail_contacts, "field 'contacts'");
    target.contacts = finder.castView(view, R.id.act_task_detail_contacts, "field 'contacts'");
    view = finder.findRequiredView(source, R.id.act_task_detail_important, "field 'important'");
    target.important = finder.castView(view, R.id.act_task_detail_important, "field 'important'");
    view = finder.findRequiredView(source, R.id.act_task_detail_starttime, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.act_task_detail_starttime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.act_task_detail_remaind, "field 'remaind'");
    target.remaind = finder.castView(view, R.id.act_task_detail_remaind, "field 'remaind'");
    view = finder.findRequiredView(source, R.id.act_task_detail_add_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.act_task_detail_add_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.act_task_detail_edittext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_task_detail_edittext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_task_detail_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.act_task_detail_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.act_task_detail_add_layout, "field 'rlAdd'");
    target.rlAdd = finder.castView(view, R.id.act_task_detail_add_layout, "field 'rlAdd'");
    view = finder.findRequiredView(source, R.id.act_task_detail_voice_cut, "field 'ivVoiceCut'");
    target.ivVoiceCut = finder.castView(view, R.id.act_task_detail_voice_cut, "field 'ivVoiceCut'");
    view = finder.findRequiredView(source, R.id.act_task_detail_recordtext, "field 'recordText'");
    target.recordText = finder.castView(view, R.id.act_task_detail_recordtext, "field 'recordText'");
    view = finder.findRequiredView(source, R.id.act_task_detail_record_wave, "field 'recordWave'");
    target.recordWave = finder.castView(view, R.id.act_task_detail_record_wave, "field 'recordWave'");
  }

  /**
   * Once this runs, the activity no longer holds the views, so any code that touches these fields
   * afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.rlRootLayout = null;
    target.llSubject = null;
    target.cbSubject = null;
    target.tvSubject = null;
    target.customerName = null;
    target.contacts = null;
    target.important = null;
    target.startTime = null;
    target.remaind = null;
    target.ivImg = null;
    target.editText = null;
    target.tvSend = null;
    target.rlAdd = null;
    target.ivVoiceCut = null;
    target.recordText = null;
    target.recordWave = null;
  }
}
