/*
 * Shows one customer's proposers as a paged list with pull-to-refresh and load-more, and lets the
 * user open, add or delete them. initData reads the customer from the intent, installs the adapter
 * over the shared proposerList and starts the first load through onRefresh. onRefresh and loadMore
 * both go through requestList, whose ListListener merges each page into proposerList and updates
 * the spinner, the load-more state and the LoadLayout status. Child screens are started with
 * request codes 100, 200 and 300, which onActivityResult handles.
 */
package net.torsania.crm.ui.activity.proposer;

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

import custom.base.entity.CustomerDetail;
import custom.base.entity.Proposer;
import custom.base.entity.ProposerP;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.OpenTorsaniaCRMActivity;
import net.torsania.crm.ui.activity.proposer.adapter.ProposerSimpleAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class ProposerSimpleListActivity extends BaseSlideActivity implements SwipeRefreshLayout
        .OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<Proposer> {

    @Bind(R.id.act_proposer_list_simple_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_proposer_list_simple_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private ProposerSimpleAdapter proposerSimpleAdapter;

    /**
     * Backing list shared with proposerSimpleAdapter: responses edit this list in place and then
     * notify the adapter, so it must not be replaced by a new list.
     */
    List<Proposer> proposerList = new ArrayList<>();
    /**
     * Counts from 1. onRefresh resets it to 1 and loadMore raises it before each request.
     * Each ListListener keeps the value this field had when its request was sent, to tell a
     * refresh from a later page.
     */
    private int page = 1;

    /**
     * Set from the "customerDetail" intent extra in initData and read by requestList, onClick and
     * onActivityResult.
     */
    private CustomerDetail customerDetail = null;
    /**
     * Adapter position of the last tapped row, saved in onItemClick so that a deletion reported
     * under request code 100 can remove that row; -1 until a row is tapped.
     */
    private int selectPosition = -1;

    @Override
    public int getLayoutID() {
        return R.layout.act_proposer_list_simple;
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
        DotUtils.getInstance().dot(appApi, this, "60006", "1", AuthManager.getInstance(this).getUserBase().getId());
        customerDetail = (CustomerDetail) getIntent().getSerializableExtra("customerDetail");

        // initListener registers its click listener on this adapter, so it needs initData to have
        // run first.
        proposerSimpleAdapter = new ProposerSimpleAdapter(proposerList);
        autoLoadRecyclerView.setAdapter(proposerSimpleAdapter);
        onRefresh();
    }

    @Override
    public void initListener() {
        proposerSimpleAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        titleNormal.setIcon1Listener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload from the LoadLayout starts again at page 1 rather than retrying the
                // failed page.
                onRefresh();
            }
        });
    }


    @Override
    public void onItemClick(View v, int position, Proposer item) {
        selectPosition = position;
        Intent intent = new Intent(this, ProposerDetailActivity.class);
        intent.putExtra("proposerID", item.getId());
        startActivityForResult(intent, 100);
    }


    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()) {

            //判断是否已开通超凡网账号
            if (TxtUtil.isEmpty(customerDetail.getGid()) || "0".equals(customerDetail.getGid())) {
                //提示是否开通超凡网
                final HintDialog hintDialog = new HintDialog(this);
                hintDialog.setContentString("由于该客户目前未开通超凡网账号，暂时不能新增申请人。请先为该客户开通超凡网账号，再新增申请人。谢谢");
                hintDialog.setEnterTxt("开通超凡网");
                hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                    @Override
                    public void onEnter() {
                        Intent intent = new Intent(ProposerSimpleListActivity.this, OpenTorsaniaCRMActivity.class);
                        intent.putExtra("customerName", customerDetail.getName());
                        intent.putExtra("customerID", customerDetail.getId());
                        startActivityForResult(intent, 200);
                    }
                });
                hintDialog.show();
            } else {

                // Request code 300 makes onActivityResult reload from page 1 when the add screen
                // returns OK.
                Intent intent = new Intent(this, ProposerAddActivity.class);
                intent.putExtra("customerID", customerDetail.getId());
                intent.putExtra("customerName", customerDetail.getName());
                startActivityForResult(intent, 300);
            }

        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // Raises the field before the call so the ListListener built inside requestList records
        // the new page; for example, after page 2 this requests and tags page 3.
        requestList(++page);
    }

    /**
     * The parameter hides the field of the same name. The response handler keeps the field's value
     * when it is created, so the field must already hold this page number.
     */
    private void requestList(int page) {
        refreshLayout.setRefreshing(true);

        Call<BaseResponse<ProposerP>> call = appApi.getProposerList(
                customerDetail.getId(),
                page,
                "",
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        call.enqueue(new ListListener(this));
    }

    /**
     * Handles one list request: page 1 replaces the list, later pages append, and the outcome sets
     * the LoadLayout status.
     */
    private class ListListener extends NetProxyListener<ProposerP> {

        /** Page this request was sent for, read from the outer field when the listener is created. */
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<ProposerP> response) {
            refreshLayout.setRefreshing(false);
            ProposerP proposerP = response.getData();
            List<Proposer> list = proposerP.getRows();

            // A refresh empties the list before adding, so rows from earlier pages disappear. This
            // branch never calls loadFinish(false), so the under-10 check below applies only to
            // later pages.
            if (requestPage == 1) {
                proposerList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // fewer rows than a full page means there is nothing more to load
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (list != null && list.size() > 0) {
                proposerList.addAll(list);
            }

            // Status 3 is set only when the merged list has no rows at all, and 1 otherwise, so an
            // empty later page on top of existing rows keeps status 1.
            if (proposerList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            proposerSimpleAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // A failed request sets status 2, while an error code sets 3, the same status as an
            // empty list.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<ProposerP> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, from any of the three child screens, reloads from page 1 and
        // skips the switch.
        if (resultCode != Activity.RESULT_OK) {
            onRefresh();
            return;
        } else {
            switch (requestCode) {
                case 100:
                    boolean delete = data.getBooleanExtra("is_delete", false);
                    if (delete) {
                        // Removes the row at the position saved in onItemClick instead of
                        // reloading the list.
                        proposerSimpleAdapter.deleteItemByAnim(selectPosition);
                    }
                    break;
                case 200:
                    String gid = data.getStringExtra("gid");
                    // A later tap on the title icon checks this stored gid in onClick to choose
                    // between the dialog and the add screen.
                    customerDetail.setGid(gid);
                    break;
                case 300:
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "60006", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
