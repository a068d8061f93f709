/*
 * Binds the voice icon, duration label and progress bar of a recording row to their views by id,
 * and clears them on unbind.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.VoiceImageView;

public class TalkRecordVoiceAdapter$FileHolder$$ViewBinder<T extends TalkRecordVoiceAdapter.FileHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is mandatory, so a layout missing one of these ids fails at bind time, labelled
    // with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.view_talk_task_item_voice_icon, "field 'ivIcon'");
    target.ivIcon = (VoiceImageView) finder.castView(view, R.id.view_talk_task_item_voice_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_task_item_voice_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.view_talk_task_item_voice_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_task_item_voice_progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.view_talk_task_item_voice_progressbar, "field 'progressBar'");
  }

  /**
   * Nulls the three fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvTime = null;
    target.progressBar = null;
  }
}
