/*
 * Lists XYD messages in a pull-to-refresh list that asks for further pages on scroll, and opens
 * XydDetailActivity with the message id on tap. onRefresh and loadMore both go through
 * requestList, which sends a signed request carrying the token and fills taskList in the response
 * callback. The fields page and requestGeneration are shared between those entry points and the
 * callbacks. page tracks the last page asked for, and requestGeneration lets callbacks from before
 * a refresh be dropped. Every onResume starts a fresh refresh from page 1.
 */
package net.torsania.crm.ui.activity.xyd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.xyd.XYDMessage;
import custom.base.utils.DensityUtil;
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
import net.torsania.crm.ui.activity.xyd.adapter.XYDMessageAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class XydMessageActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    @Bind(R.id.act_xyd_message_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_xyd_message_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    /**
     * Last page requested: onRefresh resets it to 1, loadMore raises it, and a failed later page
     * lowers it again.
     */
    private int page = 1;
    /**
     * Moved forward on every refresh, so responses to requests sent before it are ignored.
     */
    private int requestGeneration = 0;
    private XYDMessageAdapter taskAdapter;
    /**
     * Shared with the adapter, so it is cleared and filled in place, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<XYDMessage> taskList = new ArrayList<>();
    private WaitDialog waitDialog;
    private UserBase userBase;
    /**
     * Status value sent with every list request.
     */
    private String status = "0";

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public int getLayoutID() {
        return R.layout.act_xyd_message;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(getActivity(), 24), 0));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        taskAdapter = new XYDMessageAdapter(taskList);
        autoLoadRecyclerView.setAdapter(taskAdapter);
    }

    @Override
    public void initListener() {
        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<XYDMessage>() {
            @Override
            public void onItemClick(View v, int position, XYDMessage xydMessage) {
                Intent intent = new Intent(getActivity(), XydDetailActivity.class);
                intent.putExtra("id", xydMessage.getMid());
                startActivity(intent);
            }
        });
        // A reload from the load layout restarts from page 1, the same as a pull to refresh.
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

    @Override
    public void onRefresh() {
        // Incrementing first makes every callback still in flight from earlier requests compare
        // unequal and return without touching the list.
        requestGeneration++;
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // page is moved forward before the request, and a failed request moves it back.
        requestList(++page);
    }

    /**
     * The parameter hides the field. The callback keeps the page number and generation from
     * request time, so a response to a request sent before a later refresh is ignored.
     */
    private void requestList(final int page) {
        refreshLayout.setRefreshing(true);
        // Captured now so the callback can compare it with the field when the response arrives.
        final int generation = requestGeneration;
        Call<BaseResponse<List<XYDMessage>>> call = appApi.getXydMessages(status, page,
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<List<XYDMessage>>(getALiveNetCallback()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<XYDMessage>> response) {
                // The activity may be gone by the time the response arrives; in that case no views
                // are touched.
                if (getActivity() == null) {
                    return;
                }
                // A stale response returns before stopping the spinner, leaving it to the newer
                // request.
                if (generation != requestGeneration) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                waitDialog.dismiss();
                List<XYDMessage> list = response.getData();
                // Page 1 replaces the list and later pages append to it. A later page with null
                // data or fewer than 10 items also gets loadFinish(false); for example, 7 items on
                // page 3 takes that branch.
                if (page == 1) {
                    taskList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }
                if (list != null && list.size() > 0) {
                    taskList.addAll(list);
                }
                // Status follows the whole accumulated list, not just this response: status 3 is
                // set only when taskList is still empty after the merge.
                if (taskList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                taskAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Rolls page back only for a failed later page that is still current. For example,
                // loadMore moves page from 2 to 3 and the request fails, so page returns to 2 and
                // the next loadMore asks for 3 again. A failure from before a refresh, or for a
                // page already superseded, leaves page alone.
                if (generation == requestGeneration && page > 1 && page == XydMessageActivity.this.page) {
                    XydMessageActivity.this.page--;
                }
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<XYDMessage>> response) {
                super.onResponseCodeError(call, response);
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Same rollback rule as onResponseError; only the status set afterwards differs.
                if (generation == requestGeneration && page > 1 && page == XydMessageActivity.this.page) {
                    XydMessageActivity.this.page--;
                }
                loadLayout.setStatus(3);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Calls DotUtils with the current user's id, read again from AuthManager rather than the
        // cached userBase, before the base class tears the activity down.
        DotUtils.getInstance().dot(appApi, this, "40001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
