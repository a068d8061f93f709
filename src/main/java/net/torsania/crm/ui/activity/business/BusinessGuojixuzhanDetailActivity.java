/*
 * Shows the detail of one business resource. The resource ID and type are read from the launching
 * Intent and sent with the token, signature, timestamp and app ID to appApi. When the detail
 * arrives, the legal-person row and a trademark list are filled in, and the load layout switches
 * between its list and empty states. The extract control passes the loaded detail's ID to
 * ExtractResourceUtils, and only acts once a detail is held. initData and onDestroy each send a
 * dot event with the same "70002" code.
 */
package net.torsania.crm.ui.activity.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import net.torsania.crm.ui.activity.business.adapter.BusinessGuojixshiyongzhengjuBrandAdapter;
import net.torsania.crm.ui.activity.business.utils.ExtractResourceUtils;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class BusinessGuojixuzhanDetailActivity extends BaseSlideActivity {

    @Bind(R.id.act_business_resource_guojixuzhan_detail_legalperson)
    InfoLayout llLegalPerson;//法定代表人

    @Bind(R.id.act_business_resource_guojixuzhan_detail_recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.act_business_resource_guojixuzhan_detail_loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.act_business_guojixuzhan_detail_extract)
    LinearLayout llExtract;//提取

    /**
     * Overwritten in initObject by getStringExtra, which returns null when the extra is absent, so
     * this empty default does not survive a launch without the extra.
     */
    private String businessID = "";//业务ID

    private String businessType = "";//业务类型

    private WaitDialog waitDialog;

    /**
     * Stays null until a request succeeds and is set from the response data, which may itself be
     * null; onClick and conferDetail both check it before use.
     */
    private BusinessResourceDetail businessResourceDetail;//数据

    @Override
    public int getLayoutID() {
        return R.layout.act_business_guojixuzhan_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, 1, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not scroll on its own and moves with its parent
        // instead.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Both extras must be read before requestDetail runs, because it sends them to the server.
        businessID = getIntent().getStringExtra("businessID");
        businessType = getIntent().getStringExtra("businessType");

        //请求数据
        waitDialog = new WaitDialog(this);
        // The dialog is created first because requestDetail shows it straight away.
        requestDetail();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,BusinessGuojixuzhanDetailActivity.this,"70002","1", AuthManager.getInstance(this).getUserBase().getId());
    }

    @Override
    public void initListener() {
        llExtract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Before the response arrives, or after a failed request, businessResourceDetail is null
        // and a tap does nothing.
        if (clickID == llExtract.getId() && businessResourceDetail != null) {//提取
            ExtractResourceUtils.extractBusinessCustomer(this, appApi, businessResourceDetail.getId(), businessType, waitDialog);
        }
    }

    /**
     * Shows the wait dialog and enqueues the call. Success, code error and network error each
     * dismiss the dialog, so it never stays up. Only success stores the data and renders it.
     */
    private void requestDetail() {
        waitDialog.show();
        Call<BaseResponse<BusinessResourceDetail>> call = appApi.getBusinessResourceDetail(businessType, businessID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<BusinessResourceDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessResourceDetail> response) {
                waitDialog.dismiss();
                // The data is stored before conferDetail runs, since conferDetail reads the field
                // rather than a parameter.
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

    /**
     * Renders nothing when no detail is held. Otherwise it sets the legal-person text, then shows
     * the trademark adapter with status 1 for a non-empty list, or status 3 when the list is null
     * or empty.
     */
    private void conferDetail() {
        if (businessResourceDetail != null) {
            llLegalPerson.setText(businessResourceDetail.getProposerName());
            List<BusinessResourceBrand> list = businessResourceDetail.getTmData();
            if (list != null && list.size() != 0) {
                loadLayout.setStatus(1);
                //商标列表
                BusinessGuojixshiyongzhengjuBrandAdapter guojixshiyongzhengjuBrandAdapter = new BusinessGuojixshiyongzhengjuBrandAdapter(list);
                recyclerView.setAdapter(guojixshiyongzhengjuBrandAdapter);
            } else {
                loadLayout.setStatus(3);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the matching dot event for the same code with the extra true flag, before
        // super.onDestroy tears the activity down.
        DotUtils.getInstance().dot(appApi,BusinessGuojixuzhanDetailActivity.this,"70002",true,"1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
