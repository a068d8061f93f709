/*
 * Shows a paged ranking list for the category read from the intent's "type" extra, together with a
 * summary bar of total, rank and last update time. initObject reads the type and the user,
 * initData builds the adapter and starts the first request, and initListener wires
 * pull-to-refresh, load-more and reload into onRefresh and loadMore. Both of those go through
 * requestList, which enqueues a Retrofit call per page. That call's ListListener either replaces
 * or appends to the shared performanceList and then sets the load layout status.
 */
package net.torsania.crm.ui.activity.performance.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.ActivityPerformanceRank;
import custom.base.entity.performance.ActivityPerformanceRankData;
import custom.base.utils.DensityUtil;
import custom.base.utils.TimeUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.performance.activity.adapter.ActivityAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * description：业绩排名
 */

public class AprilPerformanceRankActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {


    @Bind(R.id.act_april_performance_rank_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_april_performance_rank_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Created in initData around performanceList. initListener registers a click listener on it,
     * so initListener must run after initData.
     */
    private ActivityAdapter rankAdapter;
    private UserBase userBase;

    /**
     * Page of the most recent request. onRefresh resets it to 1 and loadMore increments it before
     * requesting.
     */
    private int page = 1;
    /**
     * The one backing list shared with the adapter. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps working on the same object.
     */
    private List<ActivityPerformanceRank> performanceList = new ArrayList<>();

    @Bind(R.id.act_april_performance_rank_bottom)
    LinearLayout llBottom;
    @Bind(R.id.act_april_performance_rank_sum)
    TextView tvSum;
    @Bind(R.id.act_april_performance_rank_num)
    TextView tvRank;
    @Bind(R.id.act_april_performance_rank_sumtitle)
    TextView tvSumTitle;
    @Bind(R.id.act_april_performance_rank_my)
    TextView tvRankMy;
    @Bind(R.id.act_april_performance_rank_last_update_time)
    TextView tvLastUpdateTime;

    //1:商标业务排名 2:专利业务排名 3:咨询业务排名 4:平均工作时长排名 5:管理者目标完成率
    private int type = 1;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_april_performance_rank;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 添加分割线
        DecorationLine dlideDecoration = new DecorationLine(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getContext(), 24), Color.TRANSPARENT);
        autoLoadRecyclerView.addItemDecoration(dlideDecoration);
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Keeps the field's initial value 1 when the extra is absent.
        type = getIntent().getIntExtra("type", type);
        // This must be set before initData calls onRefresh, because requestList reads the staff id
        // from it.
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter gets the same list instance that ListListener later mutates, plus the chosen
        // type.
        rankAdapter = new ActivityAdapter(performanceList, type);
        autoLoadRecyclerView.setAdapter(rankAdapter);
        // Starts loading page 1 right away. The reply arrives through an enqueued callback, so the
        // title setup below runs before any data is shown.
        onRefresh();

        //  类型（1:商标业务 2:专利业务 3:咨询业务 4:平均工作时长 5:管理者目标完成率）
        switch (type) {
            case 1:
                tvSumTitle.setText("商标业务代理费");
                setTitleText("四月份商标业务业绩排名");
                break;

            case 2:

                tvSumTitle.setText("专利业务代理费");
                setTitleText("四月份专利业务业绩排名");
                break;

            case 3:

                tvSumTitle.setText("咨询业务代理费");
                setTitleText("四月份咨询业务业绩排名");
                break;

            case 4:

                tvSumTitle.setText("平均工作时长");
                setTitleText("四月份平均工作时长排名");
                break;

            case 5:

                // Type 5 hides both the sum title and the bottom bar. A type outside 1 to 5 leaves
                // the layout's default texts untouched.
                tvSumTitle.setVisibility(View.GONE);
                setTitleText("四月份管理者目标完成率");
                llBottom.setVisibility(View.GONE);

                break;

            default:
                break;
        }
    }

    @Override
    public void initListener() {
        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // 点击事件
        rankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ActivityPerformanceRank>() {
            @Override
            public void onItemClick(View itemView, int position, ActivityPerformanceRank item) {
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload from the error or empty state restarts at page 1.
                onRefresh();
            }
        });
    }


    @Override
    public void onClick(View view, int id) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Example: after a refresh followed by two load-more calls, page goes 1, 2, 3, and each
        // value is passed to requestList.
        page = page + 1;
        requestList(page);
    }


    private void requestList(int page) {
        // Shows the spinner for every request, including load-more. Each ListListener callback
        // turns it off again.
        refreshLayout.setRefreshing(true);
        // The type is sent as a string (type + ""), together with the token, signature, timestamp
        // and app id computed on each call.
        Call<BaseResponse<ActivityPerformanceRankData>> call = appApi.getActivityPerformanceRankList(
                userBase.getStaffid(), type + "", page,
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        // A new listener is made for each call, so each one records the page value current at this
        // moment.
        call.enqueue(new ListListener(getContext()));
    }


    /**
     * 列表的监听
     */
    private class ListListener extends NetProxyListener<ActivityPerformanceRankData> {

        // 请求发出时的页码，监听器在设置 page 后立即创建
        private final int requestPage = AprilPerformanceRankActivity.this.page;

        /**
         * Construction happens inside requestList right after page is updated. The requestPage
         * initializer runs after super(context), so it records the page this call asked for. A
         * later refresh that changes page does not alter it.
         */
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<ActivityPerformanceRankData> target) {
            refreshLayout.setRefreshing(false);
            waitDialog.dismiss();


            ActivityPerformanceRankData data = target.getData();
            tvSum.setText(data.getTotal());
            tvRank.setText(data.getPk());
            // Three zeros are appended to newtime before formatting, which multiplies it by 1000
            // (for example 42 becomes 42000). The result is shown as a yyyy-MM-dd date.
            tvLastUpdateTime.setText("排名仅针对市场中心，数据最后更新时间:" +
                    TimeUtils.getTimeStringByTimetamp(data.getNewtime() + "000", "yyyy-MM-dd"));

            List<ActivityPerformanceRank> listData = data.getList();

            // 如果是第一页
            if (requestPage == 1) {
                // A first-page reply replaces the list contents instead of appending, so a refresh
                // does not duplicate rows.
                performanceList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                // On later pages, a batch of fewer than 10 rows, or no list at all, ends loading
                // through loadFinish(false). A full batch of 10 leaves load-more enabled.
                autoLoadRecyclerView.loadFinish();
                //手动标识加载完成
                if (listData == null || listData.size() < 10) {
                    //服务器返回的数量不足一页时标识加载完毕
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            // Rows are appended only when present, so a null or empty batch changes nothing.
            if (listData != null && listData.size() > 0) {
                performanceList.addAll(listData);
            }

            // The status follows the merged list, not this batch. An empty later page after
            // earlier rows still sets 1.
            if (performanceList.size() == 0) {
                loadLayout.setStatus(3);

            } else {
                loadLayout.setStatus(1);
            }

            // 通知UI
            rankAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // Each failure path first lets the base listener handle the error and then stops the
            // spinner. A network error sets status 2, while a code error or a cancellation sets 3,
            // the same status as an empty list.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<ActivityPerformanceRankData> target) {
            super.onResponseCodeError(call, target);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);

        }

        @Override
        public void onResponseCancel(Call call, Throwable t) {
            super.onResponseCancel(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }

    }
}
