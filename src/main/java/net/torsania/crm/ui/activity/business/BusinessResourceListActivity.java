/*
 * Shows a pull-to-refresh, auto-loading list of Business records for one category id taken from
 * the Intent, and opens a category-specific detail screen when a row is tapped. onRefresh and
 * loadMore both go through requestList, which sends one paged request and gives the requested page
 * number to a ListListener. The listener checks that number against the page field, so only the
 * newest reply updates resourceList, the adapter and the load layout. On errors the page counter
 * is stepped back, so the next loadMore asks for the same page again.
 */
package net.torsania.crm.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.Business;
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
import net.torsania.crm.ui.activity.business.adapter.BusinessResourceAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class BusinessResourceListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<Business> {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_customer_resource_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_customer_resource_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Created in initData from resourceList; the listener calls notifyDataSetChanged on it after
     * changing that list.
     */
    private BusinessResourceAdapter customerAdapter;
    private WaitDialog waitDialog;
    /**
     * Rows shown so far: cleared by an accepted page-1 reply and appended to by later pages.
     */
    List<Business> resourceList = new ArrayList<>();
    /**
     * Page number of the most recent request. 1 means a reload from scratch, and ListListener
     * compares this field with the page it asked for, so replies to older requests are dropped.
     */
    private int page = 1;
    /**
     * Category id from the Intent extra "businessID"; it picks the title, goes into every list
     * request and picks the detail screen.
     */
    private String businessID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_business_resource_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        businessID = getIntent().getStringExtra("businessID");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports an event through DotUtils with the current user's id; onDestroy sends the
        // matching call with an extra true argument.
        DotUtils.getInstance().dot(appApi, this, "60010", "1", AuthManager.getInstance(this).getUserBase().getId());
        // The six ids handled here are the ones BusinessResourcePageActivity puts in its row tags;
        // any other id gets the placeholder title.
        switch (businessID) {
            case "3":
                setTitleText("驳回复审");
                break;
            case "9":
                setTitleText("国际续展");
                break;
            case "11":
                setTitleText("国际使用证据");
                break;
            case "10":
                setTitleText("国际商标抢注");
                break;
            case "12":
                setTitleText("影子公司");
                break;
            case "13":
                setTitleText("国际客户分析");
                break;
            default:
                setTitleText("标题");
                break;
        }
        // The adapter also receives the category id, and the first page is requested at once, so
        // the list loads without a pull gesture.
        customerAdapter = new BusinessResourceAdapter(resourceList);
        customerAdapter.setResourceID(businessID);
        autoLoadRecyclerView.setAdapter(customerAdapter);
        onRefresh();
    }

    /**
     * customerAdapter is created in initData, so this must run after initData or
     * setOnItemClickListener is called on null.
     */
    @Override
    public void initListener() {
        customerAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        // The load layout's retry action reloads from page 1, the same as a pull to refresh.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, Business item) {
        Intent intent = new Intent();
        switch (businessID) {
            case "3":
                intent.setClass(BusinessResourceListActivity.this, BusinessBohuifushenDetailActivity.class);
                break;
            case "9":
                intent.setClass(BusinessResourceListActivity.this, BusinessGuojixuzhanDetailActivity.class);
                break;
            case "11":
                intent.setClass(BusinessResourceListActivity.this, BusinessGuojishiyongzhengjuDetailActivity.class);
                break;
            case "10":
                intent.setClass(BusinessResourceListActivity.this, BusinessGuojishangbiaoqiangzhuDetailActivity.class);
                break;
            case "12":
                intent.setClass(BusinessResourceListActivity.this, BusinessYingzigongsiDetailActivity.class);
                break;
            case "13":
                intent.setClass(BusinessResourceListActivity.this, BusinessGuojikehufenxiDetailActivity.class);
                break;
        }
        // The detail screen receives the tapped item's own id under "businessID", not the category
        // id, plus the item's type.
        intent.putExtra("businessID", item.getId());
        intent.putExtra("businessType", item.getType());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    /**
     * Setting page to 1 also makes any reply still pending for a later page stale, since
     * ListListener drops replies whose page differs.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    /**
     * Increments first, so after page 1 the next call asks for page 2; the two error callbacks
     * step it back if that request fails.
     */
    @Override
    public void loadMore() {
        requestList(++page);
    }

    private void requestList(int page) {
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<Business>>> call = appApi.getBusinessList(businessID, page, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // The int is copied into the listener before enqueue, so later changes to the page field
        // do not alter what the reply is compared with.
        ListListener listener = new ListListener(this);
        listener.requestPage = page;
        call.enqueue(listener);
    }

    private class ListListener extends NetProxyListener<List<Business>> {

        private int requestPage;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Business>> response) {
            // Example: loadMore asks for page 2, then a pull to refresh resets page to 1; when the
            // page-2 reply arrives, 2 differs from 1, so it is ignored and the page-1 reply turns
            // the spinner off.
            if (requestPage != page) {
                return;
            }
            refreshLayout.setRefreshing(false);
            List<Business> list = response.getData();
            // Past the guard, page equals requestPage: page 1 replaces the rows, later pages
            // append to them.
            if (page == 1) {
                resourceList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // A later page with null data or fewer than 10 rows, for example 7, calls
                // loadFinish(false) after loadFinish().
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);//没有更多数据
                }
            }
            if (list != null && list.size() > 0) {
                resourceList.addAll(list);
            }
            // Status 3 when no rows remain after the merge, 1 otherwise.
            if (resourceList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            customerAdapter.notifyDataSetChanged();
        }


        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            // Only a failed load for the current page above 1 is undone: if page 3 fails, page
            // returns to 2 and the next loadMore requests 3 again.
            if (requestPage == page && page > 1) {
                page--;
            }
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        /**
         * Same rollback as onResponseError, but the load layout gets status 3 instead of 2.
         */
        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Business>> response) {
            super.onResponseCodeError(call, response);
            if (requestPage == page && page > 1) {
                page--;
            }
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "60010", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        // waitDialog is created in initView, which must have run before this call.
        waitDialog.dismiss();
        super.onDestroy();
    }
}
