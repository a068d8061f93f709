/*
 * Looks up the activity's commit button, quick-pick icon and reason input by resource ID and
 * assigns them to its fields, then clears those fields on unbind.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;

public class NetInfoInvalidActivity$$ViewBinder<T extends NetInfoInvalidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing any of these IDs fails here with the quoted field
   * name rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_netinfo_invalid_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.act_netinfo_invalid_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.act_netinfo_invalid_fastselect, "field 'ivFastSelect'");
    target.ivFastSelect = finder.castView(view, R.id.act_netinfo_invalid_fastselect, "field 'ivFastSelect'");
    view = finder.findRequiredView(source, R.id.act_netinfo_invalid_edittext, "field 'editText'");
    target.editText = finder.castView(view, R.id.act_netinfo_invalid_edittext, "field 'editText'");
  }

  /**
   * Clears the three fields bound above.
   */
  @Override public void unbind(T target) {
    target.tvCommit = null;
    target.ivFastSelect = null;
    target.editText = null;
  }
}
