/*
 * Finds the image view and the three text views that TigerAdapter.MyHolder binds with @Bind in the
 * given item view and stores them in its fields, each cast to the field's type. A missing id fails
 * in findRequiredView with the field's name, so showView can use all four fields without null
 * checks.
 */
package net.torsania.crm.ui.activity.tiger.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;

public class TigerAdapter$MyHolder$$ViewBinder<T extends TigerAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_tiger_item_img, "field 'syncImageView'");
    target.syncImageView = finder.castView(view, R.id.view_tiger_item_img, "field 'syncImageView'");
    view = finder.findRequiredView(source, R.id.view_tiger_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_tiger_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_tiger_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_tiger_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_tiger_item_views, "field 'tvViews'");
    target.tvViews = finder.castView(view, R.id.view_tiger_item_views, "field 'tvViews'");
  }

  @Override
  public void unbind(T target) {
    // Clears the holder's references; the fields stay null until the next bind.
    target.syncImageView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvViews = null;
  }
}
