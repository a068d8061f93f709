/*
 * Sends the user's online state to the server as a code, "2" for online and "1" for offline. Only
 * after the server accepts it does the same code go to the local user record through AuthManager,
 * and then the listener is told. Failures reach the listener's onError, and network failures can
 * also show a toast.
 */
package net.torsania.crm.utils.auth;

import android.content.Context;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.ToastUtil;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.listener.ResponseListener;

import net.torsania.crm.utils.auth.callback.OnUserStatusChangeListener;

import retrofit2.Call;

public class UserStatusUtils {

    /**
     * 更改在线状态
     *
     * @param appApi          服务器api
     * @param context         context
     * @param isOnline        是否在线
     * @param userBase        用户信息
     * @param onUserStatusChangeListener 在线status回调监听
     */
    public void updateUserStatus(AppApi appApi, final Context context, final UserBase userBase, final boolean isOnline,
                                 final OnUserStatusChangeListener onUserStatusChangeListener) {
        // Same as the full overload with showToast set to true.
        updateUserStatus(appApi, context, userBase, isOnline, onUserStatusChangeListener, true);
    }

    /**
     * 更改在线状态
     *
     * @param appApi                     服务器api
     * @param context                    context
     * @param isOnline                   是否在线
     * @param showToast                  是否显示错误提示toast
     * @param userBase                   用户信息
     * @param onUserStatusChangeListener 在线status回调监听
     */
    public void updateUserStatus(AppApi appApi, final Context context, final UserBase userBase, final boolean isOnline,
                                 final OnUserStatusChangeListener onUserStatusChangeListener, final boolean showToast) {
        // userBase must not be null because its id is read here; the "2"/"1" mapping must match
        // the one used in the success branch.
        Call<BaseResponse<Object>> call = appApi.changeUserStatus(
                userBase.getId(),
                isOnline ? "2" : "1",
                TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        call.enqueue(new ResponseListener<Object>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // The local status changes only here, so a failed request leaves the stored status
                // as it was.
                AuthManager.getInstance(context).updateUserStatus(userBase, isOnline ? "2" : "1");
                if (onUserStatusChangeListener != null) {
                    onUserStatusChangeListener.onStatusChange(isOnline);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                if (onUserStatusChangeListener != null) {
                    // A rejected code is wrapped in a Throwable carrying the server message; no
                    // toast is shown here, whatever showToast says.
                    onUserStatusChangeListener.onError(new Throwable("code 码错误-" + response.getMsg()));
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // showToast affects only network failures.
                if (showToast) {
                    ToastUtil.releaseShow(context, "网络异常-更改在线状态失败");
                }
                if (onUserStatusChangeListener != null) {
                    onUserStatusChangeListener.onError(t);
                }
            }
        });
    }
}
