/*
 * Binds ImgHolder's SyncImageView field from the show-image item layout with a required lookup and
 * a cast to SyncImageView, and nulls the field on unbind.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import custom.widgets.image.SyncImageView;

import net.torsania.crm.R;

public class ShowImgAdapter$ImgHolder$$ViewBinder<T extends ShowImgAdapter.ImgHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_item_dynamic_img, "field 'sivDynamicImg'");
        target.sivDynamicImg = (SyncImageView) finder.castView(view, R.id.view_item_dynamic_img, "field 'sivDynamicImg'");
    }

    @Override public void unbind(T target) {
        target.sivDynamicImg = null;
    }
}
