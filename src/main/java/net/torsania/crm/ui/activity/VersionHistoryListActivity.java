/*
 * Paged list of app version history with pull-to-refresh and load-more. onRefresh and loadMore
 * both call requestList, which enqueues a signed request; ListListener then merges the returned
 * page into versionList, which is shared with the adapter. The field page tells the listener
 * whether to replace or append, and it is rolled back when a later page fails. LoadLayout shows
 * content, empty or failure states, and its reload button triggers a refresh. Tapping a row opens
 * the web page for that version.
 */
package net.torsania.crm.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.Version;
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
import net.torsania.crm.ui.activity.adapter.VersionAdapter;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 版本历史列表
 */

public class VersionHistoryListActivity extends BaseSlideActivity
        implements SwipeRefreshLayout.OnRefreshListener,LoadMoreListener,BaseRecyclerAdapter.OnItemClickListener<Version>{

    @Bind(R.id.act_version_history_list_titlenormal)
    TitleNormal titleNormal;

    @Bind(R.id.act_version_history_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_version_history_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;


    /**
     * Owned by this activity and passed to the adapter by reference, so changes here appear after
     * notifyDataSetChanged.
     */
    List<Version> versionList = new ArrayList<>();
    private VersionAdapter versionAdapter;


    /**
     * Number of the last page requested, starting at 1; read by ListListener to tell a refresh
     * from an append.
     */
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.act_version_history_list;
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
        DotUtils.getInstance().dot(appApi,this,"60020","1",AuthManager.getInstance(this).getUserBase().getId());
        // The adapter must exist before initListener, which registers the item click listener on
        // it.
        versionAdapter = new VersionAdapter(versionList);
        autoLoadRecyclerView.setAdapter(versionAdapter);
        // Loads the first page right away, so the list fills without a pull gesture.
        onRefresh();
    }

    @Override
    public void initListener() {
        versionAdapter.setOnItemClickListener(this);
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
    public void onItemClick(View v, int position, Version item) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("tvTitle", "版本说明");
        // Builds the version page URL from the tapped item's version string.
        intent.putExtra("url", "http://crm.example/Api/appversion/?device=0&version=" + item.getVersion());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes the response handler clear the old rows instead
        // of appending.
        page = 1;
        requestList(1);
    }

    @Override
    public void loadMore() {
        // Pre-increments, so after page 1 the next call requests page 2; a failed load decrements
        // it again in onResponseError.
        requestList(++page);
    }

    /**
     * The parameter shadows the field but always equals it at call time; the listener reads the
     * field, not this argument.
     */
    private void requestList(int page) {
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<Version>>> call = appApi.getVersionHistoryList("0", page
                , TokenManager.getInstance(this).getToken()
                , SignatureUtils.getSignature(this)
                , SignatureUtils.getTimeStamp()
                , SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK reloads the list from page 1.
        if(resultCode!= Activity.RESULT_OK){
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Reports the same event code as in initData, with an extra true argument, before the
        // activity is torn down.
        DotUtils.getInstance().dot(appApi,this,"60020",true,"1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }

    private class ListListener extends NetProxyListener<List<Version>> {
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Version>> response) {
            refreshLayout.setRefreshing(false);
            List<Version> list = response.getData();
            // A first-page response replaces the list. For later pages, fewer than 10 rows, or no
            // data, tells the recycler view there is nothing more to load; for example, a page of
            // 7 stops further load-more calls.
            if (page == 1) {
                versionList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            // Null or empty data adds nothing; on page 1 the list was already cleared, so the
            // empty status follows.
            if (list != null && list.size() > 0) {
                versionList.addAll(list);
            }
            // 3: empty, 1: content
            if (versionList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            versionAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            // A failed later page keeps the loaded rows, rolls page back so the next load-more
            // retries it, and ends the loading indicator; a failed first load, or a failure with
            // no rows yet, switches the layout to status 2.
            if (page > 1 && versionList.size() > 0) {
                page--;
                autoLoadRecyclerView.loadFinish();
            } else {
                loadLayout.setStatus(2);
            }
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Version>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            // A server error code always shows the empty status, even if rows from earlier pages
            // remain in the list.
            loadLayout.setStatus(3);
        }
    }

}
