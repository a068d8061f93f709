/*
 * Binds TigerDetailActivity's three package-private view fields. bind finds each required view by
 * ID in source and casts it into the target field, passing the field name for error text; unbind
 * clears the same fields.
 */
package net.torsania.crm.ui.activity.tiger;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class TigerDetailActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.tiger.TigerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_tiger_detail_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.act_tiger_detail_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Setting the fields to null drops the target's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.imageView = null;
    target.loadLayout = null;
  }
}
