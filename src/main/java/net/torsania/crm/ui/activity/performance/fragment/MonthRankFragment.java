/*
 * Shows a monthly ranking of performance entries for a chosen month and department, with
 * pull-to-refresh, paged loading and a bottom bar showing the signed-in user's own figure and
 * rank. onRefresh is the one reload path: it resets paging to page 1, fetches the list through
 * requestList, whose ListListener fills performanceList and the adapter, and fetches the personal
 * figure through dealPerformance. The month picker, the department picker, the reload action and
 * the pull gesture all lead to onRefresh, while reaching the list end calls loadMore. The shared
 * field page ties each response to its request, so replies for an abandoned page are dropped.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.content.Context;
import android.content.Intent;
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
import custom.base.entity.performance.Performance;
import custom.base.utils.DensityUtil;
import custom.base.utils.TimeUtils;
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
 * Passed as the click listener for the two filter rows; onClick tells the rows apart by view ID.
 */
public class MonthRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {


    //Swipe下拉刷新控件
    @Bind(R.id.fragment_performance_month_rank_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    //列表控件
    @Bind(R.id.fragment_common_task_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    //加载的界面控件
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.fragment_performance_month_rank_date)
    LinearLayout llDate;
    @Bind(R.id.fragment_performance_month_rank_department)
    LinearLayout llDepartment;

    @Bind(R.id.fragment_performance_month_rank_department_text)
    TextView tvDepartment;
    @Bind(R.id.view_performance_month_rank_performancce)
    TextView tvPerformance;
    @Bind(R.id.view_performance_month_rank_rank)
    TextView tvRank;
    @Bind(R.id.fragment_performance_month_rank_date_text)
    TextView tvDate;
    /**
     * Holds the user's own figure (tvPerformance) and rank (tvRank). It is visible only after the
     * personal request returns data while no department is selected.
     */
    @Bind(R.id.fragment_performance_month_rank_bottom)
    LinearLayout llBottom;


    /**
     * Read once in initObject; its staff ID keys the personal performance request.
     */
    private UserBase userBase;


    //当前分页是第几页
    private int page = 1;
    //列表的适配器
    private RankAdapter rankAdapter;
    //显示等待框
    private WaitDialog waitDialog;
    //业绩集合
    private List<Performance> performanceList = new ArrayList<>();
    //业绩
    private Performance performance;

    //时间选择
    private Calendar selectCalendar = null;
    //部门选择
    private String selectDepartment = "";

    @Override
    public int getLayoutID() {
        return R.layout.fragment_performance_month_rank;
    }

    /**
     * Forwards to onResume, which adds nothing here, so returning to this fragment does not
     * reload. Data loads in initData and on user actions.
     */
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

        //配置列表
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //添加分割线
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(getContext(), 24), 0));
        //设置动画
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //配置下拉刷新控件
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());
        // initObject must run before initData, because initData formats selectCalendar for tvDate
        // and sends it in the first request; it starts at the current moment.
        selectCalendar=Calendar.getInstance();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // initListener attaches the item click handler to rankAdapter, so initData has to run
        // before initListener.
        rankAdapter = new RankAdapter(performanceList);
        autoLoadRecyclerView.setAdapter(rankAdapter);
        tvDate.setText(TimeUtils.getTimeStringByTimetamp(selectCalendar.getTimeInMillis(),"yyyy-MM"));
        onRefresh();

    }

    @Override
    public void initListener() {
        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        llDate.setOnClickListener(this);
        llDepartment.setOnClickListener(this);

        rankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Performance>() {
            @Override
            public void onItemClick(View v, int position, Performance item) {
                // Opens the tapped person's performance screen with their staff ID, a title of
                // their name followed by 的业绩, and performanceType 0.
                Intent intent=new Intent(getContext(), MyPerformanceActivity.class);
                intent.putExtra("staffid",item.getStaffid());
                intent.putExtra("title",item.getStaffName()+"的业绩");
                intent.putExtra("performanceType", 0);
                startActivity(intent);
            }
        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

    }

    @Override
    public void onClick(View v, int clickID) {

        if(clickID==llDate.getId()){
            // The picker range runs from three years ago up to now. The calendar moves back 3
            // years for startDate, then forward 3 years again for endDate, which lands back on the
            // current moment.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR,-3);
            long startDate=calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR,3);
            long endDate=calendar.getTimeInMillis();

            TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(getActivity(), new TimeSelectorDialog.ResultHandler() {
                @Override
                public void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String time) {
                    // The picked Calendar replaces selectCalendar. Requests send its time divided
                    // by 1000, so a pick at 1,700,000,000,500 ms goes out as 1700000000.
                    selectCalendar=selectTime;
                    tvDate.setText(TimeUtils.getTimeStringByTimetamp(selectCalendar.getTimeInMillis(),"yyyy-MM"));
                    onRefresh();
                }
            }, startDate,endDate);
            timeSelectorDialog.setIsLoop(false);
            timeSelectorDialog.setMode(TimeSelectorDialog.MODE.YM);
            timeSelectorDialog.setInitSelectTime(selectCalendar.getTimeInMillis());
            timeSelectorDialog.show();
        }else if(clickID==llDepartment.getId()){
            PerformanceDepartmentDialog dialog=new PerformanceDepartmentDialog(getActivity());
            dialog.setOnSelectFinishListener(new PerformanceDepartmentDialog.OnSelectFinishListener() {
                @Override
                public void onSelect(String selectText) {
                    tvDepartment.setText(selectText);
                    // Choosing 全公司 clears the department filter to an empty string and shows the
                    // bar; any other choice filters by that name and hides the bar. onRefresh
                    // below hides the bar again until the personal request returns.
                    if("全公司".equals(selectText)){
                        selectDepartment="";
                        llBottom.setVisibility(View.VISIBLE);
                    }else{
                        selectDepartment=selectText;
                        llBottom.setVisibility(View.GONE);
                    }
                    onRefresh();
                }
            });
            dialog.show();
        }

    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resets paging first so the ListListener made in requestList records page 1 and its reply
        // clears the old rows. The personal figure is refetched too, so a new month or department
        // updates both.
        page = 1;
        requestList(1);
        dealPerformance();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // page advances before the request because ListListener reads the field when it is
        // created. If that page fails while still current, failed rolls the field back.
        page++;
        requestList(page);
    }

    /**
     * 请求数据
     */
    private void requestList(int page) {

        refreshLayout.setRefreshing(true);

        // Each request rebuilds the token, signature and timestamp. The month goes out in epoch
        // seconds, and selectDepartment is empty for the 全公司 choice.
        Call<BaseResponse<List<Performance>>> call = appApi.getPerformanceList("", "3", selectDepartment,
                selectCalendar.getTimeInMillis()/1000, page,
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);

        // The listener is created after page has been set, so its requestPage matches the page
        // asked for here. Both callers pass a parameter equal to the field.
        call.enqueue(new ListListener(getContext()));

    }

    /**
     * 请求个人业绩
     */
    private void dealPerformance(){
        // Stays hidden until this request returns data, so the bar never shows the previous
        // month's or department's figures in the meantime.
        llBottom.setVisibility(View.GONE);
        Call<BaseResponse<Performance>> call = appApi.getUserPerformanceHistoryPortrait(userBase.getStaffid(), selectCalendar.getTimeInMillis()/1000+"",
                "3",
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Performance>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Performance> response) {
                // Every callback returns early once the fragment has no activity, so nothing
                // touches views after it has left its activity.
                if(getActivity()==null){
                    return;
                }
                performance = response.getData();
                if(performance!=null){
                    initPersonPerformance();
                    // Shown only while no department filter is set; a null result leaves the bar
                    // hidden, as does any failure below.
                    if("".equals(selectDepartment)) llBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                if(getActivity()==null){
                    return;
                }
                super.onResponseCancel(call, t);
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                if(getActivity()==null){
                    return;
                }
                super.onResponseError(call, t);
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Performance> response) {
                if(getActivity()==null){
                    return;
                }
                super.onResponseCodeError(call, response);
                llBottom.setVisibility(View.GONE);
            }
        });
    }

    //初始化个人业绩
    private void initPersonPerformance() {
        if (performance != null) {
            tvPerformance.setText(performance.getFee());;
            tvRank.setText(performance.getPk());
        }
    }


    /**
     * 月排名列表监听
     */
    private class ListListener extends NetProxyListener<List<Performance>> {

        // The page this request was made for, read from the field when the request is sent.
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Performance>> response) {
            // Drops replies for a page that is no longer current. For example, a page-2 reply
            // arriving after a refresh reset page to 1 cannot append to the new list.
            if(getActivity()==null || requestPage != page){
                return;
            }

            refreshLayout.setRefreshing(false);
            waitDialog.dismiss();

            List<Performance> list = response.getData();
            // Page 1 replaces the rows and later pages append. A later page with fewer than 10
            // rows, or none, such as a third page of 7, also calls loadFinish(false).
            if (page == 1) {
                performanceList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if (list != null && list.size() > 0) {
                performanceList.addAll(list);
            }
            // Status 3 when no rows remain at all, status 1 otherwise.
            if (performanceList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            rankAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            if(getActivity()==null){
                return;
            }
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            // A network failure passes status 2 and a server code error passes status 3.
            failed(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Performance>> response) {
            if(getActivity()==null){
                return;
            }
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            failed(3);
        }

        /**
         * A failed later page rolls the page back and keeps the rows; a failed first page shows
         * the status.
         */
        private void failed(int status) {
            // Example: page 3 fails while page is still 3, so page becomes 2 and the next loadMore
            // asks for 3 again. If a refresh has already moved page, it is left alone.
            if (requestPage > 1) {
                if (requestPage == page) {
                    page = requestPage - 1;
                }
                autoLoadRecyclerView.loadFinish();
            } else {
                loadLayout.setStatus(status);
            }
        }

        @Override
        public void onResponseCancel(Call call, Throwable t) {
            if(getActivity()==null){
                return;
            }
            super.onResponseCancel(call, t);
            refreshLayout.setRefreshing(false);
            // A cancelled request sets status 3 whatever page it was for.
            loadLayout.setStatus(3);
        }
    }
}
