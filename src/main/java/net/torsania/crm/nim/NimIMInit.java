/*
 * Starts the NetEase IM SDK with a login saved from an earlier session, then, only in the main
 * process, sets up pinyin, the UI kit, the notification toggle and NIMInitManager. The context is
 * stored before anything else because loginInfo and initUIKit read it.
 */
package net.torsania.crm.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import custom.base.utils.PreferencesManager;
import custom.base.utils.StorageUtil;

import java.io.File;

import net.torsania.crm.nim.config.UserPreferences;
import net.torsania.crm.nim.session.SessionHelper;

public class NimIMInit {

    private Context context;

    public void init(Context context) {

        this.context = context;

        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NimCache.setContext(context);
        // NimCache gets the context first because the options built here create a
        // NimUserInfoProvider from NimCache.getContext(). If no login is stored, loginInfo returns
        // null and the SDK starts without one.
        NIMClient.init(context, loginInfo(), NimSDKOptionConfig.getSDKOptions(context));

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(context)) {

            // init pinyin
            PinYin.init(context);
            PinYin.validate();

            // 初始化UIKit模块
            initUIKit();

            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            NIMInitManager.getInstance().init(true);
        }
    }

    /************************************* 云信sdk相关 *************************************/

    private LoginInfo loginInfo() {
        // Same preferences key that NimUtils writes after a successful IM login.
        LoginInfo loginInfo = PreferencesManager.getInstance(context).getObject("pre_nim_logininfo", LoginInfo.class);

        if (loginInfo != null) {
            NimCache.setAccount(loginInfo.getAccount());
        }
        return loginInfo;
    }

    /*************************************** UIkit相关 **********************************************/
    /**
     * UIKit初始化
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(context, buildUIKitOptions());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = StorageUtil.getProjectDir() + File.separator + "nim";
        return options;
    }
}
