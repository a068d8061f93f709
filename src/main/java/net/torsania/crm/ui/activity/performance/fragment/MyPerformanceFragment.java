/*
 * Shows one staff member's paged performance list with pull-to-refresh, load-more and a reload
 * action. The owner sets staffid and type through the setters, and every resume then calls
 * onRefresh to restart at page 1; loadMore moves to the next page. requestList sends the request,
 * and its listener clears or appends performanceList, updates the load state and rolls page back
 * when a later page fails.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.Performance;
import custom.base.utils.DensityUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.performance.adapter.MyPerformanceAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class MyPerformanceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    //SwipeRefreshLayout.OnRefreshListener 刷新接口
    //LoadMoreListener  加载更多

    //SwipeRefreshLayout下拉刷新控件
    @Bind(R.id.fragment_performance_day_rank_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    //可以加载更多和下拉刷新的列表控件
    @Bind(R.id.fragment_performance_day_rank_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    //加载界面的布局
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    // 列表适配器
    private MyPerformanceAdapter myPerformanceAdapter;
    //当前分页是第几页
    private int page = 1;
    //业绩集合
    private List<Performance> performanceList = new ArrayList<>();

    //获取列表类型
    private String type = "1";
    //用户信息
    private UserBase userBase;
    //等待框
    private WaitDialog waitDialog;

    /**
     * The staff whose list is requested. It stays empty until setStaffid is called and is read
     * afresh by every request.
     */
    private String staffid="";


    @Override
    public int getLayoutID() {
        return R.layout.fragment_performance_my_day_rank;
    }

    /**
     * Resuming reloads from page 1, so this fragment gets its first load here rather than from
     * initData.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {

        super.initView(view, savedInstanceState);
        //  自动加载控件列表初始化配置
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(getContext(), 24), 0));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //刷新控件初始化配置
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        //获取用户信息
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        //初始化等待加载框
        waitDialog = new WaitDialog(getContext());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // The adapter receives type only here, so setType must come before initData for the
        // adapter to see it. Requests read type on every call.
        myPerformanceAdapter = new MyPerformanceAdapter(performanceList);
        //设置类型
        myPerformanceAdapter.setType(type);
        //控件关联自动加载控件列表
        autoLoadRecyclerView.setAdapter(myPerformanceAdapter);
    }

    @Override
    public void initListener() {


        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);


        myPerformanceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Performance>() {

            @Override
            public void onItemClick(View v, int position, Performance item) {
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
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Sets page to 1 before requesting so the page-1 reply replaces the rows.
        page = 1;
        requestList(1);

    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Advances first; failed rolls the field back if this page fails while still current.
        page++;
        requestList(page);

    }

    /**
     * 请求数据
     */
    private void requestList(final int page) {

        refreshLayout.setRefreshing(true);

        // Each request rebuilds the token, signature and timestamp.
        Call<BaseResponse<List<Performance>>> call = appApi.getPersonPerformanceList(staffid, type
                , page,
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);

        call.enqueue(new NetProxyListener<List<Performance>>(getALiveNetCallback()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Performance>> response) {

                // Page-1 replies are always applied. A later page's reply is dropped once page has
                // moved, e.g. a page-2 reply arriving after a refresh set page to 1.
                if (page != 1 && page != MyPerformanceFragment.this.page) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                waitDialog.dismiss();
                List<Performance> list = response.getData();
                // Page 1 replaces the rows and later pages append. A later page with fewer than 10
                // rows, or none, also calls loadFinish(false).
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
                // Status 3 when the list is empty overall, status 1 otherwise.
                if (performanceList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                myPerformanceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // A network failure passes status 2 and a server code error passes status 3.
                failed(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Performance>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                failed(3);
            }

            /**
             * A failed later page rolls the page back and keeps the rows; a failed first page shows
             * the status.
             */
            private void failed(int status) {
                // Uses the captured page parameter. For example, page 2 fails while the field is
                // 2, so the field returns to 1 and the next loadMore retries page 2. A failed page
                // 1 shows the status instead.
                if (page > 1) {
                    if (page == MyPerformanceFragment.this.page) {
                        MyPerformanceFragment.this.page = page - 1;
                    }
                    autoLoadRecyclerView.loadFinish();
                } else {
                    loadLayout.setStatus(status);
                }
            }
        });
    }

    /**
     * Call this before the fragment resumes, since onResume requests the list for this ID.
     */
    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    /**
     * 设置列表类型
     */
    public void setType(String type) {
        // Takes effect on the next request, but the adapter keeps the type it received in
        // initData.
        this.type = type;
    }

}
