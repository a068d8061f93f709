/*
 * Binds the login screen's view fields to the views in its layout, and releases them again. For
 * each of eight fields, bind finds the view by its resource id through the finder, casts it to the
 * field's type and stores it on the target activity. unbind sets the same eight fields back to
 * null, so the activity no longer holds references to its views.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleButton;

import net.torsania.crm.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a required view, then casts it. The quoted field description is
    // used only in the error raised when the view is absent or has another type.
    view = (View) finder.findRequiredView(source, R.id.act_login_login_btn, "field 'btnLogin'");
    target.btnLogin = (RippleButton) finder.castView(view, R.id.act_login_login_btn, "field 'btnLogin'");
    view = (View) finder.findRequiredView(source, R.id.act_login_username, "field 'etUsername'");
    target.etUsername = (EditText) finder.castView(view, R.id.act_login_username, "field 'etUsername'");
    view = (View) finder.findRequiredView(source, R.id.act_login_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.act_login_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.act_login_show_password, "field 'ivShowPassword'");
    target.ivShowPassword = (ImageView) finder.castView(view, R.id.act_login_show_password, "field 'ivShowPassword'");
    view = (View) finder.findRequiredView(source, R.id.act_login_password_clear, "field 'ivPasswordClear'");
    target.ivPasswordClear = (ImageView) finder.castView(view, R.id.act_login_password_clear, "field 'ivPasswordClear'");
    view = (View) finder.findRequiredView(source, R.id.act_login_login_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.act_login_login_clear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.act_login_root_layout, "field 'rlRoot'");
    target.rlRoot = (RelativeLayout) finder.castView(view, R.id.act_login_root_layout, "field 'rlRoot'");
    view = (View) finder.findRequiredView(source, R.id.act_login_layout, "field 'llLogin'");
    target.llLogin = (LinearLayout) finder.castView(view, R.id.act_login_layout, "field 'llLogin'");
  }

  /**
   * This must null exactly the fields that bind sets. Any field left out here would keep its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.etUsername = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.ivPasswordClear = null;
    target.ivClear = null;
    target.rlRoot = null;
    target.llLogin = null;
  }
}
