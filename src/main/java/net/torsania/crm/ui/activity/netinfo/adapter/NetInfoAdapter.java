/*
 * Renders each NetInfo as a row with subject, type label, repeat marker and last-update time, plus
 * a deadline countdown for rows whose api_cid is empty or "0". The deadline is the item's
 * up_dateline in seconds plus a per-source duration from DataSource. Rows still before it count
 * down and switch to the overtime text when the countdown ends, and rows past it show that text at
 * once. Rows with any other api_cid show neither.
 */
package net.torsania.crm.ui.activity.netinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import custom.base.entity.NetInfo;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.view.RepeatText;

public class NetInfoAdapter extends BaseRecyclerAdapter<NetInfo> {
    private Context context;

    public NetInfoAdapter(List<NetInfo> dataSource) {
        super(dataSource);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_netinfo_item, parent, false);
        this.context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<NetInfo> {
        @Bind(R.id.view_netinfo_item_name)
        TextView tvName;
        @Bind(R.id.view_netinfo_item_type)
        TextView tvType;
        @Bind(R.id.view_netinfo_item_time)
        TextView tvTime;
        @Bind(R.id.view_netinfo_item_repeat)
        RepeatText repeatText;

        @Bind(R.id.view_netinfo_item_time_layout)
        LinearLayout llTimeLayout;
        @Bind(R.id.view_netinfo_item_count_down_time)
        CountdownView tvCountDownTime;
        @Bind(R.id.view_netinfo_item_over_time)
        TextView tvOverTime;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final NetInfo item) {
            tvName.setText(item.getSubject());
            tvType.setText(DataSource.getInstance().netinfoTypeData.get(item.getType()));
            if ("1".equals(item.getIsrepeat()))
                repeatText.setVisibility(View.VISIBLE);
            else
                repeatText.setVisibility(View.GONE);
            // Appending "000" turns the seconds string into milliseconds, e.g. "1700" becomes
            // "1700000".
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getUp_dateline() + "000", "yyyy-MM-dd HH:mm"));

            if (TxtUtil.isEmpty(item.getApi_cid()) || "0".equals(item.getApi_cid())) {
                // Example: up_dateline 1000 with a source duration of 3600 gives a deadline of
                // 4600; at a current time of 4000, 600 seconds remain and the countdown starts at
                // 600000 ms.
                long lDeadTime = TxtUtil.getLong(item.getUp_dateline()) + DataSource.getInstance().getNetInfoCountDownTimeSourceTime(item.getSource());
                long lNowTime = System.currentTimeMillis() / 1000;
                if (lNowTime < lDeadTime) {
                    llTimeLayout.setVisibility(View.VISIBLE);
                    tvOverTime.setVisibility(View.GONE);

                    tvCountDownTime.start((lDeadTime - lNowTime) * 1000);
                    // The end listener is set again on each bind, so it acts on this holder's own
                    // views.
                    tvCountDownTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            llTimeLayout.setVisibility(View.GONE);
                            tvOverTime.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    llTimeLayout.setVisibility(View.GONE);
                    tvOverTime.setVisibility(View.VISIBLE);
                }
            } else {
                // Holders are reused, so a countdown started for an earlier item is stopped here
                // rather than left running.
                tvCountDownTime.stop();
                llTimeLayout.setVisibility(View.GONE);
                tvOverTime.setVisibility(View.GONE);
            }
        }
    }
}
