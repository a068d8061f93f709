/*
 * Shows BusinessNewDetailList entries as text-only rows with four values: name, code, application
 * date and proposer name. onCreateContentViewHolder inflates the row layout and saves the parent's
 * Context, and showView copies the item's fields into the holder's views.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.businessNew.BusinessNewDetailList;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class BusinessDetialZlxxAdapter extends BaseRecyclerAdapter<BusinessNewDetailList> {

    private Context context;

    public BusinessDetialZlxxAdapter(List<BusinessNewDetailList> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_detail_zlxx_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<BusinessNewDetailList> {

        @Bind(R.id.view_business_detail_content)
        TextView tvContent;
        @Bind(R.id.view_business_detail_apply_num)
        TextView tvApplyNum;
        @Bind(R.id.view_business_detail_apply_date)
        TextView tvApplyDate;
        @Bind(R.id.view_business_detail_apply_name)
        TextView tvApplyName;
        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final  int position, final BusinessNewDetailList item) {
            // The item's name is shown in the content view, not in a separately labelled name
            // field.
            tvContent.setText(item.getName());
            tvApplyNum.setText(item.getCode());
            tvApplyDate.setText(item.getAppDate());
            tvApplyName.setText(item.getProposerName());
        }
    }
}
