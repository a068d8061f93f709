/*
 * Looks up the views of a layout and stores them in FileDownloadActivity's package-visible fields,
 * then clears them again on unbind. bind finds each id on the given source and casts it to the
 * field's declared type. unbind sets all eleven fields back to null so the activity stops holding
 * the views.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The binder is generic over T, so it serves FileDownloadActivity and any subclass. It writes the
 * fields directly, so they must be visible within the package.
 */
public class FileDownloadActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.common.FileDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_file_download_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.act_file_download_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.act_file_download_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_file_download_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_file_download_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.act_file_download_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.act_file_download_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.act_file_download_enter, "field 'tvEnter'");
    view = finder.findRequiredView(source, R.id.act_file_download_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.act_file_download_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.act_file_download_open_layout, "field 'llOpen'");
    target.llOpen = finder.castView(view, R.id.act_file_download_open_layout, "field 'llOpen'");
    view = finder.findRequiredView(source, R.id.act_file_download_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.act_file_download_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.act_file_download_loadinglayout, "field 'tvLoadingLayout'");
    target.tvLoadingLayout = finder.castView(view, R.id.act_file_download_loadinglayout, "field 'tvLoadingLayout'");
    view = finder.findRequiredView(source, R.id.act_file_download_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_file_download_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.act_file_download_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.act_file_download_cancel, "field 'tvCancel'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here, so a field added to one method has to be added
    // to the other.
    target.titleNormal = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvEnter = null;
    target.tvOpen = null;
    target.llOpen = null;
    target.tvStatus = null;
    target.tvLoadingLayout = null;
    target.progressBar = null;
    target.tvCancel = null;
  }
}
