/*
 * Shows a paged list of meetings with pull-to-refresh and load-more. Tapping a meeting opens its
 * detail screen, and the title icon opens the scan screen. onRefresh resets the page field to 1
 * and loadMore increments it; both go through requestList, which fills incomeList and drives the
 * refresh spinner, the recycler's load-more state and the load layout. Page 1 replaces the list,
 * while later pages append to it. onResume refreshes, so the list reloads from page 1 each time
 * the screen comes back to the foreground.
 */
package net.torsania.crm.ui.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.meeting.Meeting;
import custom.base.utils.DensityUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.meeting.adapter.MeetingAdapter;
import net.torsania.crm.ui.decoration.DecorationSpaceItem;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class MeetingListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_meeting_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_meeting_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    /**
     * Holds every loaded page in order. This is the list given to the adapter, so it is cleared
     * and appended to but never reassigned.
     */
    List<Meeting> incomeList = new ArrayList<>();
    private MeetingAdapter meetingAdapter;
    /**
     * The page most recently requested. It is 1 after any refresh.
     */
    private int page = 1;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_meeting_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        autoLoadRecyclerView.addItemDecoration(new DecorationSpaceItem(1, DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12)));
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "190008", "1");
        meetingAdapter = new MeetingAdapter(incomeList);
        autoLoadRecyclerView.setAdapter(meetingAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        titleNormal.setIcon1Listener(this);
        meetingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Meeting>() {
            @Override
            public void onItemClick(View v, int position, Meeting item) {
                Intent intent = new Intent(getActivity(), MeetingDetailActivity.class);
                intent.putExtra("meeting", item);
                startActivity(intent);
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload always restarts from page 1.
                onRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also fires on first show, and no other shown code starts the first request.
        onRefresh();
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()) {
            startActivity(ScanCheckingInQrCodesActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Asks for the page after the last one requested, for example 2 right after a refresh.
        page++;
        requestList(page);
    }

    /**
     * The page parameter shadows the field and is final. The callbacks therefore judge a response
     * by the page it was sent for, not by a value a later refresh or load-more may have set.
     */
    private void requestList(final int page) {
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<Meeting>>> call = appApi.getMeetingList(page);
        addRequestCall(call, new NetProxyListener<List<Meeting>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Meeting>> response) {
                refreshLayout.setRefreshing(false);
                List<Meeting> list = response.getData();
                // A first page clears the old rows only when its response arrives, so the previous
                // list stays visible while a refresh runs.
                if (page == 1) {
                    incomeList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    // This check applies only to later pages. For example, a page of 4 items or a
                    // null body calls loadFinish(false), while 10 or more items leave load-more as
                    // it is.
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }

                if (list != null && list.size() > 0) {
                    incomeList.addAll(list);
                }

                // The status follows the whole accumulated list, not the latest page: 3 when
                // nothing is loaded and 1 otherwise.
                if (incomeList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }

                meetingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // A failed first page sets status 2 on the load layout, whose reload listener runs
                // onRefresh. A failed later page only ends the load-more state and keeps the
                // loaded rows.
                if (page == 1) {
                    loadLayout.setStatus(2);
                } else {
                    autoLoadRecyclerView.loadFinish();
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Meeting>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                // A server error code on the first page uses status 3, the same status as an empty
                // result.
                if (page == 1) {
                    loadLayout.setStatus(3);
                } else {
                    autoLoadRecyclerView.loadFinish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, sending the dot code from initData again with the signed-in
        // user's id.
        DotUtils.getInstance().dot(appApi, this, "190008", true, "1", AuthManager.getInstance(MeetingListActivity.this).getUserBase().getId());
        super.onDestroy();
    }
}
