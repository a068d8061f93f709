/*
 * Finds the title bar, web view, progress bar and load-state layout of CheckingReportActivity in
 * the inflated layout and stores them in its fields. unbind clears the same four fields, so the
 * activity may only use them between bind and unbind.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class CheckingReportActivity$$ViewBinder<T extends CheckingReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if the id is missing from source or
        // the view has a different type.
        view = (View) finder.findRequiredView(source, R.id.top_bar, "field \'titleNormal\'");
        target.titleNormal = (TitleNormal) finder.castView(view, R.id.top_bar, "field \'titleNormal\'");
        view = (View) finder.findRequiredView(source, R.id.act_web_view_webView, "field \'webView\'");
        target.webView = (WebView) finder.castView(view, R.id.act_web_view_webView, "field \'webView\'");
        view = (View) finder.findRequiredView(source, R.id.act_web_pro, "field \'progressBar\'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.act_web_pro, "field \'progressBar\'");
        view = (View) finder.findRequiredView(source, R.id.loadlayout, "field \'loadLayout\'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field \'loadLayout\'");
    }

    @Override
    public void unbind(T target) {
        target.titleNormal = null;
        target.webView = null;
        target.progressBar = null;
        target.loadLayout = null;
    }
}
