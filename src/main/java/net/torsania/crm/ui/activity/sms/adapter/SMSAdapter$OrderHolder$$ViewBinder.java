/*
 * Connects an SMSAdapter.OrderHolder to the three text views in its item layout. bind looks up
 * each id in the source view and stores the cast view in the matching holder field, and unbind
 * clears those fields so the holder no longer references the views.
 */
package net.torsania.crm.ui.activity.sms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SMSAdapter$OrderHolder$$ViewBinder<T extends SMSAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted field name labels the error ButterKnife raises when the id is missing or the
        // view has a different type.
        view = (View) finder.findRequiredView(source, R.id.view_sms_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.view_sms_item_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.view_sms_item_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.view_sms_item_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.view_sms_item_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.view_sms_item_content, "field 'tvContent'");

    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
