/*
 * Shows one business resource's detail, made of a delivery date and an attached file. A file row
 * opens the attachment, and another row passes the resource to
 * ExtractResourceUtils.extractBusinessCustomer. initObject reads businessID and businessType from
 * the Intent and starts requestDetail, whose success callback stores the response in
 * businessResourceDetail before conferDetail fills the views. Both click rows read that stored
 * detail, so they do nothing before a successful load. The file size comes from the downloaded
 * copy when FileDownLoadUtil has one, and from the server's value otherwise.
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
 * 国际客户分析
 */
public class BusinessGuojikehufenxiDetailActivity extends BaseSlideActivity {
    /**
     * Empty by default; getStringExtra sets null when the Intent lacks the extra, and that value
     * is sent as is.
     */
    private String businessID = "";
    private String businessType = "";
    /**
     * Stays null until a successful response, and may still be null afterwards if the response
     * carries no data.
     */
    private BusinessResourceDetail2 businessResourceDetail;
    @Bind(R.id.act_business_resource_guojikehufenxi_detail_delivery_date)
    InfoLayout llDeliveryDate;

    @Bind(R.id.act_business_guojikehufenxi_detail_layout)
    RippleLinearLayout llFile;
    @Bind(R.id.act_business_guojikehufenxi_detail_img)
    ImageView img;
    @Bind(R.id.act_business_guojikehufenxi_detail_filename)
    TextView tvName;
    @Bind(R.id.act_business_guojikehufenxi_detail_img_filesize)
    TextView tvFilesize;

    @Bind(R.id.act_business_guojikehufenxi_detail_extract)
    LinearLayout llExtract;

    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_business_guojikehufenxi_detail;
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
        // The extras are read before requestDetail, which sends them. waitDialog is created first
        // because requestDetail shows it straight away.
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
        llFile.setOnClickListener(this);
        llExtract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Opening goes by the file path from the response, while extracting sends the businessID
        // extra rather than an id from the response.
        if (clickID == llFile.getId()) {
            if (businessResourceDetail != null) {
                AttachmentFileUtils.openFile(this,businessResourceDetail.getFilepath());
            }
        }else if (clickID == llExtract.getId()) {
            if (businessResourceDetail != null) {
                ExtractResourceUtils.extractBusinessCustomer(this,appApi,businessID, businessType,waitDialog);
            }
        }
    }

    private void requestDetail() {
        waitDialog.show();
        // Uses the getBusinessResourceDetail2 endpoint with the token, signature, timestamp and
        // app id sent alongside type and id.
        Call<BaseResponse<BusinessResourceDetail2>> call = appApi.getBusinessResourceDetail2(businessType,businessID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // waitDialog is dismissed on success and on both error paths; the error handlers run the
        // base handling before dismissing.
        call.enqueue(new NetProxyListener<BusinessResourceDetail2>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessResourceDetail2> response) {
                waitDialog.dismiss();
                businessResourceDetail = response.getData();
                conferDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessResourceDetail2> response) {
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
            llDeliveryDate.setText(businessResourceDetail.getRecorddate());
            // The row icon is chosen by FileIconUtils from the file name alone.
            img.setImageResource(FileIconUtils.getFileCornerIcon(businessResourceDetail.getFilename()));
            tvName.setText(businessResourceDetail.getFilename());

            FileDownLoadUtil downLoadUtil = new FileDownLoadUtil(this);
            // A copy already downloaded under this path wins: the size shown is the local file's
            // length in bytes, so it reflects what is on disk.
            if (downLoadUtil.isFileExists(businessResourceDetail.getFilepath())) {
                FileLocal fileLocal = downLoadUtil.getLocalFile(businessResourceDetail.getFilepath());
                tvFilesize.setText(FileUtils.formatFileSize(fileLocal.getFile().length()));
            } else {
                String fileSize = businessResourceDetail.getFilesize();
                // Without a local copy, a null, empty or "0" size shows 未知 (unknown), so "0" never
                // reaches formatFileSize; any other string is formatted.
                tvFilesize.setText(fileSize == null || "".equals(fileSize) || "0".equals(fileSize)?"未知":FileUtils.formatFileSize(fileSize));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the call in initData, using the same codes plus a true flag, and runs before
        // super.onDestroy.
        DotUtils.getInstance().dot(appApi,this, "70002", true ,"1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
