/*
 * Shows InvestCompany records as list rows: onCreateContentViewHolder inflates view_invest_item
 * for each holder, and OrderHolder.showView puts the company name and a prefixed company code into
 * the two text views bound by the matching ViewBinder.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.business.InvestCompany;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class InvestAdapter extends BaseRecyclerAdapter<InvestCompany> {

    private Context context;

    public InvestAdapter(List<InvestCompany> getResults) {
        super(getResults);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, which the list does
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_invest_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    /**
     * Fields stay package-visible because the ViewBinder assigns them directly.
     */
    public class OrderHolder extends BaseViewHolder<InvestCompany> {

        @Bind(R.id.view_invest_item_name)
        TextView tvName;
        @Bind(R.id.view_invest_item_code)
        TextView tvCode;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, InvestCompany item) {
            tvName.setText(item.getCompanyName());
            // A code of B7, for example, is shown as 公司CODE:B7.
            tvCode.setText("公司CODE:" + item.getCompanyCode());
        }

    }
}
