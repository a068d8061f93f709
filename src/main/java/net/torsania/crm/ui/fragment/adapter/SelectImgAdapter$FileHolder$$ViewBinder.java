/*
 * Binds FileHolder's single AddImageLinearItem field from the select-image row layout with a
 * required lookup and a cast, and nulls the field again on unbind.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.AddImageLinearItem;

public class SelectImgAdapter$FileHolder$$ViewBinder<T extends SelectImgAdapter.FileHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_select_img_item_img, "field 'addImageLinearItem'");
        target.addImageLinearItem = (AddImageLinearItem) finder.castView(view, R.id.view_select_img_item_img, "field 'addImageLinearItem'");
    }

    @Override public void unbind(T target) {
        target.addImageLinearItem = null;
    }
}
