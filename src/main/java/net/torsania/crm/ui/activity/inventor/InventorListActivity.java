/*
 * Shows a customer's inventors in a pull-to-refresh list and opens the add and detail screens.
 * initData reads the customer id, attaches the adapter to the shared inventorList and calls
 * onRefresh. onRefresh goes to requestList, which makes a signed network call. ListListener then
 * refills that list, sets the load layout's status and stops the refresh spinner. Row clicks and
 * the title's first icon launch the detail and add screens for a result. onActivityResult then
 * either reloads the list or removes the deleted row.
 */
package net.torsania.crm.ui.activity.inventor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.Inventor;
import custom.base.entity.base.BaseResponse;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.inventor.adapter.InventorAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * Description:发明人列表
 */

public class InventorListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<Inventor> {
    @Bind(R.id.act_inventor_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_inventor_list_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.act_inventor_list_titlenormal)
    TitleNormal titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    private InventorAdapter inventorAdapter;
    /**
     * The adapter is given this same list object, and ListListener clears and refills it in place,
     * so reassigning the field would separate it from what the adapter was given.
     */
    List<Inventor> inventorList = new ArrayList<>();
    private String customerID = "";

    /**
     * Position of the last clicked row, read after the detail screen returns so that row can be
     * removed; -1 until a row is clicked.
     */
    private int selectPosition = -1;

    @Override
    public int getLayoutID() {
        return R.layout.act_inventor_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,InventorListActivity.this,"60020","1",AuthManager.getInstance(InventorListActivity.this).getUserBase().getId());
        customerID = getIntent().getStringExtra("customerID");
        // The adapter is created here, and initListener registers its click listener on it, so
        // that registration depends on this line having run.
        inventorAdapter = new InventorAdapter(inventorList);
        recyclerView.setAdapter(inventorAdapter);
        onRefresh();
    }

    @Override
    public void initListener() {
        inventorAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        titleNormal.setIcon1Listener(this);
        // A reload from the load layout takes the same onRefresh path as a swipe gesture.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }


    @Override
    public void onItemClick(View v, int position, Inventor item) {
        selectPosition = position;
        Intent intent = new Intent(this, InventorDetailActivity.class);
        intent.putExtra("inventorID", item.getId());
        intent.putExtra("customerID", customerID);
        // Request code 100 marks the detail screen, the only result whose is_delete extra
        // onActivityResult reads.
        startActivityForResult(intent, 100);
    }


    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()) {
            Intent intent = new Intent(this, InventorAddActivity.class);
            intent.putExtra("customerID", customerID);
            // Request code 200 marks the add screen; on RESULT_OK onActivityResult does nothing
            // further for it.
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onRefresh() {
        requestList();
    }


    private void requestList() {
        // The spinner is shown before the call and turned off again in each of the three
        // ListListener callbacks.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<Inventor>>> call = appApi.getInventorList(customerID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    private class ListListener extends NetProxyListener<List<Inventor>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Inventor>> BaseResponse) {
            refreshLayout.setRefreshing(false);
            List<Inventor> list = BaseResponse.getData();
            // A null or empty payload leaves inventorList cleared and sets status 3. For example,
            // two returned inventors give size 2 and status 1.
            inventorList.clear();
            if (list != null && list.size() > 0) {
                inventorList.addAll(list);
            }
            if (inventorList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            inventorAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Inventor>> BaseResponse) {
            // A code error shows the same status 3 as an empty result, while a network failure
            // sets status 2.
            super.onResponseCodeError(call, BaseResponse);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as RESULT_CANCELED, reloads the whole list. Only
        // an OK result from request 100 with is_delete true removes the clicked row by animation,
        // without a reload.
        if (resultCode != RESULT_OK) {
            onRefresh();
        } else {
            if (requestCode == 100) {
                boolean delete = data.getBooleanExtra("is_delete", false);
                if (delete) {
                    inventorAdapter.deleteItemByAnim(selectPosition);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the initData event codes again with an extra true flag, before super.onDestroy
        // runs.
        DotUtils.getInstance().dot(appApi,InventorListActivity.this,"60020",true,"1",AuthManager.getInstance(InventorListActivity.this).getUserBase().getId());
        super.onDestroy();
    }


}
