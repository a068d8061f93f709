/*
 * Shows TaskSearch results as task rows whose task name and customer name are passed through
 * KeywordUtil.matcherSearchTitle together with the current search keywords. Callers set keywords
 * with either setSearchTxt overload; the list is read at bind time, so new keywords only affect
 * rows bound afterwards. The Context captured when a row is created supplies the colors used in
 * OrderHolder.showView.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.TaskSearch;
import custom.base.utils.KeywordUtil;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

public class TaskComplexSearchAdapter extends BaseRecyclerAdapter<TaskSearch> {
    /**
     * Owned copy: the setters replace its contents instead of keeping the caller's list, so later
     * edits to that list do not reach the adapter.
     */
    private List<String> searchTxtList = new ArrayList<>();

    public void setSearchTxt(List<String> searchTxt) {
        this.searchTxtList.clear();
        // A null list leaves the keywords empty.
        if (searchTxt != null) {
            this.searchTxtList.addAll(searchTxt);
        }
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxtList.clear();
        // Replaces all keywords with this single one; a null argument is stored as a null element.
        this.searchTxtList.add(searchTxt);
    }

    private Context context;

    public TaskComplexSearchAdapter(List<TaskSearch> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_task_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<TaskSearch> {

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
        public void showView(int position, TaskSearch task) {
            // The main color, the name and the keyword list all go to matcherSearchTitle, whose
            // result becomes the subject text.
            tvSubject.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), task.getTasks_name(), searchTxtList, false));
            // Only "0" and "1" restyle the badge; other values keep the previous look.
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
            tvCustomerName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), task.getcName(), searchTxtList, false));
            // Appending "000" scales the start date by 1000 (1500000000 becomes 1500000000000)
            // before it is formatted down to the minute.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(task.getStartdate() + "000", "yyyy-MM-dd HH:mm"));
        }
    }
}
