/*
 * Shows one text message. The SMS and customer ids arrive as intent extras; initData then records
 * a viewing event and sends a signed detail request, and the success callback fills the bound
 * views from the returned Sms. A wait dialog is shown before the request and dismissed by each of
 * the four result callbacks. Tapping the customer name opens CustomerDetailActivity with the same
 * customer id, and onDestroy records the viewing event again with an extra true flag.
 */
package net.torsania.crm.ui.activity.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Sms;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.TimeUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.InfoLayout;

import retrofit2.Call;

/**
 * Describe：短信详情页面
 */

public class SMSDetailActivity extends BaseSlideActivity{
    @Bind(R.id.act_sms_detail_content) TextView tvContent;//短信内容
    @Bind(R.id.act_sms_detail_customer_name) InfoLayout customerName;//客户名称
    @Bind(R.id.act_sms_detail_contacts) InfoLayout contacts;//联系人
    @Bind(R.id.act_sms_detail_phone) InfoLayout phone;//联系方式
    @Bind(R.id.act_sms_detail_sender) InfoLayout sender;//发送人
    @Bind(R.id.act_sms_detail_plan_send_time) InfoLayout planSendTime;//计划发送时间
    @Bind(R.id.act_sms_detail_send_time) InfoLayout sendTime;//实际发送时间
    @Bind(R.id.act_sms_detail_count_cost) InfoLayout countCost;//短信条数
    @Bind(R.id.act_sms_detail_status) InfoLayout status;//状态


    /**
     * These start as empty strings, but initObject replaces them with getStringExtra results,
     * which are null when the caller sent no such extra.
     */
    private String SMSID = "";//短信id
    private String customerID = "";//客户id
    private WaitDialog waitDialog;//加载框

    private Sms smsDetail;

    @Override
    public int getLayoutID() {
        return R.layout.act_sms_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created here because requestDetail shows it and every result callback dismisses it.
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // The key names must match what SMSListActivity puts into its intent.
        SMSID = getIntent().getStringExtra("SMSID");
        customerID = getIntent().getStringExtra("customerID");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //	60016（查看短信）
        DotUtils.getInstance().dot(appApi,this,"60016","2", AuthManager.getInstance(this).getUserBase().getId());
        // Called after the event 60016 report, so the dialog appears as the request starts.
        requestDetail();

    }

    @Override
    public void initListener() {
        customerName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == customerName.getId()){
            Intent intent = new Intent();
            intent.setClass(this,CustomerDetailActivity.class);
            intent.putExtra("customerID",customerID);
            startActivity(intent);
        }
    }

    /**
     * 请求详情
     */
    private void requestDetail(){
        waitDialog.show();
        // Besides the two ids, the request carries the stored token, a signature, a timestamp and
        // the app id from SignatureUtils.
        Call<BaseResponse<Sms>> call = appApi.getSMSDetail(customerID,SMSID,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Sms>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Sms> response) {
                waitDialog.dismiss();
                // Fields are copied from this Sms into the views: the planned time gets "000"
                // appended before formatting as yyyy-MM-dd, which scales the value by 1000
                // (1500000000 becomes 1500000000000), the count gets the suffix 次, and the state
                // shows 发送成功 only for "1", with any other value, null included, showing 发送失败.
                smsDetail = response.getData();
//                获取短信内容
                tvContent.setText(smsDetail.getContent());
//                获取客户名称
                customerName.setText(smsDetail.getCustomerName());
//                获取联系人
                contacts.setText(smsDetail.getContactsName());
//                获取联系方式
                phone.setText(smsDetail.getMobile());
//                获取发送人
                sender.setText(smsDetail.getSender());
//                获取计划发送时间
                planSendTime.setText(TimeUtils.getTimeStringByTimetamp(smsDetail.getPropareSendTime()+"000", "yyyy-MM-dd"));

//                获取实际发送时间
                if(smsDetail.getSendTime()==null || smsDetail.getSendTime().equals("0")){
                    // A null send time or the string "0" leaves the actual send time blank rather
                    // than formatting a zero timestamp.
                    sendTime.setText("");
                } else {
                    // Same "000" scaling as the planned time, but null is passed as the format
                    // instead of yyyy-MM-dd.
                    sendTime.setText(TimeUtils.getTimeStringByTimetamp(smsDetail.getSendTime()+"000", null));
                }

//                获取短信条数
                countCost.setText(smsDetail.getCountCostTime()+"次");
//                获取状态

                status.setText("1".equals(smsDetail.getState())?"发送成功":"发送失败");

            }

            // Each failure path calls the parent handler first and then dismisses the dialog,
            // leaving the detail views unset.
            @Override
            public void onResponseCodeError(Call call, BaseResponse<Sms> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                waitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        //	60016（查看短信）
        DotUtils.getInstance().dot(appApi,this,"60016",true,"2", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
