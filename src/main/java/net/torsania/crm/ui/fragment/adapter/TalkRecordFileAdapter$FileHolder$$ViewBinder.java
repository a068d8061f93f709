/*
 * Connects the icon, name and size widgets of a file row to the fields of
 * TalkRecordFileAdapter.FileHolder by id, casting each found view to its field type. unbind sets
 * the three fields back to null so the holder keeps no views.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class TalkRecordFileAdapter$FileHolder$$ViewBinder<T extends TalkRecordFileAdapter.FileHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.view_talk_task_item_file_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.view_talk_task_item_file_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_task_item_file_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.view_talk_task_item_file_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_task_item_file_size, "field 'tvSize'");
    target.tvSize = (TextView) finder.castView(view, R.id.view_talk_task_item_file_size, "field 'tvSize'");
  }

  /**
   * Mirrors bind field by field. After this call the holder's widgets are null and must not be
   * used.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvSize = null;
  }
}
