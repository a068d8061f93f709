/*
 * Gets a token with a client-credentials request and keeps it in memory for the number of seconds
 * in its countdown field, counted from when the request was sent. getToken answers from that cache
 * while the period lasts. Otherwise it shows a wait dialog, requests a new token and reports the
 * token or the failure to the listener. getInstance shares one instance and moves it to a new
 * Context when a different one is passed, making a new dialog for it.
 */
package net.torsania.crm.utils.auth;

import android.content.Context;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.wxy.WxyToken;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;

import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.callback.OnWxyTokenListener;

import retrofit2.Call;

/**
 * Wxy 鉴权 Token 获取
 */
public class WxyTokenUtils {
    private static WxyTokenUtils instance = null;

    private Context context;
    private final String client_id = "YOUR_CLIENT_ID";
    private final String client_secret = "YOUR_CLIENT_SECRET";
    private final String grant_type = "client_credentials";
    /**
     * null means no usable token; it is cleared before each request and by clearToken.
     */
    private WxyToken wxyToken = null;
    /**
     * Set when a request is sent, not when it returns, so the cached lifetime counts from sending.
     */
    private long lastRequestTime = 0;


    private WaitDialog waitDialog = null;

    public WxyTokenUtils(Context context) {
        this.context = context;
        waitDialog = new WaitDialog(context);
    }

    public static WxyTokenUtils getInstance(Context context) {
        synchronized (WxyTokenUtils.class) {
            if (instance == null) {
                instance = new WxyTokenUtils(context);
            } else if (instance.context != context) {
                instance.context = context;
                instance.waitDialog = new WaitDialog(context);
            }
        }
        return instance;
    }

    private Call<BaseResponse<WxyToken>> call;

    /**
     * 获取 Token，有效期内直接返回缓存
     */
    public void getToken(final OnWxyTokenListener onAuthListener) {
        // A pending request is cancelled even when the cached token is about to be returned.
        if (call != null) call.cancel();

        // The countdown goes through TxtUtil.getLong and is multiplied by 1000 to get
        // milliseconds; e.g. a countdown of 7200 keeps the token for 7,200,000 ms after
        // lastRequestTime.
        if (wxyToken != null && System.currentTimeMillis() - lastRequestTime < TxtUtil.getLong(wxyToken.getCountdown()) * 1000) {
            if (onAuthListener != null) {
                onAuthListener.onWxyToken(wxyToken);
            }
        } else {
            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
            }
            // The old token is dropped before sending, so a failed request leaves nothing cached
            // and the next call asks again.
            wxyToken = null;
            lastRequestTime = System.currentTimeMillis();
            call = IRequest.getInstance(context).getAppApi().getPatentToken(
                    client_id,
                    client_secret,
                    grant_type,
                    TokenManager.getInstance(context).getToken(),
                    SignatureUtils.getSignature(context),
                    SignatureUtils.getTimeStamp(),
                    SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<WxyToken>(context) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<WxyToken> response) {
                    // Each outcome branch closes the dialog before reporting.
                    waitDialog.dismiss();
                    wxyToken = null;
                    wxyToken = response.getData();
                    // A success response with no data is reported as a failure with the flag
                    // false, as in AuthManager.login.
                    if (wxyToken == null) {
                        if (onAuthListener != null) {
                            onAuthListener.onAuthFail(false, response, new Throwable("请求成功但用户对象为空"));
                        }
                    } else {
                        if (onAuthListener != null) {
                            onAuthListener.onWxyToken(wxyToken);
                        }
                    }
                }


                @Override
                public void onResponseCodeError(Call call, BaseResponse<WxyToken> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(context, response.getMsg());
                    if (onAuthListener != null) {
                        onAuthListener.onAuthFail(true, response, new Throwable(response.getMsg()));
                    }
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    waitDialog.dismiss();
                    super.onResponseError(call, t);
                    if (onAuthListener != null) {
                        onAuthListener.onAuthFail(false, null, t);
                    }
                }

                @Override
                public void onResponseCancel(Call call, Throwable t) {
                    // On cancel only the dialog is closed; the listener is not told.
                    super.onResponseCancel(call, t);
                    waitDialog.dismiss();
                }
            });
        }
    }

    /**
     * Makes the next getToken send a request whatever time is left on the countdown.
     */
    public void clearToken() {
        wxyToken = null;
    }
}
