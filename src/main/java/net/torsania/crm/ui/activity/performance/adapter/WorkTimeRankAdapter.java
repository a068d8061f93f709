/*
 * Lists Performance records as a ranking in a RecyclerView using the view_work_time_rank_item row,
 * which reuses the ids of the standard rank row. Its holder fills name, department, rank and
 * performance the same way RankAdapter does; only the inflated layout differs.
 */
package net.torsania.crm.ui.activity.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.performance.Performance;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class WorkTimeRankAdapter extends BaseRecyclerAdapter<Performance> {

    private Context context;

    public WorkTimeRankAdapter(List<Performance> mDataSet) {
        super(mDataSet);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {

        // A replacement layout must keep all four view_performance_rank_* ids, since the holder's
        // binder requires each one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_work_time_rank_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Performance> {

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
        public void showView(int position, Performance data) {
            // The performance column gets getFee(), not a work-length value; ActivityAdapter's
            // type 4 is the case that shows getWorkLength().
            tvName.setText(data.getStaffName());
            tvRank.setText(data.getPk());
            tvDepartment.setText(data.getDepName());
            tvPerformance.setText(data.getFee());
        }
    }

}
