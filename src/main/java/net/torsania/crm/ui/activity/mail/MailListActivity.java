/*
 * Shows the mail list for one customer, whose ID arrives as the "customerID" intent extra, and
 * opens a detail screen when a row is tapped. Setup creates the adapter over mailList and loads at
 * once; swipe-down and the load layout's reload both call onRefresh, which requests the whole list
 * again. ListListener replaces mailList with the result, picks a load-layout status and redraws,
 * and every response path stops the spinner.
 */
package net.torsania.crm.ui.activity.mail;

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

import custom.base.entity.Mail;
import custom.base.entity.base.BaseResponse;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.mail.adapter.MailAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class MailListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<Mail> {

    @Bind(R.id.act_mail_list_simple_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.act_mail_list_simple_recyclerview)
    RecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;


    List<Mail> mailList = new ArrayList<>();

    private MailAdapter mailAdapter;

    private String customerID = "";// 客户ID


    @Override
    public int getLayoutID() {
        return R.layout.act_mail_list;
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

        // 智能点上报（正常点）
        DotUtils.getInstance().dot(appApi, this, "60013", "1", AuthManager.getInstance(this).getUserBase().getId());

        // getStringExtra returns null when no extra was passed, which replaces the empty default
        // and is then sent as is to the request and to the detail screen.
        customerID = getIntent().getStringExtra("customerID");


        mailAdapter = new MailAdapter(mailList);
        autoLoadRecyclerView.setAdapter(mailAdapter);

        onRefresh();
    }

    @Override
    public void initListener() {
        // mailAdapter is created in initData, so this needs initData to have run first or the call
        // fails on null.
        mailAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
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
    public void onItemClick(View v, int position, Mail data) {
        Intent intent = new Intent();
        intent.setClass(MailListActivity.this, MailDetailActivity.class);
        // The detail screen gets the tapped mail's ID and the same customer ID this list was
        // loaded for.
        intent.putExtra("mailID", data.getId());
        intent.putExtra("customerID", customerID);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    private class ListListener extends NetProxyListener<List<Mail>> {

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<Mail>> response) {
            refreshLayout.setRefreshing(false);
            List<Mail> mails = response.getData();

            // Only a non-empty result replaces the entries; a null or empty one keeps whatever an
            // earlier load put in mailList, so status 3 below shows only when nothing has loaded
            // yet.
            if (mails != null && mails.size() > 0) {

                // 填充显示起点数据
                mailList.clear();
                mailList.addAll(mails);
            }

            if (mailList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            // Called after the status change so the rows redraw from the updated mailList.
            mailAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // A thrown failure sets status 2, while a response carrying an error code sets status
            // 3, the same status as an empty list.
            super.onResponseError(call, t);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<Mail>> response) {
            super.onResponseCodeError(call, response);
            refreshLayout.setRefreshing(false);
            loadLayout.setStatus(3);
        }
    }

    private void requestList() {
        // The spinner also shows for loads started from initData or reload, not only a swipe; each
        // ListListener callback turns it off.
        refreshLayout.setRefreshing(true);

        Call<BaseResponse<List<Mail>>> call = appApi.getMailList(
                customerID,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );

        // Retrofit's enqueue runs the request in the background and hands the result to
        // ListListener, which holds this activity as its context.
        call.enqueue(new ListListener(this));
    }

    @Override
    protected void onDestroy() {
        // 智能点上报（手动上报点）
        DotUtils.getInstance().dot(appApi, this, "60013", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
