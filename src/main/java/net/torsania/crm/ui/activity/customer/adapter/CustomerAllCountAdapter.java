/*
 * Shows each CustomerAllCount as one item of the view_customer_detail_hor_item layout, writing its
 * total and its name into two text views. The base adapter owns the list and drives holder
 * creation and showView.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.CustomerAllCount;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.ripples.RippleLinearLayout;

import java.util.List;

import net.torsania.crm.R;

/**
 * 用户详情 顶部  水平滚动适配器
 * */
public class CustomerAllCountAdapter extends BaseRecyclerAdapter<CustomerAllCount> {

    /**
     * Overwritten with the parent's context each time a holder is created.
     */
    private Context context;

    public CustomerAllCountAdapter(List<CustomerAllCount> list) {
        super(list);
    }
    private int itemWidth=0;

    @Override
    public BaseViewHolder onCreateContentViewHolder( ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView adds the item itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_customer_detail_hor_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<CustomerAllCount> {
        @Bind(R.id.view_customer_detail_hor_item_num)
        TextView tvNum;
        @Bind(R.id.view_customer_detail_hor_item_name)
        TextView tvName;
        @Bind(R.id.view_customer_detail_hor_item_layout)
        RippleLinearLayout layout;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both texts are overwritten on every call, so a recycled holder shows nothing left over
         * from its previous item.
         */
        @Override
        public void showView(final int position, final CustomerAllCount item) {
            tvNum.setText(item.getTotal());
            tvName.setText(item.getName());
        }
    }
}
