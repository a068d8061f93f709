/*
 * Shows a paged ranking of staff performance for one chosen day and department, with the signed-in
 * user's own figure and rank in a bottom bar. Loading starts with requestLatestTime, which asks
 * the server for the most recent performance time, sets the shown date from it and calls
 * onRefresh. onRefresh requests the first list page through requestList and the user's own figures
 * through dealPerformance; loadMore asks for the pages after it. The date and department pickers
 * change selectCalendar and selectDepartment and then refresh. The page and listGeneration
 * counters let each ListListener tell which request it answers.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.Performance;
import custom.base.utils.DensityUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;
import custom.widgets.timeSelector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.performance.MyPerformanceActivity;
import net.torsania.crm.ui.activity.performance.adapter.RankAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.PerformanceDepartmentDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * function:业绩日排名
 */

public class DayRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.fragment_performance_day_rank_date)
    LinearLayout llDate;
    @Bind(R.id.fragment_performance_day_rank_department)
    LinearLayout llDepartment;

    @Bind(R.id.fragment_performance_day_rank_department_text)
    TextView tvDepartment;
    @Bind(R.id.view_performance_rank_performance)
    TextView tvPerformance;
    @Bind(R.id.view_performance_rank_rank)
    TextView tvRank;
    @Bind(R.id.fragment_performance_day_rank_date_text)
    TextView tvDate;

    @Bind(R.id.fragment_performance_day_rank_bottom)
    LinearLayout llBottom;

    @Bind(R.id.fragment_performance_day_rank_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.fragment_performance_day_rank_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Built in initData over performanceList itself, so the rows change by clearing or adding to
     * that list and then calling notifyDataSetChanged.
     */
    private RankAdapter rankAdapter;

    /**
     * Holds the last result of dealPerformance. It stays null until one reply succeeds with data,
     * and initPersonPerformance writes nothing while it is null.
     */
    private Performance performance;
    private UserBase userBase;
    private WaitDialog waitDialog;

    /**
     * Number of the last list page asked for. onRefresh sets it to 1, loadMore raises it before
     * asking, and ListListener.failed lowers it again when that later page fails.
     */
    private int page = 1;

    private List<Performance> performanceList = new ArrayList<>();

    /**
     * The day the ranking is asked for. Both calendars start at the current time in initObject,
     * and requestLatestTime moves both to the server's latest time when it gets a usable one.
     */
    private Calendar selectCalendar = null;
    private Calendar selectLatestCalendar = null;
    /**
     * The empty string stands for the whole company and is passed as is to getPerformanceList,
     * like any chosen department name.
     */
    private String selectDepartment = "";
    /**
     * Raised on every refresh so that list replies from an earlier refresh can be told apart.
     */
    private int listGeneration = 0;

    @Override public int getLayoutID() {
        return R.layout.fragment_performance_day_rank;
    }

    @Override public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(OrientationHelper.VERTICAL, DensityUtil.dip2px(getContext(), 24), 0));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());

        selectCalendar = Calendar.getInstance();
        selectLatestCalendar = Calendar.getInstance();
    }

    @Override public void initData(@NonNull Bundle savedInstanceState) {

        rankAdapter = new RankAdapter(performanceList);
        autoLoadRecyclerView.setAdapter(rankAdapter);

        initPersonPerformance();
        requestLatestTime();

    }

    @Override public void initListener() {
        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        llDate.setOnClickListener(this);
        llDepartment.setOnClickListener(this);

        // Opens the tapped staff member's own performance screen. It passes the staff id, a title
        // made of the name plus a suffix, and performanceType 0.
        rankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Performance>() {
            @Override public void onItemClick(View v, int position, Performance item) {

                Intent intent = new Intent(getContext(), MyPerformanceActivity.class);
                intent.putExtra("staffid", item.getStaffid());
                intent.putExtra("title", item.getStaffName() + "的业绩");
                intent.putExtra("performanceType", 0);
                startActivity(intent);
            }
        });

        // A reload repeats the whole start-up chain, so the latest time is fetched again before
        // any list request.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override public void onReload() {
                requestLatestTime();
            }
        });
    }

    @Override public void onClick(View v, int clickID) {

        if (clickID == llDate.getId()) {

            // Works on a new Calendar copied by time, so adding years never changes
            // selectLatestCalendar itself. The allowed range runs from three years before the
            // latest performance time forward the same three years, so days after the server's
            // latest cannot be picked.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectLatestCalendar.getTimeInMillis());
            calendar.add(Calendar.YEAR, -3);
            long startDate = calendar.getTimeInMillis();

            calendar.add(Calendar.YEAR, 3);
            long endDate = calendar.getTimeInMillis();

            TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(getActivity(), new TimeSelectorDialog.ResultHandler() {
                @Override
                public void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String time) {
                    // The picked Calendar replaces the field rather than being copied into it, so
                    // selectLatestCalendar still holds the upper bound the next time the picker
                    // opens.
                    selectCalendar = selectTime;
                    tvDate.setText(TimeUtils.getTimeStringByTimetamp(selectCalendar.getTimeInMillis(), "yyyy-MM-dd"));
                    onRefresh();

                }
            }, startDate, endDate);
            timeSelectorDialog.setIsLoop(false);

            //显示模式设置
            timeSelectorDialog.setMode(TimeSelectorDialog.MODE.YMD);
            //设置默认时间
            timeSelectorDialog.setInitSelectTime(selectCalendar.getTimeInMillis());
            timeSelectorDialog.show();
        } else if (clickID == llDepartment.getId()) {

            PerformanceDepartmentDialog performanceDepartmentDialog = new PerformanceDepartmentDialog(getActivity());
            performanceDepartmentDialog.setOnSelectFinishListener(new PerformanceDepartmentDialog.OnSelectFinishListener() {
                @Override public void onSelect(String department) {

                    tvDepartment.setText(department);
                    if ("全公司".equals(department)) {
                        selectDepartment = "";
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        // For any single department the bottom bar is hidden here, and the
                        // dealPerformance call in onRefresh shows it only for 全公司.
                        selectDepartment = department;
                        llBottom.setVisibility(View.GONE);
                    }
                    onRefresh();
                }
            });
            performanceDepartmentDialog.show();
        }
    }

    @Override public void onRefresh() {
        // Order matters here. Raising listGeneration and resetting page before requestList lets
        // the new ListListener capture the new generation and page 1. Successful replies to older
        // list requests are then dropped, and the first page clears the old rows.
        listGeneration++;
        page = 1;
        requestList(1);
        dealPerformance();
    }

    @Override public void loadMore() {
        // The pre-increment raises the field before requestList builds its listener, so the
        // listener's requestPage matches the page asked for. Coming from page 2, the call asks for
        // page 3 and records 3.
        requestList(++page);
    }

    /**
     * 获取最新业绩时间
     */
    private void requestLatestTime() {
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<String>>> call = appApi.getPerformanceLatestTime(userBase.getStaffid(), "1", TokenManager.getInstance(getContext())
            .getToken(), SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);

        call.enqueue(new NetProxyListener<List<String>>(getALiveNetCallback()) {
            @Override public void onResponseSuccess(Call call, BaseResponse<List<String>> baseResponse) {

                List<String> timeString = baseResponse.getData();
                // The first string is read as a time in seconds and turned into milliseconds by
                // appending three zeros; for example, 1500000000 becomes 1500000000000. A missing
                // list, an empty list or a value not above zero leaves both calendars unchanged,
                // so the date already in selectCalendar is kept.
                if (timeString != null && timeString.size() > 0 && TxtUtil.getLong(timeString.get(0) + "000") > 0) {
                    long timestamp = TxtUtil.getLong(timeString.get(0) + "000");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timestamp);
                    selectLatestCalendar = calendar;
                    // Both fields now hold the same Calendar object. Changing it in place would
                    // move both the chosen day and the picker's upper bound.
                    selectCalendar = calendar;
                }
                tvDate.setText(TimeUtils.getTimeStringByTimetamp(selectCalendar.getTimeInMillis(), "yyyy-MM-dd"));
                onRefresh();
            }

            @Override public void onResponseError(Call call, Throwable throwable) {
                super.onResponseError(call, throwable);
                refreshLayout.setRefreshing(false);
                // Transport failures show load status 2, while server code errors and
                // cancellations below show status 3. The reload listener restarts from
                // requestLatestTime.
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<String>> baseResponse) {
                super.onResponseCodeError(call, baseResponse);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }

            @Override public void onResponseCancel(Call call, Throwable throwable) {
                super.onResponseCancel(call, throwable);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }
        });
    }

    private void requestList(int page) {
        refreshLayout.setRefreshing(true);
        // The page parameter is sent to the server, while ListListener reads the page field when
        // it is built. Callers set the field first so the two agree. The day is sent in seconds;
        // for example, 1500000000123 ms becomes 1500000000.
        Call<BaseResponse<List<Performance>>> call = appApi.getPerformanceList("", "1", selectDepartment, (selectCalendar
            .getTimeInMillis() / 1000l), page, TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()),
            SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(getContext()));
    }

    private void dealPerformance() {

        // The bar stays hidden until this request succeeds with data, so figures for a previous
        // day or department are not shown while new ones load.
        llBottom.setVisibility(View.GONE);
        Call<BaseResponse<Performance>> call = appApi.getUserPerformanceHistoryPortrait(userBase.getStaffid(), (selectCalendar.getTimeInMillis()
            / 1000l) + "", "1", TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()),
            SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Performance>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Performance> performanceBaseResponse) {

                performance = performanceBaseResponse.getData();
                if (performance != null) {
                    initPersonPerformance();
                    // The bar is shown only while the filter is the whole company. Any failure or
                    // cancellation below keeps it hidden.
                    if ("".equals(selectDepartment)) llBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onResponseCancel(Call call, Throwable throwable) {
                super.onResponseCancel(call, throwable);
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void onResponseError(Call call, Throwable throwable) {
                super.onResponseError(call, throwable);
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Performance> performanceBaseResponse) {
                super.onResponseCodeError(call, performanceBaseResponse);
                llBottom.setVisibility(View.GONE);
            }
        });
    }

    private void initPersonPerformance() {
        if (performance != null) {
            tvPerformance.setText(performance.getFee());
            tvRank.setText(performance.getPk());
        }
    }

    private class ListListener extends NetProxyListener<List<Performance>> {

        /**
         * These field initializers run when requestList builds the listener. They keep the page
         * and generation as they were when the request was made, not when the reply arrives.
         */
        private final int requestPage = page;
        private final int generation = listGeneration;

        public ListListener(Context context) {
            super(context);
        }

        @Override public void onResponseSuccess(Call call, BaseResponse<List<Performance>> getUserListBaseResponse) {

            // A refresh started after this request has raised listGeneration. This reply therefore
            // belongs to an older list and is dropped without touching the rows or the spinner.
            if (generation != listGeneration) {
                return;
            }
            refreshLayout.setRefreshing(false);
            waitDialog.dismiss();

            List<Performance> userLists = getUserListBaseResponse.getData();
            // Page 1 replaces the rows; later pages are appended. A later page with no data or
            // fewer than 10 rows also calls loadFinish(false), for example when page 3 returns 7
            // rows.
            if (requestPage == 1) {
                performanceList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (userLists == null || userLists.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (userLists != null && userLists.size() > 0) {
                performanceList.addAll(userLists);
            }

            // If the merged list is empty, status 3 is shown in place of rows; otherwise status 1.
            if (performanceList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            rankAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            failed(2);
        }

        @Override public void onResponseCodeError(Call call,
            BaseResponse<List<Performance>> getUserListBaseResponse) {
            super.onResponseCodeError(call, getUserListBaseResponse);
            refreshLayout.setRefreshing(false);
            failed(3);
        }

        /**
         * A failed later page rolls the page back and keeps the rows; a failed first page shows
         * the status.
         */
        private void failed(int status) {
            // The counter is rolled back only when no newer request has moved it. If loadMore
            // raised page from 2 to 3 and page 3 fails, page returns to 2 and the next loadMore
            // asks for 3 again. If a refresh reset page to 1 in the meantime, it stays 1.
            if (requestPage > 1) {
                if (requestPage == page) {
                    page = requestPage - 1;
                }
                autoLoadRecyclerView.loadFinish();
            } else {
                // A failed first page leaves performanceList as it was and only changes the load
                // status.
                loadLayout.setStatus(status);
            }
        }

        @Override public void onResponseCancel(Call call, Throwable throwable) {
            super.onResponseCancel(call, throwable);
            refreshLayout.setRefreshing(false);
            // Cancellation sets status 3 whatever page was asked for and leaves page as it is.
            loadLayout.setStatus(3);
        }
    }
}
