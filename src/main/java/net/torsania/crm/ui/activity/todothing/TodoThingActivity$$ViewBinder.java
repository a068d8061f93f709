package net.torsania.crm.ui.activity.todothing;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class TodoThingActivity$$ViewBinder<T extends TodoThingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_to_do_thing_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.act_to_do_thing_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_crm, "field 'tvCrm'");
    target.tvCrm = finder.castView(view, R.id.act_to_do_thing_crm, "field 'tvCrm'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_arrow, "field 'arrow'");
    // The arrow field is a plain View, so the found view is stored without the castView step used
    // for the other fields.
    target.arrow = view;
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.viewPager = null;
    target.tvBrand = null;
    target.tvCrm = null;
    target.arrow = null;
  }
}
