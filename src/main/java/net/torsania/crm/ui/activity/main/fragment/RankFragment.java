/*
 * Shows a daily or monthly agency-fee card with its title, amount, change percentage and rank,
 * taken from a PerformanceData the host supplies. Callers set the data and the type with the two
 * setters and then call onRefreshData. initData also calls onRefreshData, but it does nothing
 * while the data is still null or the fragment has no context. Tapping the fragment opens
 * PerformanceActivity.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.performance.Performance;
import custom.base.entity.performance.PerformanceData;
import custom.base.utils.TxtUtil;
import custom.frame.ui.fragment.BaseFragment;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.performance.PerformanceActivity;

/**
 * 代理费数据排行
 * */
public class RankFragment extends BaseFragment {

    @Bind(R.id.fragment_home_performance_rank_title)
    TextView tvTitle;
    @Bind(R.id.fragment_home_performance_rank_performance)
    TextView tvPerformance;
    @Bind(R.id.fragment_home_performance_rank_percent)
    TextView tvPercent;
    @Bind(R.id.fragment_home_performance_rank)
    TextView tvRank;

    /**
     * Stays null until setPerformanceData is called; onRefreshData returns early while it is null.
     */
    PerformanceData performanceData = null;
    private int type = 1;//1代表日排行，其他代表月排行

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home_performance_rank;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);


    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {


        onRefreshData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v, int clickID) {

    }

    public void onRefreshData(){
        if(performanceData == null || getContext() == null){
            return;
        }

        Performance performance;
        // Type 1 picks the day figures; any other value, such as 2, picks the month figures.
        if(type == 1){
            tvTitle.setText("当日代理费(元)");
            performance = performanceData.getDay();
        }else{
            tvTitle.setText("当月代理费(元)");
            performance = performanceData.getMonth();
        }

        tvPerformance.setText(performance.getFee());
        // An empty percentage leaves tvPercent unchanged. Otherwise its integer value picks the
        // colour: "12" is red and shown as 12%, "-3" is green and shown as -3%, and zero counts as
        // red.
        if(!TxtUtil.isEmpty(performance.getPer())){
            if(TxtUtil.getInteger(performance.getPer()) >= 0){
                tvPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.app_btn_red));
                tvPercent.setText(performance.getPer() + "%");
            }else{
                tvPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green2_auxiliary));
                tvPercent.setText(performance.getPer() + "%");
            }
        }

        tvRank.setText(performance.getPk());
    }

    @Override
    public void onFragmentClick(View v) {

        Intent intent = new Intent(getActivity(), PerformanceActivity.class);

        startActivity(intent);
    }


    /**
     * Only stores the data; the views change on the next onRefreshData call.
     */
    public void setPerformanceData(PerformanceData performanceData){
        this.performanceData = performanceData;
    }

    /**
     * 设置类型
     * @param type
     * 1:日排行
     * 2:月排行
     * */
    public void setType(int type){
        // Like the data setter, the new type takes effect only at the next onRefreshData call.
        this.type = type;
    }

}
