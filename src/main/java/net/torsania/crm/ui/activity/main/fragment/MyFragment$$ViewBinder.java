/*
 * Connects each view field of the personal-centre fragment to its layout view by id, and clears
 * them again, through ButterKnife's ViewBinder contract. bind looks up every id with
 * findRequiredView, which fails if the id is absent from the source. castView then assigns the
 * view to the field named in the message string. unbind nulls the same thirteen fields, so the
 * fragment holds no views once its layout goes away.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MyFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.main.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each found view is held here only until
    // castView stores it in its field.
    View view;
    // The quoted field name appears only in the error raised when the view is missing or is of the
    // wrong type for the field.
    view = finder.findRequiredView(source, R.id.act_my_exit_login, "field 'rbtnExitLogin'");
    target.rbtnExitLogin = finder.castView(view, R.id.act_my_exit_login, "field 'rbtnExitLogin'");
    view = finder.findRequiredView(source, R.id.act_my_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.act_my_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.act_my_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_my_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_my_nameen, "field 'tvNameEN'");
    target.tvNameEN = finder.castView(view, R.id.act_my_nameen, "field 'tvNameEN'");
    view = finder.findRequiredView(source, R.id.act_my_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.act_my_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.act_my_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.act_my_department, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.act_my_status_switch, "field 'sbStatusSwitch'");
    target.sbStatusSwitch = finder.castView(view, R.id.act_my_status_switch, "field 'sbStatusSwitch'");
    view = finder.findRequiredView(source, R.id.act_my_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.act_my_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.act_my_remaind, "field 'rlRemain'");
    target.rlRemain = finder.castView(view, R.id.act_my_remaind, "field 'rlRemain'");
    view = finder.findRequiredView(source, R.id.act_my_clear_cache, "field 'rlClearCache'");
    target.rlClearCache = finder.castView(view, R.id.act_my_clear_cache, "field 'rlClearCache'");
    view = finder.findRequiredView(source, R.id.act_my_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.act_my_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.act_my_feedback, "field 'rlFeedback'");
    target.rlFeedback = finder.castView(view, R.id.act_my_feedback, "field 'rlFeedback'");
    view = finder.findRequiredView(source, R.id.act_my_about_our, "field 'rlAboutOur'");
    target.rlAboutOur = finder.castView(view, R.id.act_my_about_our, "field 'rlAboutOur'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind needs a matching null here, or the fragment keeps a reference
    // to the old view after unbinding.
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
