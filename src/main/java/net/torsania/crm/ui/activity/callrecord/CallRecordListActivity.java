/*
 * Shows one customer's call records as a paged list with pull-to-refresh, and opens a detail
 * screen when a record is tapped. initData reads the customer id from the intent, gives the
 * adapter callRecordList and calls onRefresh. onRefresh and loadMore set page and call
 * requestList, which sends the list request with a token and signature. Each ListListener
 * remembers the page it was created for, then replaces or appends to callRecordList and sets a
 * LoadLayout status before notifying the adapter. initListener relies on the adapter that initData
 * creates.
 */
package net.torsania.crm.ui.activity.callrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.CallRecord;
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
import net.torsania.crm.ui.activity.callrecord.adapter.CallRecordAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class CallRecordListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener<CallRecord> {

    @Bind(R.id.act_call_record_list_simple_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_call_record_list_simple_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Handed to the adapter in initData; ListListener clears or appends to this list before it
     * calls notifyDataSetChanged.
     */
    List<CallRecord> callRecordList = new ArrayList<>();
    private CallRecordAdapter callRecordAdapter;
    /**
     * Last page requested, where 1 means a fresh load; loadMore increments it before it sends the
     * request.
     */
    private int page = 1;
    /**
     * Overwritten from the "customerID" extra in initData, where getStringExtra gives null if the
     * extra is absent. It is sent with every list request and passed on to the detail screen.
     */
    private String customerID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_call_record_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with the dot call in onDestroy, which passes the same values plus true.
        DotUtils.getInstance().dot(appApi, this, "60018", "1", AuthManager.getInstance(this).getUserBase().getId());
        customerID = getIntent().getStringExtra("customerID");
        callRecordAdapter = new CallRecordAdapter(callRecordList);
        autoLoadRecyclerView.setAdapter(callRecordAdapter);
        // Fetches page 1 right away, so the list loads without the user pulling to refresh.
        onRefresh();
    }

    @Override
    public void initListener() {
        callRecordAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        // A reload from the error or empty state always restarts at page 1 rather than repeating
        // the last page.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View view, int clickID) {

    }

    @Override
    public void onItemClick(View view, int position, CallRecord callRecord) {
        Intent intent = new Intent(this, CallRecordDetailActivity.class);
        // The detail screen gets the record's id and the same customer id that the list was loaded
        // for.
        intent.putExtra("callId", callRecord.getId());
        intent.putExtra("customerID", customerID);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear the old records instead of appending to them.
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // For example, page 2 becomes 3 and requestList(3) is sent; the field is already advanced
        // when the listener reads it.
        page++;
        requestList(page);
    }

    private void requestList(int page) {
        // The spinner is switched off in each of the three listener callbacks.
        refreshLayout.setRefreshing(true);

        Call<BaseResponse<List<CallRecord>>> call = appApi.getCallRecordList(customerID, page,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // The new listener copies the current page field, so its response is applied for this
        // request's page.
        call.enqueue(new ListListener(this));
    }

    /**
     * Decides between replacing and appending from the page its request was sent for, read from the
     * activity's page field when the listener is created.
     */
    private class ListListener extends NetProxyListener<List<CallRecord>> {

        /**
         * Copied when the listener is constructed, so a later refresh or loadMore that changes
         * page doesn't alter how this response is applied.
         */
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<CallRecord>> response) {
            // For example, a page 1 response clears the old records first; a page 3 response with
            // 7 records appends them and calls loadFinish(false), because 7 is below 10.
            refreshLayout.setRefreshing(false);

            List<CallRecord> list = response.getData();
            if (requestPage == 1) {
                callRecordList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // a short page means there is nothing more to load
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            // Null or empty data adds nothing, so an empty page 1 leaves the list empty and leads
            // to status 3.
            if (list != null && list.size() > 0) {
                callRecordList.addAll(list);
            }

            // 3 when there is nothing to show, 1 otherwise
            if (callRecordList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            callRecordAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            // On a failed request the records already shown are kept, and only the status changes.
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<CallRecord>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            // A response with an error code uses the same status 3 as an empty result, and the
            // list is left untouched.
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the closing dot before the base class tears down the activity.
        DotUtils.getInstance().dot(appApi, this, "60018", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
