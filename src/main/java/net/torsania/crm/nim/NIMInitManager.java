package net.torsania.crm.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import custom.base.log.MLog;
import custom.base.utils.PreferencesManager;

/**
 * 云信初始化后注册的全局监听（主进程）
 */
public class NIMInitManager {

    private static NIMInitManager instance = null;

    public static NIMInitManager getInstance() {
        if (instance == null) {
            instance = new NIMInitManager();
        }
        return instance;
    }

    /**
     * A refused account or token (also on the automatic login with the stored info) clears the
     * stored login info and the cached account, so the next start does not log in with it again
     * and NimUtils fetches new credentials from the server.
     */
    private Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            MLog.e("云信登录状态-> " + code);
            if (code == StatusCode.PWD_ERROR) {
                PreferencesManager.getInstance(NimCache.getContext()).putString("pre_nim_logininfo", "");
                NimCache.setAccount(null);
            }
        }
    };

    /**
     * @param register true to register the listeners, false to remove them
     */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }
}
