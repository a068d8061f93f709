/*
 * Attaches the select icon and the rich-text content view of an SMS template row to
 * SMSModelAdapter.MyHolder as its ButterKnife ViewBinder. bind finds and casts each view by id,
 * failing with the field's name if the id is missing, and unbind nulls both fields.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.shuyu.textutillib.RichTextView;

import net.torsania.crm.R;

public class SMSModelAdapter$MyHolder$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.adapter.SMSModelAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_model_list_item_select, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.view_model_list_item_select, "field 'ivSelect'");
        view = finder.findRequiredView(source, R.id.view_model_list_item_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.view_model_list_item_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same two fields that bind sets.
        target.ivSelect = null;
        target.tvContent = null;
    }
}
