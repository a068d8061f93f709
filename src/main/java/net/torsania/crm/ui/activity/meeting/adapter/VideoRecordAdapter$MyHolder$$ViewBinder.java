/*
 * Binds the four views of one video-record row into a MyHolder. bind looks up each required view
 * by resource ID in the source and casts it into the matching holder field. unbind clears those
 * same four fields so the holder no longer keeps the row's views. Each description string names
 * its target field, so a lookup that finds no view can report which field it was meant for.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;

public class VideoRecordAdapter$MyHolder$$ViewBinder<T extends VideoRecordAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: a required lookup that fails if the ID is absent, then a cast to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.view_video_record_item_img, "field 'syncImageView'");
    target.syncImageView = finder.castView(view, R.id.view_video_record_item_img, "field 'syncImageView'");
    view = finder.findRequiredView(source, R.id.view_video_record_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_video_record_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_video_record_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_video_record_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_video_record_item_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.view_video_record_item_hint, "field 'tvHint'");
  }

  /**
   * Nulls exactly the fields that bind filled, and no others.
   */
  @Override public void unbind(T target) {
    target.syncImageView = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvHint = null;
  }
}
