/*
 * Binds the four views of the video preview layout by id to VideoPreviewActivity's fields:
 * titleNormal, flVideo, mVideoView and mMediaController. unbind sets all four back to null. Each
 * lookup is required, so a layout without one of the ids fails binding and names the field in the
 * error.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class VideoPreviewActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.common.VideoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_video_preview_title, "field 'titleNormal'");
    // The cast uses the field's declared type, so a view of a different class fails binding here.
    target.titleNormal = finder.castView(view, R.id.act_video_preview_title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_video_preview_video_layout, "field 'flVideo'");
    target.flVideo = finder.castView(view, R.id.act_video_preview_video_layout, "field 'flVideo'");
    view = finder.findRequiredView(source, R.id.act_video_preview_videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.act_video_preview_videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.act_video_preview_media_controller, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.act_video_preview_media_controller, "field 'mMediaController'");
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.flVideo = null;
    target.mVideoView = null;
    target.mMediaController = null;
  }
}
