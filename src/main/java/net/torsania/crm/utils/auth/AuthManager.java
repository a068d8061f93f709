/*
 * Manages the signed-in user. On success, login stores the user row in the local database, the
 * session token, and the entered phone and password in preferences. getUserBase caches the user in
 * memory after the first read, and updateUserInfo or updateUserStatus refresh it, while isAuth
 * reads the database every time. clearAuth removes the stored user, token and several saved values
 * and logs out of the messaging service. getInstance shares one instance, which keeps the Context
 * from its first creation.
 */
package net.torsania.crm.utils.auth;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.analytics.MobclickAgent;

import custom.base.data.Global;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;

import net.torsania.crm.db.UserDBManager;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.nim.NimCache;
import net.torsania.crm.utils.auth.callback.OnAuthListener;

import retrofit2.Call;

/**
 * 鉴权管理
 */
public class AuthManager {
    private static AuthManager instance = null;

    private Context context;
    private UserDBManager userDBManager = null;
    private PreferencesManager preferencesManager = null;

    /**
     * In-memory copy of the stored user; null means the next getUserBase reads the database.
     */
    private UserBase userBase = null;

    public AuthManager(Context context) {
        this.context = context;
        userDBManager = new UserDBManager(context);
        preferencesManager = PreferencesManager.getInstance(context);
    }

    public static AuthManager getInstance(Context context) {
        synchronized (AuthManager.class) {
            if (instance == null) {
                instance = new AuthManager(context);
            }
        }
        return instance;
    }

    /**
     * The latest login request; a new login cancels one still pending, so only the newest response
     * changes state.
     */
    private Call<BaseResponse<UserBase>> call;


    /**
     * 登入
     */
    public void login(final String username, final String password, final Context context, final OnAuthListener onAuthListener) {
        if (call != null) call.cancel();
        String tmp = JPushInterface.getRegistrationID(context);
        // Sends the push registration ID, the platform string "Android" and a login signature; no
        // session token is passed.
        call = IRequest.getInstance(context).getAppApi().login(
                username,
                password,
                tmp,
                "Android",
                "",
                SignatureUtils.getLoginSignature(),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        call.enqueue(new NetProxyListener<UserBase>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<UserBase> response) {
                // Credentials are saved before the data is checked, so a response without a user
                // still leaves them readable through getAccount and getAccountPassword.
                preferencesManager.putString("pre_login_phone", username);
                preferencesManager.putString("pre_login_password", password);
                // Clears the cached field. The local variable below hides that field, so the cache
                // is filled again only by a later read from the database.
                userBase = null;
                MobclickAgent.onProfileSignIn(username);
                UserBase userBase = response.getData();
                if (userBase == null) {
                    if (onAuthListener != null) {
                        onAuthListener.onAuthFail(false, response, new Throwable("请求成功但用户对象为空"));
                    }
                } else {
                    // The user row is written before the token, and the listener is told last, so
                    // both are stored when onAuthSuccess runs.
                    userDBManager.replaceDBUser(userBase);
                    TokenManager.getInstance(context).saveToken(response.getToken());
                    if (onAuthListener != null) {
                        onAuthListener.onAuthSuccess(userBase);
                    }
                }
            }


            @Override
            public void onResponseCodeError(Call call, BaseResponse<UserBase> response) {
                // A rejected response code shows the server message and reports true to the
                // listener, while the empty-data and network paths report false.
                ToastUtil.releaseShow(context, response.getMsg());
                if (onAuthListener != null) {
                    onAuthListener.onAuthFail(true, response, new Throwable(response.getMsg()));
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                if (onAuthListener != null) {
                    onAuthListener.onAuthFail(false, null, t);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public UserBase getUserBase() {
        // If the database has no user, the field stays null and every call reads the database
        // again.
        if (userBase == null) {
            userBase = userDBManager.getUser();
        }
        return userBase;
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        userBase = userDBManager.getUser();
    }


    /**
     * 是否已登入
     */
    public boolean isAuth() {
        UserBase userBase = userDBManager.getUser();
        if (userBase == null) return false;
        // Signed in means a stored user exists and its id is not empty.
        return !TxtUtil.isEmpty(userBase.getId());
    }

    /**
     * 更改用户状态
     */
    public void updateUserStatus(UserBase userBase, String status) {
        // The database is updated first and the cache is then reloaded, so getUserBase returns the
        // new status.
        userDBManager.updateUserStatus(userBase, status);
        updateUserInfo();
    }

    /**
     * 清除鉴权数据
     */
    public void clearAuth(boolean clearPassword) {
        userDBManager.deleteAll();
        // The password is erased only when asked and in release mode; the saved phone stays in
        // both cases, and clearAuthUserName removes it.
        if (clearPassword && Global.getInstance().isReleaseMode()) {
            preferencesManager.putString("pre_login_password", "");
        }
        TokenManager.getInstance(context).clearToken();
        PreferencesManager.getInstance(context).putString("pre_nim_logininfo", "");
        PreferencesManager.getInstance(context).putString("PRE_INCOME_PASSWORD", "");
        // The messaging logout and account reset run after the local data is cleared.
        NIMClient.getService(AuthService.class).logout();
        NimCache.setAccount(null);
    }

    /**
     * 清除帐号
     */
    public void clearAuthUserName() {

        preferencesManager.putString("pre_login_phone", "");
    }

    /**
     * 清除密码
     */
    public void clearAuthPassword() {
        preferencesManager.putString("pre_login_password", "");
    }

    /**
     * 获取帐号
     */
    public String getAccount() {
        return preferencesManager.getString("pre_login_phone", "");
    }

    /**
     * 获取密码
     */
    public String getAccountPassword() {
        return preferencesManager.getString("pre_login_password", "");
    }


}
