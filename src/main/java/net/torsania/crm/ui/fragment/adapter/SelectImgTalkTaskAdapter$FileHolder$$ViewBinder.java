/*
 * Binds FileHolder's single AddImageGirdItem field from the grid select-image cell layout with a
 * required lookup and a cast, and clears the field to null on unbind.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.AddImageGirdItem;

public class SelectImgTalkTaskAdapter$FileHolder$$ViewBinder<T extends SelectImgTalkTaskAdapter.FileHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_select_img_item_img, "field 'addImageGirdItem'");
        target.addImageGirdItem = (AddImageGirdItem) finder.castView(view, R.id.view_select_img_item_img, "field 'addImageGirdItem'");
    }

    @Override public void unbind(T target) {
        target.addImageGirdItem = null;
    }
}
