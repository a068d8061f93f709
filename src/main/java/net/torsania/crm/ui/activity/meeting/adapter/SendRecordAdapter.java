/*
 * Lists send records, each row showing a name, a line formatted from the record's cName, and a
 * call button. Tapping the button splits the record's mobile field into numbers with FormatUtils.
 * It then opens a CallPhoneListDialog offering those numbers, using the Context saved when the
 * holder was created.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.meeting.SendRecord;
import custom.base.utils.FormatUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;

public class SendRecordAdapter extends BaseRecyclerAdapter<SendRecord> {
    /**
     * Saved from the parent in onCreateContentViewHolder and later passed to the dialog as its
     * Context.
     */
    private Context context;

    public SendRecordAdapter(List<SendRecord> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_send_record_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<SendRecord> {
        @Bind(R.id.view_send_record_item_name)
        TextView tvName;
        @Bind(R.id.view_send_record_item_customer_name)
        TextView tvCustomerName;
        @Bind(R.id.view_send_record_item_call)
        ImageView ivCall;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final SendRecord item) {
            tvName.setText(item.getName());
            tvCustomerName.setText(FormatUtils.getPhoneString(item.getcName()));
            // A new listener is set on every bind and captures the final item. A reused row
            // therefore always offers the numbers of the record it currently shows.
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number list is built at tap time, from the item's mobile value as it is
                    // then.
                    List<String> phoneList = FormatUtils.getPhoneList(item.getMobile());
                    CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(context, phoneList);
                    choiceListDialog.show();
                }
            });
        }
    }
}
