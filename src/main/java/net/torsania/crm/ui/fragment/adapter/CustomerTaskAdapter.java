/*
 * Lists customer tasks under sticky headers that split them into today and tomorrow-or-later.
 * getHeaderId and onBindHeaderViewHolder both format the task start time and today's time as
 * yyyy-MM-dd strings and compare them, so a header's id and its label always agree. OrderHolder
 * fills one row with the subject, an importance badge, the contact name and the start time. The
 * context captured when a row view is created supplies the badge colours.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import custom.base.entity.Task;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

/**
 * 描述　: 客户任务，按今日 / 明日及以后分组
 */

public class CustomerTaskAdapter extends BaseRecyclerAdapter<Task> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


    /**
     * This is set in onCreateContentViewHolder before any OrderHolder exists, so showView can
     * always read it for colour lookups.
     */
    private Context context;

    public CustomerTaskAdapter(List<Task> items) {
        super(items);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_customer_task_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    @Override
    public long getHeaderId(int i) {
        // getStartdate is in seconds, and appending "000" to it as a string turns it into
        // milliseconds; for example, 86400 becomes "86400000". Items whose start day equals today
        // get id 0; every other day, earlier ones included, gets id 1.
        String headDateStr = TimeUtils.getTimeStringByTimetamp(getItem(i).getStartdate()+"000", "yyyy-MM-dd");
        String dateToday = TimeUtils.getTimeStringByTimetamp(System.currentTimeMillis(), "yyyy-MM-dd");
        if (dateToday.equals(headDateStr)) {
            //今日
            return 0;
        } else {
            //明日及以后
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_contacts_local_header, parent, false);
        // The header holder needs no fields of its own; the whole item view is used as the label.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The cast requires the root view of the header layout to be a TextView.
        TextView textView = (TextView) viewholder.itemView;
        String headDateStr = TimeUtils.getTimeStringByTimetamp(getItem(position).getStartdate()+"000", "yyyy-MM-dd");
        String dateToday = TimeUtils.getTimeStringByTimetamp(System.currentTimeMillis(), "yyyy-MM-dd");
        if (dateToday.equals(headDateStr)) {
            //今日
            textView.setText("今日");
        } else {
            //明日及以后
            textView.setText("明日及以后");
        }

    }


    public class OrderHolder extends BaseViewHolder<Task> {

        @Bind(R.id.view_backlog_task_subject)
        TextView tvSubject;
        @Bind(R.id.view_backlog_task_importance)
        TextView tvImportance;
        @Bind(R.id.view_backlog_task_contacts_name)
        TextView tvContactsName;
        @Bind(R.id.view_backlog_task_time)
        TextView tvTime;

        public OrderHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void showView(int position, Task item) {
            tvSubject.setText(item.getSubject());
            // Only "0" and "1" set the badge; any other value leaves its background, colour and
            // text unchanged by this bind.
            switch(item.getImportant()){
                case "0":
                    //普通
                    tvImportance.setBackgroundResource(R.drawable.corner_white_auxiliary_bg);
                    tvImportance.setTextColor(ContextCompat.getColor(context, R.color.app_txt_main_body));
                    tvImportance.setText("普通");
                    break;
                case "1":
                    //紧急
                    tvImportance.setBackgroundResource(R.drawable.corner_red_auxiliary_bg);
                    tvImportance.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvImportance.setText("紧急");
                    break;
            }
            tvContactsName.setText(item.getContact_name());
            // Uses the same seconds-to-milliseconds step as the headers, but adds hours and
            // minutes to the format.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getStartdate()+"000", "yyyy-MM-dd HH:mm"));
        }
    }
}
