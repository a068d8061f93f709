/*
 * Lists version history entries in a RecyclerView, one inflated row per holder. Each OrderHolder
 * shows a title built from the version number and the entry's creation time.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Version;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class VersionAdapter extends BaseRecyclerAdapter<Version>{
    private Context context;

    public VersionAdapter(List<Version> dataList) {
        super(dataList);
    }
    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params; the
        // RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_version_history_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(v);
    }
    public class OrderHolder extends BaseViewHolder<Version> {

        @Bind(R.id.view_version_history_item_name)
        TextView tvName;
        @Bind(R.id.view_version_history_item_time)
        TextView tvTime;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Version bean) {
            // The title wraps the version string in fixed text, so version "2.1" shows as
            // 示例CRM2.1版本更新说明.
            tvName.setText("示例CRM" + bean.getVersion() + "版本更新说明");
            tvTime.setText(bean.getCreated());
        }
    }
}
