/*
 * Lists share items in a recycler view, one text row per item. The base adapter is given the list,
 * each row's holder is created from view_share_item, and the holder writes the item's name into
 * its bound tvName when the row is shown.
 */
package net.torsania.crm.ui.activity.shareItem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ShareItem;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class ShareItemAdapter extends BaseRecyclerAdapter<ShareItem> {

    private Context context;

    public ShareItemAdapter(List<ShareItem> listData) {
        super(listData);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.view_share_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(v);
    }

    public class OrderHolder extends BaseViewHolder<ShareItem> {
        @Bind(R.id.view_share_item_name)
        TextView tvName;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, ShareItem item) {
            // Only the name is shown, and a recycled row gets its text overwritten on every call,
            // so no earlier item's name stays visible.
            tvName.setText(item.getName());
        }
    }
}
