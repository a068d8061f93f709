/*
 * Renders NetInfo search results with the same row layout and countdown display as the plain list
 * adapter, but draws matches of the current search terms in the subject in the app's main color.
 * Callers set the terms with setSearchTxtList or setSearchTxt, each of which replaces the old
 * terms, and the rows pick them up when they are next bound. Here the countdown depends on
 * api_dateline being "" or "0" rather than on api_cid.
 */
package net.torsania.crm.ui.activity.netinfo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import custom.base.entity.NetInfo;
import custom.base.utils.KeywordUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.view.RepeatText;

public class NetInfoSearchAdapter extends BaseRecyclerAdapter<NetInfo> {
    private Context context;
    /**
     * setSearchTxtList copies the caller's strings in, so later changes to the caller's list do
     * not reach the highlighting.
     */
    private List<String> searchTxtList = new ArrayList<>();

    public NetInfoSearchAdapter(List<NetInfo> dataSource) {
        super(dataSource);
    }

    /**
     * Neither setter redraws; rows show the new terms only when showView runs again.
     */
    public void setSearchTxtList(List<String> searchTxtList) {
        this.searchTxtList.clear();
        this.searchTxtList.addAll(searchTxtList);
    }

    public void setSearchTxt(String searchTxt) {
        searchTxtList.clear();
        searchTxtList.add(searchTxt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_netinfo_item, parent, false);
        // showView reads this context for the highlight color. It is set here when the first
        // holder is made, before any row is shown.
        this.context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<NetInfo> {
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

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final NetInfo item) {
            tvName.setText(KeywordUtil.matcherSearchTitle(
                    ContextCompat.getColor(context, R.color.app_main_color),
                    item.getSubject(), searchTxtList, false));

            tvType.setText(DataSource.getInstance().netinfoTypeData.get(item.getType()));
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getUp_dateline() + "000", "yyyy-MM-dd HH:mm"));

            if ("1".equals(item.getIsrepeat()))
                repeatText.setVisibility(View.VISIBLE);
            else
                repeatText.setVisibility(View.GONE);

            // Unlike the plain adapter, this computes the deadline before the check, even for rows
            // that end up showing no countdown.
            long lDeadTime = TxtUtil.getLong(item.getUp_dateline()) + DataSource.getInstance().getNetInfoCountDownTimeSourceTime(item.getSource());
            long lNowTime = System.currentTimeMillis() / 1000;

            // A null api_dateline matches neither literal, so it lands in the branch that stops
            // and hides the countdown.
            if ("".equals(item.getApi_dateline()) || "0".equals(item.getApi_dateline())) {
                if (lNowTime < lDeadTime) {
                    llTimeLayout.setVisibility(View.VISIBLE);
                    tvOverTime.setVisibility(View.GONE);

                    // Remaining seconds times 1000, since the countdown takes milliseconds; e.g. a
                    // deadline of 4600 and a current time of 4000 start it at 600000.
                    tvCountDownTime.start((lDeadTime - lNowTime) * 1000);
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
                // Stopping matters because a recycled holder may still be counting down for an
                // item it showed before.
                tvCountDownTime.stop();
                llTimeLayout.setVisibility(View.GONE);
                tvOverTime.setVisibility(View.GONE);
            }
        }
    }
}
