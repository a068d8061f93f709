/*
 * Stand-in for the Sophix hot-fix SDK's manager (com.taobao.sophix.SophixManager). No patch
 * server can be reached and no patch is ever loaded: it keeps the settings the app gives it, and
 * queryAndLoadNewPatch answers through the PatchLoadStatusListener with CODE_LOAD_NO_NEW_PATCH
 * ("no patch"), posted on the main looper; the app treats codes 1 (loaded) and 12 (needs a cold
 * restart) as loaded patches, and neither ever comes.
 */
package com.taobao.sophix;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    /** The code onLoad reports when the server has no newer patch. */
    public static final int CODE_LOAD_NO_NEW_PATCH = 6;
    /** The mode onLoad reports for a query. */
    public static final int MODE_QUERY = 0;

    private static SophixManager instance;

    private Application context;
    private String appVersion;
    private String idSecret;
    private boolean enableDebug;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        if (instance == null) {
            instance = new SophixManager();
        }
        return instance;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public void initialize() {
    }

    public void setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Answers "no patch" for the installed version.
     */
    public void queryAndLoadNewPatch() {
        final PatchLoadStatusListener l = listener;
        if (l == null) {
            return;
        }
        final String info = "没有新补丁 (版本 " + appVersion + ")";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onLoad(MODE_QUERY, CODE_LOAD_NO_NEW_PATCH, info, 0);
            }
        });
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
