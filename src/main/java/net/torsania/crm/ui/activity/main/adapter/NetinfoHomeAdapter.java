/*
 * Adapter that shows NetInfo records as rows 90% of the screen width. Each row shows the subject,
 * type label, source, address, and an optional repeat badge. Unless the record has a non-zero
 * api_cid, the row also shows either a live countdown to a deadline or an overdue label.
 * onAttachedToRecyclerView measures the width before rows are created, and onCreateViewHolder
 * fixes each row to that width. onBindViewHolder passes the record at the position to
 * MyHolder.showView. Tapping a row opens NetInfoDetailActivity with the record id.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import custom.base.entity.NetInfo;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;

public class NetinfoHomeAdapter extends RecyclerView.Adapter<NetinfoHomeAdapter.MyHolder> {

    /**
     * Held by reference from the caller, so getItemCount and binding always read the list's
     * current contents.
     */
    private List<NetInfo> data;
    /**
     * Row width in pixels; stays 0 until the adapter is attached, and rows created while it is 0
     * get zero width.
     */
    int width = 0;

    public NetinfoHomeAdapter(List<NetInfo> data) {
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView activity) {
        super.onAttachedToRecyclerView(activity);
        //进入时调用
        Activity context = (Activity) activity.getContext();
        Point outSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(outSize);
        // Example: a display 1080 px wide gives round(972.0f) = 972.
        width = Math.round(outSize.x * 0.9f);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_netinfo_home_item, parent, false);
        // Replaces the inflated params so the row width is fixed to the measured value, while the
        // height still wraps its content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        MyHolder vh = new MyHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.showView(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends BaseViewHolder<NetInfo> {

        @Bind(R.id.view_netinfo_home_item_name)
        TextView tvName;
        @Bind(R.id.view_netinfo_home_item_type)
        TextView tvType;
        @Bind(R.id.view_netinfo_home_item_repeat)
        TextView tvRepeatText;
        @Bind(R.id.view_netinfo_home_item_count_down_time)
        CountdownView tvCountDownTime;
        @Bind(R.id.view_netinfo_home_item_over_time)
        TextView tvOverTime;
        @Bind(R.id.view_netinfo_home_item_source)
        TextView tvSource;
        @Bind(R.id.view_netinfo_home_item_address)
        TextView tvAddress;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final NetInfo item) {
            tvName.setText(item.getSubject());
            tvType.setText(DataSource.getInstance().netinfoTypeData.get(item.getType()));
            tvSource.setText("信息来源：" + item.getSourceName());
            tvAddress.setText(item.getAddress());
            // Only the string "1" shows the badge; any other value, including null, hides it.
            // Calling equals on the literal avoids a null pointer.
            if ("1".equals(item.getIsrepeat())) {
                tvRepeatText.setVisibility(View.VISIBLE);
            } else {
                tvRepeatText.setVisibility(View.GONE);
            }
            // When the record has a non-empty api_cid other than "0", both time views are hidden
            // and any countdown left running from a recycled binding is stopped.
            if (!TxtUtil.isEmpty(item.getApi_cid()) && !"0".equals(item.getApi_cid())) {
                tvOverTime.setVisibility(View.GONE);
                tvCountDownTime.stop();
                tvCountDownTime.setVisibility(View.GONE);
            } else {
                // Deadline in seconds: up_dateline plus a per-source duration from DataSource. For
                // example, 1000 + 600 gives 1600.
                long gainTime=TxtUtil.getLong(item.getUp_dateline())+ DataSource.getInstance().getNetInfoCountDownTimeSourceTime(item.getSource());
                long currentTime = System.currentTimeMillis() / 1000;
                // With the current time at 1300 against a deadline of 1600, 300 seconds remain.
                // start receives 300000 because it takes milliseconds.
                if (currentTime < gainTime) {
                    tvCountDownTime.setVisibility(View.VISIBLE);
                    tvOverTime.setVisibility(View.GONE);
                    tvCountDownTime.start((gainTime-currentTime)*1000);
                    // Set on every bind; when the countdown reaches zero it swaps to the overdue
                    // label without a rebind.
                    tvCountDownTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            tvCountDownTime.setVisibility(View.GONE);
                            tvOverTime.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // At or past the deadline the overdue label is shown immediately and no
                    // countdown starts.
                    tvCountDownTime.setVisibility(View.GONE);
                    tvOverTime.setVisibility(View.VISIBLE);
                }
            }
            // Replaced on every bind so a recycled row opens the record it currently shows; the id
            // travels in the "nid" extra.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(), NetInfoDetailActivity.class);
                    intent.putExtra("nid", item.getId());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

}
