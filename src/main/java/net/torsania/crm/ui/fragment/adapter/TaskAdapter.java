/*
 * Feeds a list of Task records to a RecyclerView as task rows grouped under two sticky headers,
 * one for tasks starting today and one for every other date. Content holders come from
 * onCreateContentViewHolder, which also captures the Context that OrderHolder.showView needs for
 * colors. The header id and the header label come from the same day comparison, so getHeaderId and
 * onBindHeaderViewHolder must stay in step.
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

public class TaskAdapter extends BaseRecyclerAdapter<Task> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Filled from the parent each time a row is created, which always happens before any
     * OrderHolder is bound.
     */
    private Context context;

    public TaskAdapter(List<Task> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_task_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    @Override
    public long getHeaderId(int position) {

        // Appending "000" to the start date multiplies its digits by 1000, e.g. 1500000000 becomes
        // 1500000000000, so a seconds value is read as milliseconds before being cut to a day
        // string.
        String timeOffTask = TimeUtils.getTimeStringByTimetamp(getItem(position).getStartdate() + "000", "yyyy-MM-dd");

        String currentDate = TimeUtils.getTimeStringByTimetamp(System.currentTimeMillis(), "yyyy-MM-dd");
        // Both sides are day strings, so equality means the same calendar day; past dates land in
        // header 1 as well as future ones. The sticky header library starts a new header wherever
        // the id changes between neighbouring rows, so each group shows once only if its rows sit
        // together.
        if (currentDate.equals(timeOffTask)) {//表示今天的任务
            return 0;
        } else {//明天及以后的任务
            return 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contacts_local_header, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // inflated header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast requires the root of the header layout to be a TextView itself.
        TextView textView = (TextView) holder.itemView;

        String timeOffTask = TimeUtils.getTimeStringByTimetamp(getItem(position).getStartdate() + "000", "yyyy-MM-dd");

        String currentDate = TimeUtils.getTimeStringByTimetamp(System.currentTimeMillis(), "yyyy-MM-dd");
        // Must use the same test as getHeaderId so the label matches the group its rows were
        // placed in.
        if (currentDate.equals(timeOffTask)) {//表示今天的任务
            textView.setText("今日");
        } else {//明天及以后的任务
            textView.setText("明日及以后");
        }
    }

    public class OrderHolder extends BaseViewHolder<Task> {

        @Bind(R.id.view_backlog_task_subject)
        TextView tvSubject;
        @Bind(R.id.view_backlog_task_importance)
        TextView tvImportance;
        @Bind(R.id.view_backlog_task_customer_name)
        TextView tvCustomerName;
        @Bind(R.id.view_backlog_task_time)
        TextView tvTime;


        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Task task) {
            tvSubject.setText(task.getSubject());
            // Only "0" and "1" restyle the badge; any other value leaves it as it was last set.
            switch (task.getImportant()) {
                case "0":
                    tvImportance.setBackgroundResource(R.drawable.corner_white_auxiliary_bg);
                    tvImportance.setTextColor(ContextCompat.getColor(context, R.color.app_txt_main_body));
                    tvImportance.setText("普通");
                    break;
                case "1":
                    tvImportance.setBackgroundResource(R.drawable.corner_red_auxiliary_bg);
                    tvImportance.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvImportance.setText("紧急");
                    break;
            }
            tvCustomerName.setText(task.getCustomer_name());
            // Same "000" scaling as the header dates, but formatted down to the minute.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(task.getStartdate() + "000", "yyyy-MM-dd HH:mm"));
        }
    }
}
