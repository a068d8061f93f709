/*
 * Turns a list of CallRecord entries into rows built from view_call_record_item. The constructor
 * hands the list to BaseRecyclerAdapter. onCreateContentViewHolder inflates a row and wraps it in
 * a ViewHolder, whose showView fills the row's five text views from one CallRecord.
 */
package net.torsania.crm.ui.activity.callrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.CallRecord;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class CallRecordAdapter extends BaseRecyclerAdapter<CallRecord> {

    /**
     * Replaced with the parent's context each time a holder is created.
     */
    private Context context;

    public CallRecordAdapter(List<CallRecord> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_call_record_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(convertView);
    }


    public class ViewHolder extends BaseViewHolder<CallRecord> {

        @Bind(R.id.view_call_record_item_contacts_name)
        TextView tvContactsName;
        @Bind(R.id.view_call_record_item_phone)
        TextView tvPhone;
        @Bind(R.id.view_call_record_item_type)
        TextView tvType;
        @Bind(R.id.view_call_record_item_staff)
        TextView tvStaff;
        @Bind(R.id.view_call_record_item_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final CallRecord callRecord) {
            tvContactsName.setText(callRecord.getContactsName());
            tvPhone.setText(callRecord.getTel());
            tvStaff.setText(callRecord.getStaffName());
            // call time is in seconds; "000" turns it into milliseconds
            String time = TimeUtils.getTimeStringByTimetamp(callRecord.getCallTime() + "000", "yyyy-MM-dd HH:mm");
            tvType.setText(time);
            tvType.setText(callRecord.getCallType());
            // Only a call type equal to the "呼出" literal gets the blue background; every other
            // type, including null, gets the red one. Putting the literal first avoids calling
            // equals on a null type.
            if ("呼出".equals(callRecord.getCallType())) {
                tvType.setBackgroundResource(R.drawable.corner_blue_bg);
            } else {
                tvType.setBackgroundResource(R.drawable.corner_red_bg);
            }
            // tvTime shows the record's call date string as the record provides it.
            tvTime.setText(callRecord.getCallDate());
        }
    }
}
