/*
 * Shows a list of Sms records in a RecyclerView. onCreateContentViewHolder inflates the item
 * layout and wraps it in an OrderHolder, whose views are bound through the @Bind annotations, and
 * showView fills in the contact name, a month-and-day send time and the message body for one
 * record.
 */
package net.torsania.crm.ui.activity.sms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Sms;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class SMSAdapter extends BaseRecyclerAdapter<Sms> {

    private Context context;

    public SMSAdapter(List<Sms> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sms_item, parent, false);
        // Reassigned from the parent each time a holder is created.
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Sms> {

        @Bind(R.id.view_sms_item_name) TextView tvName;
        @Bind(R.id.view_sms_item_time) TextView tvTime;
        @Bind(R.id.view_sms_item_content) TextView tvContent;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final Sms item) {

            tvName.setText(item.getContactsName());
            // Appending "000" to the number's decimal text scales it by 1000, so 1500000000
            // becomes "1500000000000" before TimeUtils formats it with the pattern MM月dd日.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getPropareSendTime() + "000", "MM月dd日"));
            tvContent.setText(item.getContent());
        }
    }

}
