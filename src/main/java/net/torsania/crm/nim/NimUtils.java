/*
 * Logs the app user into NetEase IM and reports the result through OnNimInfoListener. loginNimIM
 * either reuses the running SDK session with the stored LoginInfo, or asks the app server for IM
 * credentials and then logs in through AuthService. Only a successful IM login saves LoginInfo
 * under pre_nim_logininfo, the key that getLoginInfo and NimIMInit read. isloginNimToLogin answers
 * at once when the SDK is already logged in and otherwise starts loginNimIM. Results arrive on
 * callbacks, so callers must not expect them before these methods return.
 */
package net.torsania.crm.nim;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.NimLoginInfo;
import custom.base.log.MLog;
import custom.base.utils.PreferencesManager;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;

import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.nim.callback.OnNimInfoListener;

import retrofit2.Call;

/**
 * 网易云信的一些简单使用方法
 */

public class NimUtils {

    public static void loginNimIM(final Context context, String accountId, final OnNimInfoListener onNimInfoListener) {
        StatusCode status = NIMClient.getStatus();

        // When the SDK reports LOGINED, no server call is made. The listener gets the stored
        // LoginInfo, which is null if none was saved, and it is called before NimCache is updated.
        if (status == StatusCode.LOGINED) { //已经登录
            LoginInfo loginInfo = PreferencesManager.getInstance(context).getObject("pre_nim_logininfo", LoginInfo.class);

            if (onNimInfoListener != null) {
                onNimInfoListener.onNiminfoListener(loginInfo);
            }

            if (loginInfo != null) {
                NimCache.setAccount(loginInfo.getAccount());
                MLog.stressD("云信登录成功-> account: " + loginInfo.getAccount() + "\nappkey: " + loginInfo.getAppKey());
            }

        } else { //需要登录
            // Asks the app server for IM credentials, sending the account id, account type "0",
            // the current token in the signature field, a request signature, a timestamp and the
            // app id.
            String accountType = "0";
            String accountidSignature = TokenManager.getInstance(context).getToken();
            String sign = SignatureUtils.getSignature(context);
            String create_time = SignatureUtils.getTimeStamp();
            String appId = SignatureUtils.APP_ID;
            Call<BaseResponse<NimLoginInfo>> call = IRequest.getInstance(context).getAppApi().loginNim(accountId, accountType, accountidSignature, sign, create_time, appId);
            // The anonymous subclass overrides both error methods, so the base class's logout
            // dialogs and toasts never run for this request; every failure goes to the listener
            // instead.
            call.enqueue(new NetProxyListener<NimLoginInfo>(context) {

                @Override
                public void onResponseSuccess(Call call, BaseResponse<NimLoginInfo> response) {

                    NimLoginInfo nimLoginInfo = response.getData();

                    // The server supplies the IM account id and token, while the app key is set
                    // here rather than taken from the response.
                    LoginInfo info = new LoginInfo(nimLoginInfo.getAccid(), nimLoginInfo.getToken(), "YOUR_NIM_APP_KEY");// 配置自己的 appkey

                    RequestCallback<LoginInfo> callback =
                            new RequestCallback<LoginInfo>() {
                                @Override
                                public void onSuccess(LoginInfo param) {
                                    if (param != null) {
                                        NimCache.setAccount(param.getAccount());
                                    }

                                    MLog.stressD("云信登录成功-> account: " + param.getAccount() + "\nappkey: " + param.getAppKey());
                                    // Saving here lets the LOGINED branch, getLoginInfo and
                                    // NimIMInit on the next app start find this login later.
                                    PreferencesManager.getInstance(context).putObject("pre_nim_logininfo", param);

                                    if (onNimInfoListener != null) {
                                        onNimInfoListener.onNiminfoListener(param);
                                    }
                                }

                                @Override
                                public void onFailed(int code) {
                                    String str = "";
                                    // Known SDK codes get a readable message. Any other code
                                    // leaves str empty, so the listener gets a Throwable with an
                                    // empty message.
                                    switch (code) {
                                        case 302:
                                            MLog.e("登录错误：");
                                            str = "token 错误或者账号不存在都会导致";
                                            break;
                                        case 408:
                                            str = "网易云通信服务器连接尚未建立成功，会导致发包超时";
                                            break;
                                        case 415:
                                            str = "网络断开或者与网易云通信服务器建立连接失败 NET_BROKEN";
                                            break;
                                        case 416:
                                            str = "请求过频错误，为了防止开发者错误的调用导致服务器压力过大，SDK 做了频控限制";
                                            break;
                                        case 417:
                                            str = "一端登录导致自动登录失败导致";
                                            break;
                                        case 1000:
                                            str = "登录成功之前，调用本地数据库相关接口（手动登录的情况下数据库未打开）UNLOGIN";
                                            break;
                                    }
                                    if (onNimInfoListener != null) {
                                        onNimInfoListener.onNiminfoError(new Throwable(str));
                                    }
                                    MLog.e("登录错误-> " + str);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    // The listener gets the exception as an error.
                                    MLog.e(exception.toString());
                                    if (onNimInfoListener != null) {
                                        onNimInfoListener.onNiminfoError(exception);
                                    }
                                }
                            };

                    // The IM login starts only after the server response arrives, so the listener
                    // is called after two network steps, well after loginNimIM has returned.
                    NIMClient.getService(AuthService.class).login(info).setCallback(callback);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<NimLoginInfo> response) {
                    if (onNimInfoListener != null) {
                        // The server's own code and message are not passed on; the listener only
                        // learns that the response code was an error.
                        onNimInfoListener.onNiminfoError(new Throwable("code错误"));
                    }
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    if (onNimInfoListener != null) {
                        onNimInfoListener.onNiminfoError(t);
                    }
                }
            });
        }
    }

    /**
     * 从云信获取云信账号信息,并且判断是否需要登录,同步方法,保证返回值
     */
    public static boolean isloginNimToLogin(final Context context, String accountId, final OnNimInfoListener onNimInfoListener) {
        // Returns true only when the SDK is already logged in, and in that case the listener is
        // never called. Otherwise it returns false at once while loginNimIM runs, and the result
        // reaches the listener later.
        boolean imloginsuccess = false;
        StatusCode status = NIMClient.getStatus();

        if (status == StatusCode.LOGINED) { //已经登录
            LoginInfo loginInfo = PreferencesManager.getInstance(context).getObject("pre_nim_logininfo", LoginInfo.class);

            if (loginInfo != null) {
                NimCache.setAccount(loginInfo.getAccount());
            }
            imloginsuccess = true;
        } else {
            // The caller's listener is passed on, so the caller hears how this login ends.
            loginNimIM(context, accountId, onNimInfoListener);
        }
        return imloginsuccess;
    }

    /**
     * 获取云信账号信息
     */
    public static LoginInfo getLoginInfo(Context context) {
        // Among the methods here, only the onSuccess callback of loginNimIM writes this key, so
        // null means no IM login has been saved yet.
        LoginInfo loginInfo = PreferencesManager.getInstance(context).getObject("pre_nim_logininfo", LoginInfo.class);
        return loginInfo;
    }
}
