/*
 * Connects the splash screen's four view fields (video container, video view, image and skip text)
 * to views found by id in the given source, and clears them on unbind. findRequiredView makes each
 * id mandatory, so a layout lacking one fails during bind. castView converts each view to its
 * field's type, and the quoted name describes the field in any failure.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.universalvideoview.UniversalVideoView;

import net.torsania.crm.R;

public class ActivitySplashActivity$$ViewBinder<T extends ActivitySplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_splash_activity_layout, "field 'flVideo'");
    target.flVideo = (FrameLayout) finder.castView(view, R.id.act_splash_activity_layout, "field 'flVideo'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_activity_videoView, "field 'mVideoView'");
    target.mVideoView = (UniversalVideoView) finder.castView(view, R.id.act_splash_activity_videoView, "field 'mVideoView'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_activity_img, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.act_splash_activity_img, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.act_splash_activity_skip, "field 'tvSkip'");
    target.tvSkip = (TextView) finder.castView(view, R.id.act_splash_activity_skip, "field 'tvSkip'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the target's view references after unbinding.
    target.flVideo = null;
    target.mVideoView = null;
    target.imageView = null;
    target.tvSkip = null;
  }
}
