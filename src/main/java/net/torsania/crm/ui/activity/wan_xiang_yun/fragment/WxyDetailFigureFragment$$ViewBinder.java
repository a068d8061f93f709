/*
 * Connects the figure fragment's recyclerView and loadLayout fields to views found by id in the
 * given source, and sets both back to null on unbind.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class WxyDetailFigureFragment$$ViewBinder<T extends WxyDetailFigureFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Both lookups are required, so if either id is missing from the layout, the finder fails here
   * instead of leaving a null field, and the quoted string names that field in the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_wxy_figure_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.fragment_wxy_figure_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
