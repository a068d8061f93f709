/*
 * Shows one business resource's detail (legal person, delivery date and an attachment entry) with
 * actions to open the attachment and to extract the resource. initObject reads businessID and
 * businessType from the launching Intent and at once requests the detail. On success the response
 * is stored in businessResourceDetail and written to the views by conferDetail. Both click actions
 * do nothing until that field is set. A page-enter tracking event is sent in initData and the
 * matching exit event in onDestroy, both with code "70002".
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
 * desc:营资公司详情
 */
public class BusinessYingzigongsiDetailActivity extends BaseSlideActivity {


    @Bind(R.id.act_business_resource_yingzigongsi_detail_legalperson)
    InfoLayout llLegalPerson;

    @Bind(R.id.act_business_resource_yingzigongsi_detail_delivery_date)
    InfoLayout llDeliveryDate;

    @Bind(R.id.act_business_yingzigongsi_detail_layout)
    RippleLinearLayout llFile;

    @Bind(R.id.act_business_yingzigongsi_detail_img)
    ImageView img;

    @Bind(R.id.act_business_yingzigongsi_detail_filename)
    TextView tvName;

    @Bind(R.id.act_business_yingzigongsi_detail_img_filesize)
    TextView tvFilesize;

    @Bind(R.id.act_business_yingzigongsi_detail_extract)
    LinearLayout llExtract;

    /**
     * Created in initObject, shown by requestDetail, dismissed by each of its three callbacks, and
     * also handed to the extract helper.
     */
    private WaitDialog waitDialog;

    //传递的详情id
    private String businessID="";
    //传递的资源类型
    private String businessType = "";


    /**
     * Stays null until the detail request succeeds, and stays null if the response carries no
     * data; onClick and conferDetail both check it.
     */
    private BusinessResourceDetail2 businessResourceDetail;

    @Override
    public int getLayoutID() {
        return R.layout.act_business_yingzigongsi_detail;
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
        // getStringExtra returns null for a missing extra, so in that case the empty-string
        // defaults above are replaced by null.
        businessID = getIntent().getStringExtra("businessID");
        businessType = getIntent().getStringExtra("businessType");
        // The dialog must exist before requestDetail runs, because requestDetail shows it straight
        // away.
        waitDialog = new WaitDialog(this);
        requestDetail();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Page-enter tracking event; it reads the logged-in user's id from AuthManager, and
        // onDestroy sends the matching exit event.
        DotUtils.getInstance().dot(appApi,this, "70002", "1", AuthManager.getInstance(this).getUserBase().getId());//点进页埋点
    }

    @Override
    public void initListener() {
        llFile.setOnClickListener(this);
        llExtract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == llFile.getId()){
            if (businessResourceDetail != null){
                AttachmentFileUtils.openFile(this,businessResourceDetail.getFilepath());
            }
        }else if (clickID == llExtract.getId()){
            if (businessResourceDetail != null){
                //提取账号和资源
                ExtractResourceUtils.extractBusinessCustomer(this,appApi,businessID,businessType,waitDialog);
            }
        }
    }


    /**
     * @Description 请求详情数据
     */
    private void requestDetail() {
        waitDialog.show();
        Call<BaseResponse<BusinessResourceDetail2>> call = appApi.getBusinessResourceDetail2(
                businessType,
                businessID,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<BusinessResourceDetail2>(getALiveNetCallback()){
            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessResourceDetail2> response) {
                waitDialog.dismiss();
                // The data is stored before conferDetail runs because conferDetail reads only this
                // field.
                businessResourceDetail = response.getData();
                conferDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessResourceDetail2> response) {
                // Each error callback lets the base listener run first and then dismisses the
                // dialog; the detail field is left unchanged.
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
     * @Description 给界面赋值
     */
    private void conferDetail() {
        if (businessResourceDetail != null) {
            llLegalPerson.setText(businessResourceDetail.getProposerName());
            llDeliveryDate.setText(businessResourceDetail.getRecorddate());
            img.setImageResource(FileIconUtils.getFileCornerIcon(businessResourceDetail.getFilename()));
            tvName.setText(businessResourceDetail.getFilename());

            FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(this);
            // A locally downloaded copy takes priority: its real length in bytes is formatted, so
            // the size shown matches the file on the device rather than the server's figure.
            if (fileDownLoadUtil.isFileExists(businessResourceDetail.getFilepath())){
                FileLocal fileLocal = fileDownLoadUtil.getLocalFile(businessResourceDetail.getFilepath());
                tvFilesize.setText(FileUtils.formatFileSize(fileLocal.getFile().length()));
            }else {
                String size = businessResourceDetail.getFilesize();
                // The server size is formatted only when it is non-null, non-empty and not "0";
                // for example, a size of "0" shows 未知 instead.
                tvFilesize.setText(size!=null && !"".equals(size) && !"0".equals(size) ? FileUtils.formatFileSize(size) : "未知");
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Exit event for the same code as initData, marked by the extra true argument; it runs
        // before super.onDestroy.
        DotUtils.getInstance().dot(appApi,this, "70002", true, "1", AuthManager.getInstance(this).getUserBase().getId());//点出页埋点
        super.onDestroy();
    }
}
