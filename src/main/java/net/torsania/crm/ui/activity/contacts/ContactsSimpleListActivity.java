/*
 * Shows one customer's contacts as a paged list with pull-to-refresh and load-more, opening a
 * detail screen on tap and an add screen from the title icon. initData reads customerID and
 * customerName from the launching intent, creates the adapter and starts the first load.
 * initListener uses that adapter, so it relies on initData having run first. Every load goes
 * through requestList, and its ListListener callback updates the shared list, the page counter and
 * the load layout status. Results from the started screens return through onActivityResult, which
 * removes the tapped row, reloads from page 1, or does nothing.
 */
package net.torsania.crm.ui.activity.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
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
import net.torsania.crm.ui.activity.contacts.adapter.ContactsSimpleAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * description：联系人简单列表
 */
public class ContactsSimpleListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {

    @Bind(R.id.act_contacts_list_simple_refreshlayout)
    SwipeRefreshLayout refreshLayout;      //下拉刷新

    @Bind(R.id.act_contacts_list_simple_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.act_contacts_list_simple_titlenormal)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Collects each page's results in order; a page-1 response clears it first.
     */
    List<ContactsDetail> contactsDetailList = new ArrayList<>();
    private ContactsSimpleAdapter contactsAdapter;

    /**
     * onRefresh resets this to 1, loadMore raises it before requesting, and a failed later page
     * lowers it again.
     */
    private int page = 1;                   //页数
    private String customerID = "";         //请求参数：客户id
    private String customerName = "";       //客户名称

    /**
     * Index of the last tapped row, so onActivityResult can remove it if the detail screen reports
     * a deletion; -1 until a row is tapped.
     */
    private int selectPosition = -1;


    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_list_simple;
    }


    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);               //设置Material Design规范loading的颜色
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));    //设置布局LayoutManager
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());                                                     //设置item的增加删除动画

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "60005", "1", AuthManager.getInstance(this).getUserBase().getId());
        // getStringExtra returns null when the extra is absent, replacing the "" defaults.
        customerID = getIntent().getStringExtra("customerID");
        customerName = getIntent().getStringExtra("customerName");
        contactsAdapter = new ContactsSimpleAdapter(contactsDetailList);
        autoLoadRecyclerView.setAdapter(contactsAdapter);

        // Loads page 1 right away so the list fills when the screen opens.
        onRefresh();
    }

    @Override
    public void initListener() {
        contactsAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        titleNormal.setIcon1Listener(this);

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, ContactsDetail entity) {
        selectPosition = position;
        Intent intent = new Intent();
        intent.setClass(this, ContactsDetailActivity.class);
        intent.putExtra("contactsID", entity.getId());
        // Request code 100 routes the detail screen's result to the deletion branch in
        // onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Only the title's first icon is handled. It opens the add screen prefilled with this
        // customer under request code 200, so a successful add reloads the list.
        if (clickID == titleNormal.getIcon1().getId()) {
            Intent intent = new Intent(this, ContactsAddActivity.class);
            intent.putExtra("selectCustomerID", customerID);
            intent.putExtra("selectCustomerName", customerName);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        requestList(page);
    }

    @Override
    public void loadMore() {
        // If this request fails, onResponseError steps page back. For example, with page 2 shown,
        // load-more asks for 3; on failure page returns to 2, so the next load-more asks for 3
        // again.
        ++page;
        requestList(page);
    }

    /**
     * 请求列表
     */
    private void requestList(int page) {
        //刷新数据
        refreshLayout.setRefreshing(true);

        String sort = "vi_dateline|desc";

        // Asks for 10 items per page. That 10 must match the size check in onResponseSuccess that
        // decides whether more pages exist. The last four arguments carry the token, signature,
        // timestamp and app id.
        Call<BaseResponse<List<ContactsDetail>>> call = appApi.getContactsList(
                customerID, 0, 0, -1, 0, "", "", page, 10, sort,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID
        );
        call.enqueue(new ListListener(this));
    }


    /**
     * Reads the activity's page field when the response arrives, not the page value passed to
     * requestList.
     */
    private class ListListener extends NetProxyListener<List<ContactsDetail>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ContactsDetail>> response) {
            refreshLayout.setRefreshing(false);

            List<ContactsDetail> list = response.getData();
            // Page 1 replaces the whole list; later pages append to it.
            if (page == 1) {
                contactsDetailList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                // A later page with no data or fewer than 10 items, say 7, is treated as the end
                // and passes false to loadFinish.
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (list != null && list.size() > 0) {
                contactsDetailList.addAll(list);
            }

            // Judged on the accumulated list, not this page: status 3 when nothing is loaded, 1
            // otherwise.
            if (contactsDetailList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            contactsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);

            // A failed later page keeps the rows already shown; a failed first page sets status 2.
            if (page > 1) {
                --page;
                autoLoadRecyclerView.loadFinish();
            } else {
                loadLayout.setStatus(2);
            }
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ContactsDetail>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);

            // An error-code response sets status 3, the same as an empty list, and leaves page
            // unchanged.
            loadLayout.setStatus(3);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                boolean delete = data.getBooleanExtra("is_delete", false);
                if (delete) {
                    contactsAdapter.deleteItemByAnim(selectPosition);
                }

            } else if (requestCode == 200) {
                onRefresh();
            }
        } else {
            // Any result other than RESULT_OK, from either screen, reloads from page 1.
            onRefresh();
        }
    }


    @Override
    protected void onDestroy() {
        // Sends the same event code as initData with an extra true argument, before the base class
        // tears down.
        DotUtils.getInstance().dot(appApi, this, "60005", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
