/*
 * Binds the ScanPapersActivity views by resource id: bind finds each required view in source and
 * assigns it to the matching field of target, cast to the field's type. unbind clears the same
 * five fields so the activity no longer holds the views.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;

import custom.widgets.ripples.RippleImageView;

import net.torsania.crm.R;

public class ScanPapersActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.common.ScanPapersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is the text reported if no view with this id exists in source.
    view = finder.findRequiredView(source, R.id.jcameraview, "field 'jCameraView'");
    target.jCameraView = finder.castView(view, R.id.jcameraview, "field 'jCameraView'");
    view = finder.findRequiredView(source, R.id.act_scan_papers_idcard, "field 'tvIdcard'");
    target.tvIdcard = finder.castView(view, R.id.act_scan_papers_idcard, "field 'tvIdcard'");
    view = finder.findRequiredView(source, R.id.act_scan_papers_license, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.act_scan_papers_license, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.act_scan_papers_arrow, "field 'arrow'");
    // arrow is declared as a plain View, so it is assigned without castView.
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.act_scan_papers_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.act_scan_papers_more, "field 'ivMore'");
  }

  @Override
  public void unbind(T target) {
    target.jCameraView = null;
    target.tvIdcard = null;
    target.tvLicense = null;
    target.arrow = null;
    target.ivMore = null;
  }
}
