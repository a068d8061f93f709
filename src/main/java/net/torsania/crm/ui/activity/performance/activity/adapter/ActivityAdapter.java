/*
 * Shows a list of ActivityPerformanceRank entries in a RecyclerView, one inflated
 * view_performance_rank_item row per entry, each through an OrderHolder. The constructor's type
 * code is kept for the adapter's lifetime and read by every holder in showView to decide which
 * entry fields land in the four columns. Rows for types 1 to 5 are filled; any other code leaves
 * the TextViews as they were.
 */
package net.torsania.crm.ui.activity.performance.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.performance.ActivityPerformanceRank;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

/**
 * 活力之星适配器
 */
public class ActivityAdapter extends BaseRecyclerAdapter<ActivityPerformanceRank> {

    private Context context;

    /**
     * Column layout code, 1 to 5; the initial 1 is replaced by the constructor's argument.
     */
    private int type = 1;

    public ActivityAdapter(List<ActivityPerformanceRank> mDataSet, int type) {
        super(mDataSet);
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot false leaves adding the row to the RecyclerView, which places it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_performance_rank_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<ActivityPerformanceRank> {

        @Bind(R.id.view_performance_rank_name)
        TextView tvName;
        @Bind(R.id.view_performance_rank_department)
        TextView tvDepartment;
        @Bind(R.id.view_performance_rank_rank)
        TextView tvRank;
        @Bind(R.id.view_performance_rank_performance)
        TextView tvPerformance;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, ActivityPerformanceRank data) {
            // Types 1 to 3 share the fee column, 4 shows work length and 5 swaps in target
            // figures; the holder is an inner class, so it reads the adapter's type directly.
            switch (type) {
                case 1:
                case 2:
                case 3:
                    tvName.setText(data.getStaffName());
                    tvDepartment.setText(data.getDepName());
                    tvRank.setText(data.getPk());
                    tvPerformance.setText(data.getFee());
                    break;
                case 4:
                    tvName.setText(data.getStaffName());
                    tvDepartment.setText(data.getDepName());
                    tvRank.setText(data.getPk());
                    tvPerformance.setText(data.getWorkLength());
                    break;
                // Here the department column carries the target fee and the rank column the
                // completion rate, so a rate of 85 shows as "85%".
                case 5://目标业绩、完成率、已完成业绩
                    tvName.setText(data.getStaffName());
                    tvDepartment.setText(data.getTargetFee());
                    tvRank.setText(data.getTargetrate() + "%");
                    tvPerformance.setText(data.getDoneFee());
                    break;
            }
        }
    }

}
