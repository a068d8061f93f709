/*
 * Handles server responses for every request built on it. Responses whose code marks a lost
 * session clear the stored login and show one blocking dialog that leads back to the login screen.
 * Any other error code is shown as a toast with the server's message, and a transport failure
 * shows a network toast after the base handling. Subclasses supply onResponseSuccess; NimUtils
 * also overrides both error methods, so its requests skip this handling.
 */
package net.torsania.crm.net;

import android.content.Context;
import android.content.Intent;

import custom.base.data.Global;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.ToastUtil;
import custom.frame.http.data.NetCode;
import custom.frame.http.listener.ResponseListener;
import custom.frame.ui.ALiveNetCallback;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import net.torsania.crm.ui.activity.LoginActivity;
import net.torsania.crm.utils.auth.AuthManager;

import retrofit2.Call;

/**
 * Description：网络请求的回调代理
 */

public abstract class NetProxyListener<T> extends ResponseListener<T> implements NetCode {

    public NetProxyListener(ALiveNetCallback callback) {
        super(callback);
    }

    public NetProxyListener(Context mContext) {
        super(mContext);
    }

    @Override
    public void onResponseCodeError(Call call, BaseResponse<T> response) {
        int code = response.getCode();

        // Codes 100 to 105, 109, 10004 and 10009 mean the login has expired, and 80004 means the
        // account signed in on another device; every other code only toasts response.getMsg().
        switch (code) {
            // 登录失效，需要重新登录
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 109:
            case 10004:
            case 10009:

                // The global flag HINT_TOKEN_DIALOG_IS_SHOW is set right after show, so when
                // several requests fail with an expired login only the first one clears auth and
                // opens a dialog; this code never resets the flag. This branch also needs a
                // non-null context, unlike the 80004 branch.
                if (context != null && !Global.getInstance().getGlobalBooleanData("HINT_TOKEN_DIALOG_IS_SHOW")) {

                    AuthManager.getInstance(liveNetCallback.currentContext()).clearAuth(true);
                    SimpleHintDialog simpleHintDialog = new SimpleHintDialog(liveNetCallback.currentContext());
                    simpleHintDialog.setContentString("您的登录已经失效，请重新登录！谢谢。");
                    // Not cancelable and with no cancel button, so the enter button is the only
                    // way out.
                    simpleHintDialog.setCancelable(false);
                    simpleHintDialog.setCancelBtnVisiblity(false);
                    simpleHintDialog.setEnterBtnTxt("我知道了");
                    simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                        @Override
                        public void onEnter() {
                            // Navigates only if the owning screen is still alive: LoginActivity is
                            // started, then every activity tracked by AppManager is finished.
                            if (liveNetCallback.isAlive()) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                                AppManager.getInstance().finishAllActivity();
                            }
                        }
                    });
                    simpleHintDialog.show();
                    Global.getInstance().putGlobalData("HINT_TOKEN_DIALOG_IS_SHOW", true);
                }
                break;

            // 账号在其他设备登录
            case 80004:

                // Same single-dialog guard, login clearing and button behaviour as the
                // expired-login branch, with a different message.
                if (!Global.getInstance().getGlobalBooleanData("HINT_TOKEN_DIALOG_IS_SHOW")) {

                    AuthManager.getInstance(liveNetCallback.currentContext()).clearAuth(true);
                    SimpleHintDialog dialog = new SimpleHintDialog(liveNetCallback.currentContext());
                    dialog.setContentString("你的账号已在其他设备上登录，该账号会退出当前设备。如果不是本人操作，请及时检查账号密码的安全性，谢谢。");
                    dialog.setCancelable(false);
                    dialog.setCancelBtnVisiblity(false);
                    dialog.setEnterBtnTxt("我知道了");
                    dialog.setOnEnterClickListener(new OnEnterClickListener() {
                        @Override
                        public void onEnter() {
                            if (liveNetCallback.isAlive()) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                                AppManager.getInstance().finishAllActivity();
                            }
                        }
                    });
                    dialog.show();
                    Global.getInstance().putGlobalData("HINT_TOKEN_DIALOG_IS_SHOW", true);
                }
                break;

            default:
                ToastUtil.releaseShow(context, response.getMsg());
                break;
        }
    }

    @Override
    public void onResponseError(Call call, Throwable t) {
        // Base handling runs first, then the network toast is shown whatever the throwable was.
        super.onResponseError(call, t);
        ToastUtil.releaseShow(context, "当前网络不可用");
    }
}
