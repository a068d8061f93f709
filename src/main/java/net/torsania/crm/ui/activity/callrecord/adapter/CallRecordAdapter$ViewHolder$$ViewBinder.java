/*
 * Binds and releases the five TextView fields of CallRecordAdapter.ViewHolder for one row. bind
 * finds each required id in the source, converts it to TextView with castView and stores it in the
 * holder. The quoted field names are the descriptions that the finder receives with each id.
 * unbind sets all five fields back to null.
 */
package net.torsania.crm.ui.activity.callrecord.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CallRecordAdapter$ViewHolder$$ViewBinder<T extends CallRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_call_record_item_contacts_name, "field 'tvContactsName'");
        target.tvContactsName = (TextView) finder.castView(view, R.id.view_call_record_item_contacts_name, "field 'tvContactsName'");
        view = (View) finder.findRequiredView(source, R.id.view_call_record_item_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.view_call_record_item_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.view_call_record_item_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.view_call_record_item_type, "field 'tvType'");
        view = (View) finder.findRequiredView(source, R.id.view_call_record_item_staff, "field 'tvStaff'");
        target.tvStaff = (TextView) finder.castView(view, R.id.view_call_record_item_staff, "field 'tvStaff'");
        view = (View) finder.findRequiredView(source, R.id.view_call_record_item_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.view_call_record_item_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvContactsName = null;
        target.tvPhone = null;
        target.tvType = null;
        target.tvStaff = null;
        target.tvTime = null;

    }
}
