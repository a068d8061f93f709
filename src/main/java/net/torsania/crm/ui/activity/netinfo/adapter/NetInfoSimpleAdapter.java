/*
 * Shows a list of NetInfo entries as rows in a RecyclerView. onCreateContentViewHolder inflates
 * one row layout and wraps it in an OrderHolder. The base adapter then hands each item to the
 * holder's showView, which fills in the name and update time and shows either the type label or
 * the repeat marker.
 */
package net.torsania.crm.ui.activity.netinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.NetInfo;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.view.RepeatText;

public class NetInfoSimpleAdapter extends BaseRecyclerAdapter<NetInfo> {

    /**
     * Stays null until the first row is created; after that it holds the parent's context.
     */
    private Context context;

    public NetInfoSimpleAdapter(List<NetInfo> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_netinfo_simple_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<NetInfo> {

        @Bind(R.id.view_netinfo_simple_item_name)
        TextView tvName;
        @Bind(R.id.view_netinfo_simple_item_type)
        TextView tvType;
        @Bind(R.id.view_netinfo_simple_item_time)
        TextView tvTime;
        @Bind(R.id.view_netinfo_simple_item_repeat)
        RepeatText repeatText;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, NetInfo item) {
            tvName.setText(item.getSubject());
            // The type code is looked up in the shared DataSource netinfoTypeData map, and the
            // label shown is whatever that map returns for the code.
            tvType.setText(DataSource.getInstance().netinfoTypeData.get(item.getType()));
            // Appending "000" scales the value by 1000 as a string. For example, "1500000000"
            // becomes "1500000000000", which is what TimeUtils receives with the pattern.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getUp_dateline() + "000", "yyyy-MM-dd HH:mm"));
            // Only the exact string "1" counts as a repeat; null or any other value takes the else
            // branch, because equals is called on the literal. Both views are set on every call,
            // so a reused holder never keeps the previous row's state.
            if ("1".equals(item.getIsrepeat())) {
                tvType.setVisibility(View.GONE);
                repeatText.setVisibility(View.VISIBLE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                repeatText.setVisibility(View.GONE);
            }
        }
    }
}
