/*
 * Shows a paged, pull-to-refresh list of Tiger items from appApi.getTigerList and opens
 * TigerDetailActivity for a tapped item. initData builds tigerAdapter over tigerList, and
 * initListener uses that adapter, so initData must run first. onResume, a swipe and LoadLayout's
 * reload all go through onRefresh, which starts again at page 1, while reaching the end of the
 * list calls loadMore for the next page. Each request gets a ListListener that records its page
 * and refreshGeneration, so results from before the latest refresh are ignored and a failed
 * load-more steps page back.
 */
package net.torsania.crm.ui.activity.tiger;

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
import custom.base.entity.tiger.Tiger;
import custom.base.utils.DensityUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.tiger.adapter.TigerAdapter;
import net.torsania.crm.ui.decoration.DecorationSpaceItem;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class TigerListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_tiger_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.act_tiger_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Handed to TigerAdapter in initData; ListListener clears or appends to it and then calls
     * notifyDataSetChanged.
     */
    List<Tiger> tigerList = new ArrayList<>();
    private TigerAdapter tigerAdapter;

    /**
     * Page most recently requested: 1 after onRefresh, raised before each loadMore request, and
     * lowered again when that load-more fails.
     */
    private int page = 1;

    /**
     * Advanced by each onRefresh so responses to requests made before it are dropped.
     */
    private int refreshGeneration;

    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_tiger_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        autoLoadRecyclerView.addItemDecoration(new DecorationSpaceItem(1,
                DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12),
                DensityUtil.dip2px(this, 12)));

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        DotUtils.getInstance().dot(appApi, this, "210001", "1");

        tigerAdapter = new TigerAdapter(tigerList);
        autoLoadRecyclerView.setAdapter(tigerAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        //列表项点击事件
        tigerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Tiger>() {
            @Override
            public void onItemClick(View v, int position, Tiger item) {

                Intent intent = new Intent(getActivity(), TigerDetailActivity.class);
                intent.putExtra("id", item.getId());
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
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one, so the list always
        // reloads from page 1 here rather than in initData.
        onRefresh();
    }

    @Override
    public void onClick(View v, int clickID) { }

    @Override
    public void onRefresh() {
        // Bumping the generation makes every ListListener created before this point drop its
        // success result, so an older page can't be merged into the new list.
        refreshGeneration++;
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        requestList(++page);
    }

    /**
     * 请求列表数据
     */
    private void requestList(int page) {
        // The spinner also shows for load-more. Each callback turns it off except a stale success,
        // which returns early and leaves that to the newer request.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<Tiger>>> call = appApi.getTigerList(page);
        // The parameter shadows the field. ListListener captures the field page, which equals the
        // parameter here, when it is created, so each response is handled by its own page.
        call.enqueue(new ListListener(this));
    }

    /**
     * 请求列表正确或错误返回的回调
     */
    private class ListListener extends NetProxyListener<List<Tiger>> {
        private final int requestPage;
        private final int generation;

        public ListListener(Context context) {
            super(context);
            requestPage = page;
            generation = refreshGeneration;
        }

        /**
         * Returns false for a page-1 request so the caller shows an error status. For a later page
         * it ends the load-more state and returns true. If no refresh or other load-more has moved
         * page since, page steps back: page 3 failing leaves page at 2, so the next loadMore asks
         * for 3 again.
         */
        private boolean endFailedLoadMore() {
            if (requestPage == 1) {
                return false;
            }
            if (generation == refreshGeneration && page == requestPage) {
                page--;
            }
            autoLoadRecyclerView.loadFinish();
            return true;
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Tiger>> response) {
            // Stale result from before the latest onRefresh; applying it could clear the new list
            // or append to it.
            if (generation != refreshGeneration) {
                return;
            }
            refreshLayout.setRefreshing(false);
            List<Tiger> list = response.getData();
            if (requestPage == 1) {
                tigerList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // A later page with fewer than 10 items, or no list, also calls loadFinish(false).
                // For example, 7 items does and a full 10 does not, and page 1 skips this check.
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (list != null && list.size() > 0) {
                tigerList.addAll(list);
            }

            // Status follows the whole list, not this page, so an empty later page after earlier
            // rows still gives 1.
            if (tigerList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            tigerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // A failed later page keeps the rows on screen; only a page-1 failure switches
            // loadLayout to status 2.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            if (endFailedLoadMore()) {
                return;
            }
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Tiger>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            if (endFailedLoadMore()) {
                return;
            }
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the call in initData, adding true and the user's id.
        DotUtils.getInstance().dot(appApi, this, "210001", true, "1",
                AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
