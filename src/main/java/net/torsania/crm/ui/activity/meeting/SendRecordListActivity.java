/*
 * Shows a paged, pull-to-refresh list of send records for one meeting, whose id comes from the
 * launching intent. initData builds the adapter over the shared contactsDetailList and starts the
 * first refresh. onRefresh resets to page 1 and loadMore advances the page, and both go through
 * requestList. requestList enqueues a network call whose ListListener replaces or appends to the
 * list and then sets the LoadLayout status. Tapping a record opens the contact detail screen, and
 * a DotUtils event with the same code is sent on setup and again on destroy.
 */
package net.torsania.crm.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.meeting.SendRecord;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.ContactsDetailActivity;
import net.torsania.crm.ui.activity.meeting.adapter.SendRecordAdapter;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class SendRecordListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<SendRecord> {

    @Bind(R.id.act_send_record_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_send_record_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_send_record_list_titlenormal)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Backs the adapter directly: ListListener clears or appends to this list and then calls
     * notifyDataSetChanged, so it must stay the same instance the adapter was built with.
     */
    List<SendRecord> contactsDetailList = new ArrayList<>();
    /**
     * Page numbers start at 1. Each ListListener keeps the page its request was sent for, to
     * decide whether to replace the list or append to it.
     */
    private int page = 1;
    private SendRecordAdapter sendRecordAdapter;

    /**
     * Overwritten in initData by the "meetingID" intent extra, which getStringExtra returns as
     * null when the extra is absent; it is sent unchanged with every page request.
     */
    private String meetingID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_send_record_list;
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

        // Paired with the call in onDestroy, which sends the same code with an extra true
        // argument.
        DotUtils.getInstance().dot(appApi, this, "190014", "1");

        meetingID = getIntent().getStringExtra("meetingID");

        sendRecordAdapter = new SendRecordAdapter(contactsDetailList);
        autoLoadRecyclerView.setAdapter(sendRecordAdapter);

        // Loads page 1 straight away, so the list fills without a pull gesture.
        onRefresh();
    }

    @Override
    public void initListener() {
        // Uses sendRecordAdapter, so initData must already have run when this is called.
        sendRecordAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        // A reload from the LoadLayout restarts from page 1, the same as a pull-to-refresh.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, SendRecord item) {
        Intent intent = new Intent();
        intent.setClass(this,ContactsDetailActivity.class);
        intent.putExtra("contactsID", item.getId());
        startActivityForResult(intent,100);
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request; if that page then fails,
        // ListListener.onResponseError steps it back.
        page++;
        requestList(page);
    }

    private void requestList(int page){
        // Shows the refresh spinner for load-more requests too; every ListListener callback turns
        // it off again.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<SendRecord>>> call = appApi.getMeetingSendRecord(meetingID, page);
        // ListListener copies the page field when it is constructed here, which matches the
        // argument because both callers set the field just before.
        call.enqueue(new ListListener(this));
    }

    private class ListListener extends NetProxyListener<List<SendRecord>> {

        /** Page this request was sent for, read from the outer field when the listener is created. */
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<SendRecord>> response) {
            refreshLayout.setRefreshing(false);

            List<SendRecord> list = response.getData();
            // A first-page response replaces the list, so a refresh discards older pages before
            // the new items are added.
            if (requestPage == 1){
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // For example a page of 7 entries, or a null list, gets loadFinish(false) after
                // the plain loadFinish().
                if (list == null || list.size() < 10){
                    //进入自动加载的时候，不会主动去掉loading状态，需要手动实现
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            // A null or empty page adds nothing, so after a first-page response like that the list
            // stays empty and status 3 is shown.
            if (list != null && list.size() > 0){
                contactsDetailList.addAll(list);
            }

            // 3: empty, 1: content
            if (contactsDetailList.size()==0){
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            sendRecordAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable throwable) {
            super.onResponseError(call, throwable);
            refreshLayout.setRefreshing(false);
            if (requestPage == 1) {
                loadLayout.setStatus(2);
            } else {
                // Undo the increment only if no newer request has moved the field. After a failed
                // page 3 it drops back to 2, so the next loadMore asks for 3 again. If a refresh
                // has already reset it to 1, it is left alone.
                if (page == requestPage) {
                    page--;
                }
                autoLoadRecyclerView.loadFinish();
            }
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<SendRecord>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            // A code error sets status 3 for any page and leaves both the list and the page
            // counter as they were.
            loadLayout.setStatus(3);
        }

    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi,this,"190014",true,"1");
        super.onDestroy();
    }
}
