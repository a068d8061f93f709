/*
 * Loads one business resource record and shows its proposer name, evidence type and a list of
 * brand entries, with an extract action. initView prepares the RecyclerView, and initObject reads
 * the id and type from the intent and starts the request. The success callback stores the detail
 * and hands it to conferDetail, which fills the views and picks a LoadLayout status from whether
 * the brand list has entries. Extraction is ignored until a detail has loaded, and initData and
 * onDestroy send a tracking call.
 */
package net.torsania.crm.ui.activity.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

/**
 * 国际商标使用证据
 */

public class BusinessGuojishiyongzhengjuDetailActivity extends BaseSlideActivity {

    @Bind(R.id.act_business_resource_guojishiyongzhengju_detail_legalperson)
    InfoLayout llLegalPerson;
    @Bind(R.id.act_business_resource_guojishiyongzhengju_detail_type)
    InfoLayout llType;
    @Bind(R.id.act_business_resource_guojishiyongzhengju_detail_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.act_business_resource_guojishiyongzhengju_detail_loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_business_guojishiyongzhengju_detail_extract)
    LinearLayout llExtract;

    /**
     * Both are replaced in initObject by getStringExtra's result, so they are null when the
     * launching intent lacks the extras.
     */
    private String businessID = "";
    private String businessType = "";
    private WaitDialog waitDialog;
    /**
     * Set by the success callback and possibly null even then; onClick and conferDetail both guard
     * against null.
     */
    private BusinessResourceDetail businessResourceDetail;

    @Override
    public int getLayoutID() {
        return R.layout.act_business_guojishiyongzhengju_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // A vertical, non-reversed list; nested scrolling is turned off so the list does not take
        // part in nested scrolling with a scrolling parent.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        businessID = getIntent().getStringExtra("businessID");
        businessType = getIntent().getStringExtra("businessType");

        // 加载对话框
        waitDialog = new WaitDialog(this);

        // Must come after the wait dialog is created, since requestDetail shows it first.
        requestDetail();

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 进入页面打点
        DotUtils.getInstance().dot(appApi, this, "70002", "1", AuthManager.getInstance(this).getUserBase().getId());
    }

    @Override
    public void initListener() {
        llExtract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == llExtract.getId()) {
            if (businessResourceDetail == null) {
                return;
            }
            // The request used the intent's businessID, but extraction takes the id from the
            // loaded detail, together with the intent's type and the shared wait dialog.
            ExtractResourceUtils.extractBusinessCustomer(this, appApi, businessResourceDetail.getId(), businessType, waitDialog);
        }
    }


    // 请求详情
    private void requestDetail() {
        // Every outcome below, whether success, error code or failed call, dismisses this dialog.
        waitDialog.show();

        // Fetched with the type and id from the intent plus token, signature, timestamp and app
        // id; enqueue runs it asynchronously and the callbacks deliver the result.
        Call<BaseResponse<BusinessResourceDetail>> call = appApi.getBusinessResourceDetail(businessType, businessID,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<BusinessResourceDetail>(getALiveNetCallback()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessResourceDetail> response) {
                waitDialog.dismiss();

                businessResourceDetail = response.getData();

                conferDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessResourceDetail> response) {
                // Base handling runs first, then the dialog closes; the detail stays null, so the
                // extract action stays inert.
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

    // 输出 详情
    private void conferDetail() {
        if (businessResourceDetail != null) {

            llLegalPerson.setText(businessResourceDetail.getProposerName());

            llType.setText(businessResourceDetail.getEvidenceType());

            List<BusinessResourceBrand> list = businessResourceDetail.getTmData();
            // A null list and an empty list are treated alike, giving status 3 with no adapter
            // set; one or more entries give status 1 and a new adapter built on the list, e.g. two
            // brand entries produce status 1 and an adapter over those two.
            if (list != null && list.size() != 0) {
                loadLayout.setStatus(1);

                BusinessGuojixshiyongzhengjuBrandAdapter guojixshiyongzhengjuBrandAdapter =
                        new BusinessGuojixshiyongzhengjuBrandAdapter(list);
                recyclerView.setAdapter(guojixshiyongzhengjuBrandAdapter);
            } else {
                loadLayout.setStatus(3);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 离开页面打点
        DotUtils.getInstance().dot(appApi, this, "70002", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        // The leave-page tracking call above runs before super.onDestroy, with the same event code
        // as initData plus a true flag.
        super.onDestroy();
    }
}
