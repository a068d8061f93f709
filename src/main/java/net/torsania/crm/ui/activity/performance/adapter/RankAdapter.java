/*
 * Shows a staff ranking from Performance records in a RecyclerView, one view_performance_rank_item
 * row per record. Each OrderHolder fills the name, department, rank and fee columns from its
 * record every time it is bound, with no type switch, so every row has the same layout.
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

/**
 * 员工排行榜适配器
 */
public class RankAdapter extends BaseRecyclerAdapter<Performance> {

    private Context context;

    public RankAdapter(List<Performance> mDataSet) {
        super(mDataSet);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_performance_rank_item, parent, false);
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
            // All four TextViews are set on every call, so a recycled row never shows values from
            // its previous record.
            tvName.setText(data.getStaffName());
            tvRank.setText(data.getPk());
            tvDepartment.setText(data.getDepName());
            tvPerformance.setText(data.getFee());
        }
    }

}
