/*
 * Shows one customer's NetInfo records as a paged list with pull-to-refresh, load-more on scroll
 * and tap-to-open details. initData reads the customer id, builds the adapter over netinfoList and
 * loads page 1, and initListener then wires refresh, scroll, reload and item taps. Refresh, reload
 * and load-more all go through requestList, which shows the spinner and enqueues one list call
 * with a ListListener that remembers its page. That listener replaces or extends netinfoList, sets
 * the load layout's status and redraws the adapter.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.NetInfo;
import custom.base.entity.NetInfoP;
import custom.base.entity.base.BaseResponse;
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
import net.torsania.crm.ui.activity.netinfo.adapter.NetInfoSimpleAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class NetInfoSimpleListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<NetInfo> {


    @Bind(R.id.act_netinfo_list_simple_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_netinfo_list_simple_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private NetInfoSimpleAdapter customerAdapter;
    /**
     * Shared by the adapter and every ListListener: replies change this list in place and then
     * call notifyDataSetChanged.
     */
    List<NetInfo> netinfoList = new ArrayList<>();
    /**
     * The page most recently requested. Each ListListener keeps the page its own request was
     * sent with.
     */
    private int page = 1;

    /**
     * Sent with every list request; initData sets it from the "customerID" extra, which comes back
     * null when the intent lacks it.
     */
    private String customerID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_netinfo_list_simple;
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);

        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "60010", "1",
                AuthManager.getInstance(this).getUserBase().getId());
        customerID = getIntent().getStringExtra("customerID");

        customerAdapter = new NetInfoSimpleAdapter(netinfoList);
        autoLoadRecyclerView.setAdapter(customerAdapter);

        onRefresh();
    }

    @Override
    public void initListener() {
        // customerAdapter is created in initData, so this method fails on a null adapter if it
        // runs before initData.
        customerAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, NetInfo item) {
        Intent intent = new Intent();
        intent.setClass(this, NetInfoDetailActivity.class);
        intent.putExtra("nid", item.getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next loadMore ask for page 2 and makes this reply replace the
        // list.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Example: after a refresh page is 1, so later scrolls request 2, then 3; page is raised
        // before the request is sent.
        page++;
        requestList(page);
    }

    private void requestList(final int page) {
        // The spinner shows for load-more too, and each of the three ListListener callbacks turns
        // it off.
        refreshLayout.setRefreshing(true);
        // Only customerID and page vary; the other filters are fixed, and the token, signature and
        // timestamp are taken afresh for each call.
        Call<BaseResponse<NetInfoP>> call = appApi.getNetInfoList(
                "",
                "",
                "0",
                "",
                "",
                "",
                "",
                customerID,
                page,
                "",
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);

        // requestPage is set before enqueue so the callback can tell a first page from a later one
        // even if page has moved on.
        ListListener listener = new ListListener(this);
        listener.requestPage = page;
        call.enqueue(listener);
    }

    private class ListListener extends NetProxyListener<NetInfoP> {

        private int requestPage = 1;

        public ListListener(Context mContext) {
            super(mContext);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<NetInfoP> response) {
            refreshLayout.setRefreshing(false);
            NetInfoP proposerP = response.getData();
            List<NetInfo> list = proposerP.getRows();
            // This reads the page the request was sent with, not the activity's page field at
            // reply time. A first page replaces the list and later pages append to it.
            if (requestPage == 1) {
                netinfoList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // fewer rows than a full page means there is nothing more to load
                if (list == null || list.size() < 10) {
                    // Example: page 2 returning 7 rows (7 < 10), or a null list, turns further
                    // loading off, while a full 10 rows leaves it on.
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            // A null or empty page adds nothing, so an empty first page leaves the list empty.
            if (list != null && list.size() > 0) {
                netinfoList.addAll(list);
            }

            // Status follows the merged list, not this page: an empty page 3 after earlier rows
            // still gives 1, while an empty first page gives 3.
            if (netinfoList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            customerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // On failure the rows already shown stay in place; only the spinner and the load
            // status change.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<NetInfoP> response) {
            // A reply rejected by its code sets the same status 3 as an empty list and also keeps
            // the rows already shown.
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        // Same event code and user id as the dot call in initData, with the extra true argument.
        DotUtils.getInstance().dot(appApi, this, "60010", true, "1",
                AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
