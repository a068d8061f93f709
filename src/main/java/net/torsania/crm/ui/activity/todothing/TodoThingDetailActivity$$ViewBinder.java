package net.torsania.crm.ui.activity.todothing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

public class TodoThingDetailActivity$$ViewBinder<T extends TodoThingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes bind fail with the quoted
   * field name in the error. castView also fails if the view is not the field's type; for example,
   * act_to_do_thing_detail_hint must be a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_detail_title, "field 'title'");
    target.title = finder.castView(view, R.id.act_to_do_thing_detail_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_detail_source, "field 'source'");
    target.source = finder.castView(view, R.id.act_to_do_thing_detail_source, "field 'source'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_detail_type, "field 'ilType'");
    target.ilType = finder.castView(view, R.id.act_to_do_thing_detail_type, "field 'ilType'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_detail_time, "field 'time'");
    target.time = finder.castView(view, R.id.act_to_do_thing_detail_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.act_to_do_thing_detail_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.act_to_do_thing_detail_hint, "field 'tvHint'");
  }

  /**
   * Afterwards the activity holds no references to these views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.title = null;
    target.source = null;
    target.ilType = null;
    target.time = null;
    target.tvHint = null;
  }
}
