/*
 * Lists the text messages of one customer, whose id comes from the intent. initData records a
 * viewing event, attaches an adapter over smsList and calls onRefresh, which sends a signed list
 * request; pull-to-refresh and the load layout's reload action send the same request. ListListener
 * copies results into smsList, sets the load layout status and refreshes the adapter, and tapping
 * an item opens SMSDetailActivity with the message id and customer id.
 */
package net.torsania.crm.ui.activity.sms;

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

import custom.base.entity.Sms;
import custom.base.entity.base.BaseResponse;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.sms.adapter.SMSAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * Describe：短信列表页面
 */

public class SMSListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,BaseRecyclerAdapter.OnItemClickListener<Sms> {
    @Bind(R.id.act_sms_list_simple_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_sms_list_simple_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * ListListener changes this list in place and then calls notifyDataSetChanged on the adapter
     * that was given it.
     */
    List<Sms> smsList = new ArrayList<>();
    private SMSAdapter smsAdapter;

    private String customerID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_sms_list;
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
        //	60015（查看短信列表）
        DotUtils.getInstance().dot(appApi,this,"60015","1", AuthManager.getInstance(this).getUserBase().getId());
        // Read here, before onRefresh, because both the request and the detail intent send this
        // id; it is null if the caller gave none.
        customerID = getIntent().getStringExtra("customerID");

        smsAdapter = new SMSAdapter(smsList);
        recyclerView.setAdapter(smsAdapter);
        onRefresh(); //访问网络

    }

    @Override
    public void initListener() {
        // Relies on initData having created smsAdapter already.
        smsAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, Sms item) {//点击item回调
        Intent intent = new Intent();
        intent.setClass(this,SMSDetailActivity.class);
        // SMSDetailActivity reads these two keys back in initObject.
        intent.putExtra("SMSID",item.getId());
        intent.putExtra("customerID",customerID);
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onRefresh() { //下滑刷新
        requestList();
    }

    /**
     * 请求短信列表
     */
    private void requestList() {
        // The spinner is turned on for every request, including the first one from initData, and
        // each of the three ListListener callbacks turns it off.
        refreshLayout.setRefreshing(true);
        Call<BaseResponse<List<Sms>>> call = appApi.getSMSList(customerID,TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    private class ListListener extends NetProxyListener<List<Sms>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Sms>> response) {
            refreshLayout.setRefreshing(false);
            List<Sms> list = response.getData();
            // A null or empty result leaves smsList as it was; only a non-empty one replaces the
            // whole contents, so 5 old items and 3 new ones leave 3.
            if (list != null && list.size() > 0) {
                smsList.clear();
                smsList.addAll(list);
            }
            // Because of the check above, an empty reply after an earlier full load still gives
            // status 1 with the old items shown.
            if(smsList.size() == 0){
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }
            smsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            // A network failure sets status 2, while a response with an error code sets status 3,
            // the same status as an empty list.
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Sms>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    /**
     * Records event 60015 again, with the true flag, before the parent teardown runs.
     */
    @Override
    protected void onDestroy() {
        //	60015（查看短信列表）
        DotUtils.getInstance().dot(appApi,this,"60015",true,"1", AuthManager.getInstance(this).getUserBase().getId());

        super.onDestroy();
    }


}
