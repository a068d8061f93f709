/*
 * Fills the three view fields of a BusinessChildFilterAdapter row holder from its inflated layout.
 * The bind method looks up each id in the source view and casts it into the matching field, and
 * unbind sets those same fields back to null.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BusinessChildFilterAdapter$MyHolder$$ViewBinder<T extends BusinessChildFilterAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is not found in the source view. The
    // quoted field description is put into that error message.
    view = (View) finder.findRequiredView(source, R.id.vie_business_filter_child_item_text, "field 'filterText'");
    // There is no explicit cast here, so castView's generic return type is inferred from the field
    // being assigned, here a TextView.
    target.filterText = finder.castView(view, R.id.vie_business_filter_child_item_text, "field 'filterText'");
    view = (View) finder.findRequiredView(source, R.id.view_business_filter_child_item_ic, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.view_business_filter_child_item_ic, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.view_business_filter_child_item_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.view_business_filter_child_item_layout, "field 'relativeLayout'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing all three references keeps the holder from holding views after its row is torn
    // down.
    target.filterText = null;
    target.imageView = null;
    target.relativeLayout = null;
  }
}
