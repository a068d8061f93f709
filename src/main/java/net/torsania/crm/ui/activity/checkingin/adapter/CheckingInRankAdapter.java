/*
 * Shows a ranking list of CheckingInTeam entries, one inflated row each. On every bind, the
 * portrait is loaded and the name, ranking, daily average and total hours are written into labels.
 * The daily-average label of the first three rows gets a highlighted background.
 */
package net.torsania.crm.ui.activity.checkingin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.checkingIn.CheckingInTeam;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.PortraitRoundImageView;

import java.util.List;

import net.torsania.crm.R;

public class CheckingInRankAdapter extends BaseRecyclerAdapter<CheckingInTeam>
{
    private Context context;

    public CheckingInRankAdapter(List<CheckingInTeam> list)
    {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_checking_in_rank_item,parent,false);
        context=parent.getContext();
        return new MyHolder(view);
    }




    public class MyHolder extends BaseViewHolder<CheckingInTeam>
    {
        @Bind(R.id.view_checking_in_rank_item_head)
        PortraitRoundImageView ivHead;

        @Bind(R.id.view_checking_in_rank_item_name)
        TextView tvName;

        @Bind(R.id.view_checking_in_rank_item_rank)
        TextView tvRank;

        @Bind(R.id.view_checking_in_rank_item_day_avg)
        TextView tvDayAvg;

        @Bind(R.id.view_checking_in_rank_item_total_time)
        TextView tvTotalTime;

        public MyHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void showView(int position, CheckingInTeam item)
        {
            ivHead.displayImage(item.getSidpic());
            tvName.setText(item.getName());
            // Each label is plain concatenation with the raw getter value. A ranking of 5 and an
            // average of 7.5 show as 团队排名5 and 日均工作7.5小时. If a getter returns null, the text shows
            // null.
            tvRank.setText("团队排名" + item.getRanking());
            tvDayAvg.setText("日均工作" + item.getAverage_time() + "小时");
            tvTotalTime.setText("总工作时长：" + item.getWork_time() + "小时");
            // Rows at positions 0, 1 and 2 use the main-color background, and all others use the
            // gray one. Both branches set it because a recycled holder keeps the background of the
            // row it showed last.
            if(position< 3) {
                tvDayAvg.setBackgroundResource(R.drawable.corner_main_color_bg);
            }else{
                tvDayAvg.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
            }
        }
    }

}
