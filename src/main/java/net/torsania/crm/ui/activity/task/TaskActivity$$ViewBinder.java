/*
 * Binds TaskActivity's six view fields from its layout and clears them again. bind looks up each
 * id through the finder, casts the view to the field's declared type and assigns it to the target.
 * unbind nulls the same fields, so the target must not use them after unbinding.
 */
package net.torsania.crm.ui.activity.task;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class TaskActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.task.TaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids cannot be bound.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = (TitleNormal) finder.castView(view, R.id.title, "field 'titleNormal'");
    view = (View) finder.findRequiredView(source, R.id.act_task_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.act_task_viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.act_task_backlog, "field 'tvBacklog'");
    target.tvBacklog = (RippleTextView) finder.castView(view, R.id.act_task_backlog, "field 'tvBacklog'");
    view = (View) finder.findRequiredView(source, R.id.act_task_pasted, "field 'tvPasted'");
    target.tvPasted = (RippleTextView) finder.castView(view, R.id.act_task_pasted, "field 'tvPasted'");
    view = (View) finder.findRequiredView(source, R.id.act_task_finished, "field 'tvFinished'");
    target.tvFinished = (RippleTextView) finder.castView(view, R.id.act_task_finished, "field 'tvFinished'");
    // arrow is declared as a plain View, so no cast step is needed.
    view = (View) finder.findRequiredView(source, R.id.act_task_arrow, "field 'arrow'");
    target.arrow = view;
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.viewPager = null;
    target.tvBacklog = null;
    target.tvPasted = null;
    target.tvFinished = null;
    target.arrow = null;
  }
}
