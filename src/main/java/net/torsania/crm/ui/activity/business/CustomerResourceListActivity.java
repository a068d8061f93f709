/*
 * Shows customer resources as a paged list with pull-to-refresh, load-more, a search icon in the
 * title bar, item taps that open a company detail screen, and a per-item extract action. Refresh
 * and load-more set the page field and call requestList, which enqueues a ListListener. Each
 * listener records the page it was created for and ignores a success that arrives after page has
 * moved on. Successful pages are gathered in resourceList before the adapter is notified, and the
 * load layout's status is set from the outcome.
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

import custom.base.entity.CustomerResource;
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
import net.torsania.crm.ui.activity.business.utils.ExtractResourceUtils;
import net.torsania.crm.ui.activity.customer.adapter.CustomerResourceAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 客户资源列表
 */
public class CustomerResourceListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener<CustomerResource>{

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_customer_resource_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.act_customer_resource_list_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * The listener clears and appends to this list in place and then calls notifyDataSetChanged;
     * it is the list handed to the adapter's constructor in initData.
     */
    List<CustomerResource> resourceList = new ArrayList<>();

    private CustomerResourceAdapter customerAdapter;

    /**
     * One-based page index: reset to 1 on refresh, raised by loadMore, and stepped back after a
     * failed load-more.
     */
    private int page = 1;

    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_customer_resource_list;
    }

    @Override
    public void initView(@NonNull final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,this, "60010", "1", AuthManager.getInstance(this).getUserBase().getId());
        // customerAdapter is created only here, and initListener calls methods on it.
        customerAdapter = new CustomerResourceAdapter(resourceList);
        autoLoadRecyclerView.setAdapter(customerAdapter);
        //加载数据
        onRefresh();
    }


    @Override
    public void initListener() {
        customerAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        titleNormal.getIcon1().setOnClickListener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
        customerAdapter.setOnExtractListener(new CustomerResourceAdapter.OnExtractListener() {
            @Override
            public void onExtract(int position, CustomerResource item) {
                // Extraction uses the item's own id, whereas a tap on the item opens the detail
                // screen by its company id.
                ExtractResourceUtils.extractCustomer(CustomerResourceListActivity.this,appApi,item.getId(),waitDialog);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, CustomerResource item) {
        Intent intent = new Intent(this,BusinessInfoDetailActivity.class);
        intent.putExtra("businessID",item.getCompanyId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()){
            startActivity(CustomerResourceSearchActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // The page is raised before the request. If the request fails, the error callbacks lower
        // it again: after page 3 fails, page is 2 and the next loadMore asks for 3 again.
        page++;
        requestList(page);
    }

    /**
     * @Description 加载数据
     */
    private void requestList(int page){
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<CustomerResource>>> call = appApi.getCustomerResourceList("",page,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        // ListListener records the field page when it is created, not the parameter of requestList,
        // which only shadows it.
        call.enqueue(new ListListener(this));
    }

    /**
     * desc:列表请求监听
     */
    private class ListListener extends NetProxyListener<List<CustomerResource>> {

        /**
         * Snapshot of page taken when this listener is constructed, that is, when its request is
         * enqueued; it is compared with the live page field to spot out-of-date responses.
         */
        private final int requestPage = page;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<CustomerResource>> response) {
            // A success for a page that is no longer current is ignored entirely. For example,
            // loadMore sets page to 2 and then a refresh sets it to 1. The page-2 response has
            // requestPage 2, which differs from 1, so it is dropped and cannot append to the
            // refreshed list.
            if (requestPage != page) {
                return;
            }
            refreshLayout.setRefreshing(false);
            List<CustomerResource> list = response.getData();
            if(page == 1){
                resourceList.clear();
                autoLoadRecyclerView.loadFinish();
            }else {
                autoLoadRecyclerView.loadFinish();
                // 10 is treated as the full page size here: a later page with null or fewer than
                // 10 items, say 7, gets loadFinish() and then loadFinish(false).
                if(list == null || list.size() < 10){
                    autoLoadRecyclerView.loadFinish(false);
                }
            }
            if(list != null && list.size() > 0){
                resourceList.addAll(list);
            }
            // The status follows the accumulated list, so an empty later page keeps status 1 when
            // earlier pages had items.
            if(resourceList.size() == 0){
                loadLayout.setStatus(3);
            }else {
                loadLayout.setStatus(1);
            }
            customerAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            // Only a failure of the current page is rolled back, and never below 1; the spinner
            // and status are updated whatever requestPage is.
            if (requestPage == page && page > 1) {
                page--;
            }
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<CustomerResource>> response) {
            super.onResponseCodeError(call, response);
            if (requestPage == page && page > 1) {
                page--;
            }
            refreshLayout.setRefreshing(false);
            // A server error code sets status 3, the value also used for an empty list, whereas a
            // network failure sets 2.
            loadLayout.setStatus(3);
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi,this, "60010", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        // Dismisses the dialog used by extraction requests before the activity is torn down; the
        // exit tracking event is sent first.
        waitDialog.dismiss();
        super.onDestroy();
    }


}
