/*
 * Connects GuideActivity's six view fields to the views with matching IDs in the inflated layout,
 * and clears them again. bind looks up each view as required and casts it to the field's type.
 * unbind sets every field back to null so the activity keeps no view references afterwards.
 */
package net.torsania.crm.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: findRequiredView fails with the quoted field description if the ID
    // is missing, and castView fails the same way if the view has another type. The layout and the
    // field types must therefore agree.
    view = (View) finder.findRequiredView(source, R.id.act_guide_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.act_guide_viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.act_guide_indicator_one, "field 'indicatorOne'");
    target.indicatorOne = (ImageView) finder.castView(view, R.id.act_guide_indicator_one, "field 'indicatorOne'");
    view = (View) finder.findRequiredView(source, R.id.act_guide_indicator_two, "field 'indicatorTwo'");
    target.indicatorTwo = (ImageView) finder.castView(view, R.id.act_guide_indicator_two, "field 'indicatorTwo'");
    view = (View) finder.findRequiredView(source, R.id.act_guide_indicator_three, "field 'indicatorThree'");
    target.indicatorThree = (ImageView) finder.castView(view, R.id.act_guide_indicator_three, "field 'indicatorThree'");
    view = (View) finder.findRequiredView(source, R.id.view_guide_image_start, "field 'start'");
    target.start = (RippleTextView) finder.castView(view, R.id.view_guide_image_start, "field 'start'");
    view = (View) finder.findRequiredView(source, R.id.view_guide_skip, "field 'tvSkip'");
    target.tvSkip = (TextView) finder.castView(view, R.id.view_guide_skip, "field 'tvSkip'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.indicatorOne = null;
    target.indicatorTwo = null;
    target.indicatorThree = null;
    target.start = null;
    target.tvSkip = null;
  }
}
