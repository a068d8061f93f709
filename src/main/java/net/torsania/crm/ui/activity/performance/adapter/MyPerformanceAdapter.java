/*
 * Lists Performance records in a RecyclerView with one view_performance_my_rank_item row each,
 * showing a date, the fee and two rank values. The date format depends on a string type code that
 * setType can change at any time. Holders read it when filling a row, so rows already drawn keep
 * the old format until showView runs for them again.
 */
package net.torsania.crm.ui.activity.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.performance.Performance;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

/**
 * 我的业绩适配器
 */
public class MyPerformanceAdapter extends BaseRecyclerAdapter<Performance> {

    private Context context;

    /**
     * "1" 按日显示时间，"2"、"3" 按月显示时间
     */
    private String type = "1";

    public MyPerformanceAdapter(List<Performance> mDataSet) {
        super(mDataSet);
    }

    /**
     * Accepts any string; only "1", "2" and "3" pick a date format, and null makes the string
     * switch in showView throw a NullPointerException.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_performance_my_rank_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Performance> {

        @Bind(R.id.view_performance_rank_time)
        TextView tvTime;
        @Bind(R.id.view_performance_rank_performance)
        TextView tvPerformance;
        @Bind(R.id.view_performance_rank_rank)
        TextView tvRank;
        @Bind(R.id.view_performance_rank_rank_department)
        TextView tvRankDepartment;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Performance data) {
            // An unmatched type code writes nothing to tvTime, so the row keeps whatever time text
            // it had before.
            switch (type) {
                case "1":
                    // Appending "000" to the docDate text adds three zeros, turning a value such
                    // as 1500000000 into 1500000000000 before it is formatted as yyyy-MM-dd.
                    tvTime.setText(TimeUtils.getTimeStringByTimetamp(data.getDocDate() + "000", "yyyy-MM-dd"));
                    break;
                case "2":
                case "3":
                    tvTime.setText(TimeUtils.getTimeStringByTimetamp(data.getDocDate() + "000", "yyyy-MM"));
                    break;
            }

            // These three columns are filled the same way whatever the type.
            tvPerformance.setText(data.getFee());
            tvRank.setText(data.getPk());
            tvRankDepartment.setText(data.getPkdep());
        }
    }

}
