/*
 * Shows one business resource's detail: the proposer, the contact, how the notice was sent and a
 * list of brands, plus a row that passes the resource to
 * ExtractResourceUtils.extractBusinessCustomer. initObject reads businessID and businessType from
 * the Intent and starts requestDetail. Its success callback stores the response in
 * businessResourceDetail, and conferDetail fills the views from it. Clicks on the extract row use
 * that stored detail, so they do nothing until a load has succeeded. initData and onDestroy each
 * send a DotUtils call with the same codes, the second with an extra true flag.
 */
package net.torsania.crm.ui.activity.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessResource.BusinessResourceBrand;
import custom.base.entity.businessResource.BusinessResourceDetail;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.business.adapter.BusinessBohuifushenBrandAdapter;
import net.torsania.crm.ui.activity.business.utils.ExtractResourceUtils;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 商标驳回复审
 */
public class BusinessBohuifushenDetailActivity extends BaseSlideActivity {
    /**
     * These fields default to empty, but getStringExtra replaces them with null when the Intent
     * lacks the extra.
     */
    private String businessID = "";
    private String businessType = "";
    /**
     * Null until requestDetail succeeds, then set to whatever the response holds, which can itself
     * be null.
     */
    private BusinessResourceDetail businessResourceDetail;
    @Bind(R.id.act_business_resource_detail_proposer_name)
    TextView tvProposerName;
    @Bind(R.id.act_business_resource_detail_contacts)
    TextView tvContacts;
    @Bind(R.id.act_business_resource_detail_send_type)
    TextView tvSendType;
    @Bind(R.id.act_business_resource_detail_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.act_business_resource_detail_loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_business_resource_detail_extract)
    LinearLayout llExtract;

    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_business_resource_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Vertical list. With nested scrolling off, the RecyclerView does not dispatch its scroll
        // gestures to enclosing scrolling parents.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this,FullyLinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // The extras must be read before requestDetail, which sends them as the request's type and
        // id. waitDialog must also exist first, since requestDetail shows it at once.
        businessID = getIntent().getStringExtra("businessID");
        businessType = getIntent().getStringExtra("businessType");
        waitDialog = new WaitDialog(this);
        requestDetail();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,this, "70002", "1", AuthManager.getInstance(this).getUserBase().getId());
    }

    @Override
    public void initListener() {
        llExtract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Without a loaded detail the click is ignored. The resource's own id from the response is
        // sent, not the businessID extra.
        if (clickID == llExtract.getId()) {
            if (businessResourceDetail != null) {
                ExtractResourceUtils.extractBusinessCustomer(this,appApi,businessResourceDetail.getId(), businessType,waitDialog);
            }
        }
    }

    private void requestDetail() {
        waitDialog.show();
        // Besides type and id, the call carries the stored token, a signature, a timestamp and the
        // app id.
        Call<BaseResponse<BusinessResourceDetail>> call = appApi.getBusinessResourceDetail(businessType,businessID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // The listener wraps the activity's live callback. Every outcome dismisses waitDialog, and
        // the error paths run the base handling first.
        call.enqueue(new NetProxyListener<BusinessResourceDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessResourceDetail> response) {
                waitDialog.dismiss();
                businessResourceDetail = response.getData();
                conferDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessResourceDetail> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    private void conferDetail() {
        if (businessResourceDetail != null) {
            tvProposerName.setText(businessResourceDetail.getProposerName());
            tvContacts.setText(businessResourceDetail.getFaRen());
            // Maps send type codes "0", "1" and "2" to labels for SMS, email and not sent; any
            // other code leaves the label as the layout set it.
            switch (businessResourceDetail.getSendType()) {
                case "0":
                    tvSendType.setText("短信");
                    break;
                case "1":
                    tvSendType.setText("邮件");
                    break;
                case "2":
                    tvSendType.setText("未发送");
                    break;
            }
            List<BusinessResourceBrand> mList = businessResourceDetail.getTmData();
            // A null or empty brand list sets the LoadLayout to status 3 and attaches no adapter;
            // otherwise the status is 1 and a new adapter is built over the list.
            if (mList == null || mList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
                BusinessBohuifushenBrandAdapter bohuifushenBrandAdapter = new BusinessBohuifushenBrandAdapter(mList);
                recyclerView.setAdapter(bohuifushenBrandAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi,this, "70002", true ,"1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
