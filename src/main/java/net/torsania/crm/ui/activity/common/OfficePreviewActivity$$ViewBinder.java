/*
 * Binds the preview screen's web view, title bar and loading layout into an OfficePreviewActivity
 * by looking each one up by ID in the source and casting it to the field's type. bind fills the
 * three fields, and unbind sets them back to null so the activity no longer holds those views.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class OfficePreviewActivity$$ViewBinder<T extends OfficePreviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field label if the ID is absent, so a layout
        // without any one of these IDs cannot be bound.
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.act_web_view_webView, "field 'webView'"), R.id.act_web_view_webView, "field 'webView'");
        target.titleNormal = (TitleNormal) finder.castView((View) finder.findRequiredView(source, R.id.act_office_preview_title, "field 'titleNormal'"), R.id.act_office_preview_title, "field 'titleNormal'");
        target.loadLayout = (LoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'"), R.id.loadlayout, "field 'loadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.titleNormal = null;
        target.loadLayout = null;
    }
}
