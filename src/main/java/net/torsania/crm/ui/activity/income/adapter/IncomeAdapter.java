/*
 * Lists Income records as rows, each showing a title built from the record's date and its
 * formatted timestamp. onCreateContentViewHolder inflates the row layout into a MyHolder, whose
 * two views are filled by ButterKnife binding, and showView writes one item into them.
 */
package net.torsania.crm.ui.activity.income.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.income.Income;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class IncomeAdapter extends BaseRecyclerAdapter<Income>{
    private Context context;

    public IncomeAdapter(List<Income> nList) {
        super(nList);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_income_item, parent, false);
        this.context = parent.getContext();
        return new MyHolder(view);
    }
    public class MyHolder extends BaseViewHolder<Income>{
        @Bind(R.id.view_income_item_title)      TextView tvTitle;
        @Bind(R.id.view_income_item_time)       TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Income item) {
            tvTitle.setText(item.getDate()+"工资条");
            // The dateline gets "000" appended as text before formatting, so a value of 1500000000
            // is passed on as 1500000000000.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getDateline()+"000","yyyy-MM-dd HH:mm"));
        }

    }
}
