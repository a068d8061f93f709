/*
 * Adapts a list of Mail entries to RecyclerView rows, inflating one row layout per holder and
 * filling it from a mail's receiver, send time, title and attachment flag.
 */
package net.torsania.crm.ui.activity.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Mail;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class MailAdapter extends BaseRecyclerAdapter<Mail> {

    private Context context;

    public MailAdapter(List<Mail> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_mail_item, parent, false);
        // The context is taken from the parent each time a holder is created, so it stays unset
        // until the first row exists.
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<Mail> {

        @Bind(R.id.view_mail_item_receiver)
        TextView tvReceiver;

        @Bind(R.id.view_mail_item_time)
        TextView tvTime;

        @Bind(R.id.view_mail_item_title)
        TextView tvTitle;

        @Bind(R.id.view_mail_item_attachment)
        ImageView ivAttachment;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Mail data) {
            tvReceiver.setText(data.getReceiver());

            // Appending "000" to the send time's text multiplies it by 1000, so a value of 12 is
            // passed as "12000", and it is shown in a month-and-day pattern.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(data.getSendTime() + "000", "MM月dd日"));

            tvTitle.setText(data.getTitle());

            // 是否有附件
            if ("1".equals(data.getIsAttach())) {
                ivAttachment.setVisibility(View.VISIBLE);
            } else {
                ivAttachment.setVisibility(View.GONE);
            }

        }
    }
}
