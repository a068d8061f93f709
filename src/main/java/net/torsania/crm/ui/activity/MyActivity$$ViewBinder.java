/*
 * Fills MyActivity's view fields from its layout and clears them again. bind looks up each view by
 * its resource ID in source through the Finder, casts it to the field's declared type and stores
 * it on target. unbind sets the same thirteen fields back to null. MyActivity's methods read these
 * fields directly, so they rely on bind having run before them.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

import custom.widgets.image.PortraitCornersImageView;
import custom.widgets.ripples.RippleRelativeLayout;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;

/**
 * The type parameter lets one binder serve MyActivity and its subclasses; it writes the fields
 * directly, which works because they are package-private and in the same package.
 */
public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is only held long enough to be cast into its
    // field.
    View view;
    // findRequiredView throws if the ID is missing from source, naming the quoted field in the
    // message; castView likewise throws with that description if the view has a different type, so
    // a layout mismatch fails here rather than later.
    view = (View) finder.findRequiredView(source, R.id.act_my_exit_login, "field 'rbtnExitLogin'");
    target.rbtnExitLogin = (RippleTextView) finder.castView(view, R.id.act_my_exit_login, "field 'rbtnExitLogin'");
    view = (View) finder.findRequiredView(source, R.id.act_my_portrait, "field 'ivPortrait'");
    target.ivPortrait = (PortraitCornersImageView) finder.castView(view, R.id.act_my_portrait, "field 'ivPortrait'");
    view = (View) finder.findRequiredView(source, R.id.act_my_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.act_my_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.act_my_nameen, "field 'tvNameEN'");
    target.tvNameEN = (TextView) finder.castView(view, R.id.act_my_nameen, "field 'tvNameEN'");
    view = (View) finder.findRequiredView(source, R.id.act_my_position, "field 'tvPosition'");
    target.tvPosition = (TextView) finder.castView(view, R.id.act_my_position, "field 'tvPosition'");
    view = (View) finder.findRequiredView(source, R.id.act_my_department, "field 'tvDepartment'");
    target.tvDepartment = (TextView) finder.castView(view, R.id.act_my_department, "field 'tvDepartment'");
    view = (View) finder.findRequiredView(source, R.id.act_my_status_switch, "field 'sbStatusSwitch'");
    target.sbStatusSwitch = (SwitchButton) finder.castView(view, R.id.act_my_status_switch, "field 'sbStatusSwitch'");
    view = (View) finder.findRequiredView(source, R.id.act_my_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.act_my_status, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.act_my_remaind, "field 'rlRemain'");
    target.rlRemain = (RippleRelativeLayout) finder.castView(view, R.id.act_my_remaind, "field 'rlRemain'");
    view = (View) finder.findRequiredView(source, R.id.act_my_clear_cache, "field 'rlClearCache'");
    target.rlClearCache = (RippleRelativeLayout) finder.castView(view, R.id.act_my_clear_cache, "field 'rlClearCache'");
    view = (View) finder.findRequiredView(source, R.id.act_my_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = (TextView) finder.castView(view, R.id.act_my_cache_size, "field 'tvCacheSize'");
    view = (View) finder.findRequiredView(source, R.id.act_my_feedback, "field 'rlFeedback'");
    target.rlFeedback = (RippleRelativeLayout) finder.castView(view, R.id.act_my_feedback, "field 'rlFeedback'");
    view = (View) finder.findRequiredView(source, R.id.act_my_about_our, "field 'rlAboutOur'");
    target.rlAboutOur = (RippleRelativeLayout) finder.castView(view, R.id.act_my_about_our, "field 'rlAboutOur'");
  }

  /**
   * Nulling every bound field drops the target's references to its views; any use of them after
   * unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.rbtnExitLogin = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvNameEN = null;
    target.tvPosition = null;
    target.tvDepartment = null;
    target.sbStatusSwitch = null;
    target.tvStatus = null;
    target.rlRemain = null;
    target.rlClearCache = null;
    target.tvCacheSize = null;
    target.rlFeedback = null;
    target.rlAboutOur = null;
  }
}
