/*
 * Asks the server whether a resource can become a customer and, if so, opens CustomerAddActivity
 * ready to extract it. Both static methods follow the same path. They show the caller's WaitDialog
 * and enqueue a signed request carrying the token, signature, timestamp and app id. On success
 * they dismiss the dialog and either start the activity or show a toast. They differ only in the
 * API call: extractCustomer sends the resource id alone, while extractBusinessCustomer also sends
 * a type. The success, code-error and network-error callbacks each dismiss the dialog they were
 * given.
 */
package net.torsania.crm.ui.activity.business.utils;

import android.content.Context;
import android.content.Intent;

import custom.base.entity.ExtractCustomerInfo;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.ToastUtil;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;

import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.dialog.WaitDialog;

import retrofit2.Call;

public class ExtractResourceUtils {

    /**
     * id is the resource id. It is sent to the server and also forwarded to the add screen as
     * resourceID. The context supplies the token, the signature, the listener's context and the
     * startActivity call.
     */
    public static void extractCustomer(final Context context, AppApi appApi, final String id, final WaitDialog waitDialog){
        waitDialog.show();
        // Set after show so a tap outside cannot close the dialog while the request is in flight;
        // the callbacks below close it.
        waitDialog.setCanceledOnTouchOutside(false);
        Call<BaseResponse<ExtractCustomerInfo>> call = appApi.extractCustomerResource(id,
                TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ExtractCustomerInfo>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ExtractCustomerInfo> response) {
                waitDialog.dismiss();
                // Comparing with "1".equals(...) rather than the other way round means a missing
                // addCustomer value falls into the toast branch instead of throwing.
                ExtractCustomerInfo info = response.getData();
                //1 可以提取;  其他 不可提取
                if ("1".equals(info.getAddCustomer())){
                    //如果AddCustomer是1代表可以提取,直接跳到提取客户页面(和客户添加一直)
                    Intent intent = new Intent();
                    intent.setClass(context, CustomerAddActivity.class);
                    // The extras carry what the add screen gets for extraction: ilType 3, the
                    // resource id, widelyId, the monitor fields and the whole ExtractCustomerInfo.
                    // For putExtra, that object must be Serializable or Parcelable.
                    intent.putExtra("ilType", 3);
                    intent.putExtra("resourceID", id);
                    intent.putExtra("widelyId", info.getWidelyId());
                    intent.putExtra("monitorId", info.getMonitorId());//监督者id
                    intent.putExtra("isMonitor",info.getIsMonitor());//申请是否需要监督者监督
                    intent.putExtra("extractCustomerInfo", info);//监督列表
                    context.startActivity(intent);
                }else {
                    //其他(该资源不能提取为客户)
                    ToastUtil.releaseShow(context, "该资源不能提取为客户");
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ExtractCustomerInfo> response) {
                // super runs NetProxyListener's shared handling for a server error code first,
                // then the dialog is closed.
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // Transport failures likewise go to the shared handler before the dialog is
                // closed.
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as extractCustomer. type goes unchanged to extractBusinessResource and is not
     * forwarded to the add screen.
     */
    public static void extractBusinessCustomer(final Context context, AppApi appApi, final String id, String type, final WaitDialog waitDialog){
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        Call<BaseResponse<ExtractCustomerInfo>> call = appApi.extractBusinessResource(id,type,
                TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ExtractCustomerInfo>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ExtractCustomerInfo> response) {
                waitDialog.dismiss();
                ExtractCustomerInfo info = response.getData();
                //1 可以提取;  其他 不可提取
                if ("1".equals(info.getAddCustomer())){
                    //如果AddCustomer是1代表可以提取,直接跳到提取客户页面(和客户添加一直)
                    Intent intent = new Intent();
                    intent.setClass(context, CustomerAddActivity.class);
                    intent.putExtra("ilType", 3);
                    intent.putExtra("resourceID", id);
                    intent.putExtra("widelyId", info.getWidelyId());
                    intent.putExtra("monitorId", info.getMonitorId());//监督者id
                    intent.putExtra("isMonitor",info.getIsMonitor());//申请是否需要监督者监督
                    intent.putExtra("extractCustomerInfo", info);//监督列表
                    context.startActivity(intent);
                }else {
                    //其他(该资源不能提取为客户)
                    ToastUtil.releaseShow(context, "该资源不能提取为客户");
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ExtractCustomerInfo> response) {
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

}
