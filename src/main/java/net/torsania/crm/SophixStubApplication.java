/*
 * Sets up hot patching before the real application starts. attachBaseContext passes the app's
 * version name and the three secret fields to SophixManager, then initializes it. The SophixEntry
 * annotation on RealApplicationStub names TorsaniaApplication as the application that takes over
 * afterwards.
 */
package net.torsania.crm;

import android.content.Context;
import android.support.annotation.Keep;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 * <p>
 * 热修复管理类：
 * 将用户自创建的【整个项目的Application】（此处为【TorsaniaApplication】），
 * 通过【SophixStubApplication】的静态内部类【RealApplicationStub】上的【SophixEntry】指定为真正的Application。
 * </p>
 */
public class SophixStubApplication extends SophixApplication {

    String IDSECRET = "YOUR_SOPHIX_APP_ID";
    String APPSECRET = "YOUR_SOPHIX_APP_SECRET";
    String RSASECRET = "YOUR_SOPHIX_RSA_SECRET";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Falls back to "0.0.0" when the package info lookup throws, so initialization still runs
        // with some version.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
        } catch (Exception e) {
        }

        //允许请求补丁及上报相关设备信息
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(IDSECRET, APPSECRET, RSASECRET)
                .setAesKey(null)
                .setEnableDebug(false)
                .initialize();
    }

    /*
    * 此处SophixEntry应指定real application，而不要填写SophixStubApplication。
    * */
    @SophixEntry(TorsaniaApplication.class)
    @Keep
    static class RealApplicationStub {
    }
}
