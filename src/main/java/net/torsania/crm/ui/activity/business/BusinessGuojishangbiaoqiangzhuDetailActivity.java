/*
 * Shows one business resource record fetched from the server and lets the user open its attached
 * file or extract it. initObject reads the id and type from the launching intent, creates the wait
 * dialog and starts the request. The success callback stores the response data in
 * businessResourceDetail, and conferDetail copies it into the bound views. Both click actions do
 * nothing until that field holds data, and initData and onDestroy each send a tracking call with
 * the same event code.
 */
package net.torsania.crm.ui.activity.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileLocal;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessResource.BusinessResourceDetail2;
import custom.base.utils.FileUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleLinearLayout;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.business.utils.ExtractResourceUtils;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.FileIconUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.intent.AttachmentFileUtils;
import net.torsania.crm.view.InfoLayout;

import retrofit2.Call;

/**
 * 国际商标抢注
 */

public class BusinessGuojishangbiaoqiangzhuDetailActivity extends BaseSlideActivity {

    @Bind(R.id.act_business_resource_guojishangbiaoqiangzhu_detail_legalperson)
    InfoLayout llLegalPerson;
    @Bind(R.id.act_business_resource_guojishangbiaoqiangzhu_detail_delivery_date)
    InfoLayout llDeliveryDate;
    @Bind(R.id.act_business_guojishangbiaoqiangzhu_detail_layout)
    RippleLinearLayout llFile;
    @Bind(R.id.act_business_guojishangbiaoqiangzhu_detail_img)
    ImageView img;
    @Bind(R.id.act_business_guojishangbiaoqiangzhu_detail_filename)
    TextView tvName;
    @Bind(R.id.act_business_guojishangbiaoqiangzhu_detail_img_filesize)
    TextView tvFilesize;
    @Bind(R.id.act_business_guojishangbiaoqiangzhu_detail_extract)
    LinearLayout llExtract;

    /**
     * Starts empty, but initObject overwrites both with getStringExtra's result, which is null
     * when the intent lacks the extra.
     */
    private String businessID = "";
    private String businessType = "";
    private WaitDialog waitDialog;
    /**
     * Null until a successful response arrives, and stays null if that response carries no data;
     * the click handlers and conferDetail check it for that reason.
     */
    private BusinessResourceDetail2 businessResourceDetail;

    @Override
    public int getLayoutID() {
        return R.layout.act_business_guojishangbiaoqiangzhu_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);


    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        businessID = getIntent().getStringExtra("businessID");
        businessType = getIntent().getStringExtra("businessType");

        // 加载对话框
        waitDialog = new WaitDialog(this);

        // The wait dialog has to exist before this call, because requestDetail shows it right
        // away.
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
        // The activity itself is the listener for both views; onClick below tells them apart by
        // the clicked view's id.
        llFile.setOnClickListener(this);
        llExtract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // A tap on either view before the detail has loaded is ignored, because both branches
        // require businessResourceDetail to be set.
        if (clickID == llFile.getId()) {
            if (businessResourceDetail != null) {
                AttachmentFileUtils.openFile(this, businessResourceDetail.getFilepath());
            }
        } else if (clickID == llExtract.getId()) {
            if (businessResourceDetail == null) {
                return;
            }
            // The extract request uses the id and type taken from the intent, not fields of the
            // loaded detail, and passes the shared wait dialog along.
            ExtractResourceUtils.extractBusinessCustomer(this, appApi, businessID, businessType, waitDialog);
        }
    }

    // 请求详情
    private void requestDetail() {
        // Shown before enqueueing; each of the three callbacks below dismisses it, so it closes on
        // success, on an error code and on a failed call.
        waitDialog.show();

        // Alongside type and id the request carries the token, a signature, a timestamp and the
        // app id; enqueue runs it asynchronously and the callbacks deliver the outcome.
        Call<BaseResponse<BusinessResourceDetail2>> call = appApi.getBusinessResourceDetail2(businessType, businessID,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<BusinessResourceDetail2>(getALiveNetCallback()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessResourceDetail2> response) {
                waitDialog.dismiss();

                // getData may be null even on success; conferDetail then skips everything and the
                // views keep what the layout defined.
                businessResourceDetail = response.getData();

                conferDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessResourceDetail2> response) {
                // The base listener's handling runs first, then the dialog closes; no view is
                // updated and the detail stays null, so both click actions remain inert.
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

            llDeliveryDate.setText(businessResourceDetail.getRecorddate());

            // The icon resource is chosen by FileIconUtils from the file name, and the same name
            // is shown as given in tvName.
            img.setImageResource(FileIconUtils.getFileCornerIcon(businessResourceDetail.getFilename()));

            tvName.setText(businessResourceDetail.getFilename());

            // Prefers the real size of a downloaded copy: when a local file exists for the server
            // path, its length on disk is formatted; otherwise the size string reported by the
            // server is used.
            FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(this);
            if (fileDownLoadUtil.isFileExists(businessResourceDetail.getFilepath())) {
                FileLocal fileLocal = fileDownLoadUtil.getLocalFile(businessResourceDetail.getFilepath());
                tvFilesize.setText(FileUtils.formatFileSize(fileLocal.getFile().length()));
            } else {
                String size = businessResourceDetail.getFilesize();
                // A null, empty or "0" size shows a fixed placeholder text instead of a formatted
                // value, so a server value of "0" never appears as a zero size; any other string
                // goes to the String overload of formatFileSize.
                tvFilesize.setText((size == null || "".equals(size) || "0".equals(size)) ? "未知" : FileUtils.formatFileSize(size));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 离开页面打点
        DotUtils.getInstance().dot(appApi, this, "70002", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        // The leave-page tracking call above is issued before super.onDestroy, with the same event
        // code as the entry call in initData plus a true flag.
        super.onDestroy();
    }
}
