/*
 * Connects FeedbackActivity's submit button and text field to the views found by id in the source
 * on bind, and sets both fields back to null on unbind; a missing id makes findRequiredView fail,
 * naming the field.
 */
package net.torsania.crm.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_feedback_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.act_feedback_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.act_feedback_edittext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_feedback_edittext, "field 'editText'");
  }

  @Override public void unbind(T target) {
    target.tvCommit = null;
    target.editText = null;
  }
}
