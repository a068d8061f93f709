/*
 * Lists PerformanceSearch results in a RecyclerView, one view_performance_search_item row per
 * entry showing staff name and department. The adapter also holds a list of search strings, which
 * either setSearchTxt overload replaces wholesale.
 */
package net.torsania.crm.ui.activity.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.performance.PerformanceSearch;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

/**
 * 查询员工适配器
 */
public class PerformanceSearchAdapter extends BaseRecyclerAdapter<PerformanceSearch> {

    private Context context;

    /**
     * The adapter's own copy of the search terms; it starts empty and is never reassigned, so it
     * is never null.
     */
    private List<String> searchTxtList = new ArrayList<>();

    public PerformanceSearchAdapter(List<PerformanceSearch> mDataSet) {
        super(mDataSet);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_performance_search_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    /**
     * Copies the entries, so later changes to txtList do not reach the adapter; a null list just
     * empties it.
     */
    public void setSearchTxt(List<String> txtList) {
        searchTxtList.clear();
        if (txtList != null) {
            searchTxtList.addAll(txtList);
        }
    }

    /**
     * Stores exactly one entry, even when searchTxt is null or empty.
     */
    public void setSearchTxt(String searchTxt) {
        searchTxtList.clear();
        searchTxtList.add(searchTxt);
    }

    public class OrderHolder extends BaseViewHolder<PerformanceSearch> {

        @Bind(R.id.view_performance_item_name)
        TextView tvName;

        @Bind(R.id.view_performance_item_department)
        TextView tvDepartment;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, PerformanceSearch data) {

            // Only the name and department are shown; each bind overwrites both, so a recycled row
            // carries nothing over.
            tvName.setText(data.getStaffName());
            tvDepartment.setText(data.getDepName());
        }
    }

}
