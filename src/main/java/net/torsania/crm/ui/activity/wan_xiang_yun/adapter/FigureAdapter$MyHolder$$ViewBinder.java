/*
 * Connects the figure row holder's single image field to its view by id and clears it on unbind.
 * bind fails if the row has no view with that id.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;

public class FigureAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.wan_xiang_yun.adapter.FigureAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_wxy_figure_item_img, "field 'img'");
    target.img = finder.castView(view, R.id.view_wxy_figure_item_img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
  }
}
