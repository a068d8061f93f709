/*
 * Binds seven views of a log row (two marker images, the top line, and the name, content, time and
 * IP texts) to a LogAdapter.OrderHolder, and clears them on unbind.
 */
package net.torsania.crm.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class LogAdapter$OrderHolder$$ViewBinder<T extends LogAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_log_item_point, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.view_log_item_point, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.view_log_item_point2, "field 'ivPoint2'");
    target.ivPoint2 = finder.castView(view, R.id.view_log_item_point2, "field 'ivPoint2'");
    // vLineTop is declared as a plain View, so it is assigned directly with no castView.
    view = finder.findRequiredView(source, R.id.view_log_item_linetop, "field 'vLineTop'");
    target.vLineTop = view;
    view = finder.findRequiredView(source, R.id.view_log_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_log_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_log_item_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.view_log_item_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.view_log_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_log_item_time, "field 'tvTime'");
    // Each lookup is required; a layout missing one of these ids makes binding fail with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.view_log_item_ip, "field 'tvIP'");
    target.tvIP = finder.castView(view, R.id.view_log_item_ip, "field 'tvIP'");
  }

  /**
   * Nulls exactly the seven fields set by bind.
   */
  @Override public void unbind(T target) {
    target.ivPoint = null;
    target.ivPoint2 = null;
    target.vLineTop = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvIP = null;
  }
}
