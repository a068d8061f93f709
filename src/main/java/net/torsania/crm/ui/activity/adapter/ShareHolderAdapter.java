/*
 * Shows a list of shareholders in a RecyclerView. onCreateContentViewHolder inflates one row
 * layout per holder, and each OrderHolder writes a shareholder's name, type, money and proportion
 * into four text views in showView. The row's views reach the holder through the @Bind fields,
 * which ShareHolderAdapter$OrderHolder$$ViewBinder fills.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.business.ShareHolder;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class ShareHolderAdapter extends BaseRecyclerAdapter<ShareHolder> {
    private Context context;

    public ShareHolderAdapter(List<ShareHolder> dataList) {
        super(dataList);
    }
    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent still supplies the row's layout params while the
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shareholder_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(v);
    }
    public class OrderHolder extends BaseViewHolder<ShareHolder> {

        @Bind(R.id.view_shareholder_item_name)
        TextView tvName;
        @Bind(R.id.view_shareholder_item_type)
        TextView tvType;
        @Bind(R.id.view_shareholder_item_fee)
        TextView tvFee;
        @Bind(R.id.view_shareholder_item_rate)
        TextView tvRate;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, ShareHolder bean) {
            tvName.setText(bean.getGdName());
            tvType.setText(bean.getProperty());
            tvFee.setText(bean.getMoney());
            tvRate.setText(bean.getProportion());
        }
    }
}
