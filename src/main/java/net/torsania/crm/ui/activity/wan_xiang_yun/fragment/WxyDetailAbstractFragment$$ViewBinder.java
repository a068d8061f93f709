/*
 * Connects the fragment's six view fields to their views in the layout and lets them go again.
 * bind looks up each view by resource ID in source, casts it to the field's type and stores it on
 * target. unbind sets the same six fields back to null, so the fragment must not touch them again
 * until bind runs.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;

public class WxyDetailAbstractFragment$$ViewBinder<T extends WxyDetailAbstractFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the ID is absent from source.
        // A layout missing any of these six views therefore fails during binding instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.fragment_wxy_abstract_scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.fragment_wxy_abstract_scrollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.fragment_wxy_abstract_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.fragment_wxy_abstract_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.fragment_wxy_abstract_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.fragment_wxy_abstract_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.fragment_wxy_abstract_title_en, "field 'tvTitleEn'");
        target.tvTitleEn = finder.castView(view, R.id.fragment_wxy_abstract_title_en, "field 'tvTitleEn'");
        view = finder.findRequiredView(source, R.id.fragment_wxy_abstract_content_en, "field 'tvContentEn'");
        target.tvContentEn = finder.castView(view, R.id.fragment_wxy_abstract_content_en, "field 'tvContentEn'");
        view = finder.findRequiredView(source, R.id.fragment_wxy_abstract_figure, "field 'ivFigure'");
        target.ivFigure = finder.castView(view, R.id.fragment_wxy_abstract_figure, "field 'ivFigure'");
    }

    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTitleEn = null;
        target.tvContentEn = null;
        target.ivFigure = null;
    }
}
