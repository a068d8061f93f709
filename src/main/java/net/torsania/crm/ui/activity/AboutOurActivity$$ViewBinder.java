/*
 * Connects the four view fields of AboutOurActivity to views found by id in the given source, and
 * clears them again on unbind. Each id goes through findRequiredView, so a layout missing one of
 * them fails during bind instead of leaving a null field. castView then converts the view to the
 * field's declared type, and the quoted field name only describes the field in such a failure.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleRelativeLayout;

import net.torsania.crm.R;

public class AboutOurActivity$$ViewBinder<T extends AboutOurActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.act_about_our_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.act_about_our_version, "field 'tvVersion'");
    view = (View) finder.findRequiredView(source, R.id.act_about_our_version_layout, "field 'llVersion'");
    target.llVersion = (RippleLinearLayout) finder.castView(view, R.id.act_about_our_version_layout, "field 'llVersion'");
    view = (View) finder.findRequiredView(source, R.id.act_about_our_version_history, "field 'llHistory'");
    target.llHistory = (RippleRelativeLayout) finder.castView(view, R.id.act_about_our_version_history, "field 'llHistory'");
    view = (View) finder.findRequiredView(source, R.id.act_about_our_version_txt, "field 'tvLatestVersion'");
    target.tvLatestVersion = (TextView) finder.castView(view, R.id.act_about_our_version_txt, "field 'tvLatestVersion'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to its views once it is unbound.
    target.tvVersion = null;
    target.llVersion = null;
    target.llHistory = null;
    target.tvLatestVersion = null;
  }
}
