/*
 * Lists the operation log of one customer, whose ID comes from the customerID intent extra.
 * initData reports a tracking event, attaches LogAdapter over logList and starts the first load
 * through onRefresh. Pull-to-refresh and the load layout's reload action also go through
 * onRefresh. Each load enqueues one request, and its ListListener updates logList, the load layout
 * status and the adapter when the reply arrives. onDestroy reports the same event ID again with an
 * extra true argument.
 */
package net.torsania.crm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.OperateLog;
import custom.base.entity.base.BaseResponse;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.LogAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 操作日志
 */
public class LogListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseRecyclerAdapter.OnItemClickListener<OperateLog>{

    @Bind(R.id.act_log_list_simple_refreshlayout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_log_list_simple_recyclerview) RecyclerView recyclerView;
    @Bind(R.id.loadlayout) LoadLayout loadLayout;

    /**
     * ListListener fills this list in place and then calls notifyDataSetChanged on the adapter
     * that was built over it.
     */
    List<OperateLog> logList = new ArrayList<OperateLog>();
    private LogAdapter logAdapter;//显示网络数据列表适配器

    private String customerID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_log_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//确定布局管理器
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, LogListActivity.this,"60017","1", AuthManager.getInstance(this).getUserBase().getId());
        Intent intent = getIntent();
        customerID = intent.getStringExtra("customerID");
        logAdapter = new LogAdapter(logList, this);
        recyclerView.setAdapter(logAdapter);//设置适配器
        // The first load starts only after the adapter is set, so the reply always has an adapter
        // to notify.
        onRefresh();
    }

    @Override
    public void initListener() {
        // logAdapter must already exist here, because initData is where it is created.
        logAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, OperateLog item) {

    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onRefresh() {
        requestList();
    }

    // ------------------------- 网络请求 --------------------------------
    private void requestList(){
        refreshLayout.setRefreshing(true);
        // The request carries customerID together with the stored token and the signature,
        // timestamp and app ID from SignatureUtils.
        Call<BaseResponse<List<OperateLog>>> call = appApi.getCustomerLogList(customerID,TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }
    /**
     * Each callback stops the refresh spinner first, so the spinner started in requestList ends on
     * success as well as on either error.
     */
    private class ListListener extends NetProxyListener<List<OperateLog>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<OperateLog>> response) {
            refreshLayout.setRefreshing(false);
            List<OperateLog> list = response.getData();
            // A null or empty reply keeps the old entries instead of clearing them, and the status
            // then depends on what logList still holds. For example, an empty first load leaves
            // logList empty and sets status 3. An empty refresh after five entries were shown
            // keeps all five and sets status 1.
            if (list != null && list.size() > 0){
                logList.clear();
                logList.addAll(list);
            }
            if (logList.size() == 0){
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            logAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<OperateLog>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, LogListActivity.this, "60017", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
