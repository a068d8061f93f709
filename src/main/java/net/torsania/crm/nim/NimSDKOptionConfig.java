/*
 * Builds the SDKOptions that NimIMInit passes to NIMClient.init: status bar notification settings
 * merged with any saved user settings, Mi push registration, the storage root, thumbnail and
 * read-receipt settings, and a user info provider. getSDKOptions calls
 * initStatusBarNotificationConfig, which calls loadStatusBarNotificationConfig for the defaults.
 */
package net.torsania.crm.nim;

import android.content.Context;
import android.graphics.Color;

import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import custom.base.utils.StorageUtil;

import java.io.File;

import net.torsania.crm.R;
import net.torsania.crm.nim.config.UserPreferences;
import net.torsania.crm.ui.activity.SplashActivity;

class NimSDKOptionConfig {

    /**
     * Supplies null for both the notification content and the ticker of every incoming message.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null;
        }
    };

    static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。否则无需设置。
        initStatusBarNotificationConfig(options);
        NIMPushClient.registerMiPush(context, "TorsaniaCRM", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

        // 配置保存图片，文件，log等数据的目录
        // 该目录为 SDK 加密存储数据库、日志、文件、音频、图片等内容的根目录。
        // 如果第三方 APP 需要缓存清理功能， 清理这个目录下面个子目录的内容即可。

        options.sdkStorageRootPath = StorageUtil.getProjectDir() + File.separator + "nim";

        // configIfneed SDK的数据库加密 key, 如果 APP 层需要处理 NIM 的数据库，则必须设置; 如果不需要则请不要设置，有性能开销。
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

        // 配置是否需要预下载附件缩略图，默认为 true
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(NimCache.getContext());

        // 自定义通知栏提醒。
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 是否使用已读回执
        options.sessionReadAck = true;

        options.animatedImageThumbnailEnabled = true;
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;

        return options;
    }

    /**
     * 配置状态栏通知
     */
    private static void initStatusBarNotificationConfig(SDKOptions options) {
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = loadStatusBarNotificationConfig();
        // 更新配置项
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // With no saved settings the defaults are used as they are. Otherwise the saved settings
        // keep their own values except the entrance activity, the folded flag and the color, which
        // are taken from the defaults; for example, a saved config with another entrance class
        // ends up pointing at SplashActivity again.
        if (config == null) {
            config = statusBarNotificationConfig;
        } else {
            config.notificationEntrance = statusBarNotificationConfig.notificationEntrance;
            config.notificationFolded = statusBarNotificationConfig.notificationFolded;
            config.notificationColor = statusBarNotificationConfig.notificationColor;
        }
        // 持久化更新配置
        UserPreferences.setStatusConfig(config);
        // The merged result is saved back before use, so the next start merges against it.
        options.statusBarNotificationConfig = config;
    }

    /**
     * 状态栏通知配置
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        // Runs on every start, even when saved settings exist, so NimCache receives these defaults
        // rather than the merged config. notificationColor is not set here, so it keeps the
        // constructor's value, and the merge copies that value over.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.notificationFolded = true;

        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED stays on for 1000 ms and off for 1500 ms, a 2.5 second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;

        // save cache，leave it to SDK
        NimCache.setNotificationConfig(config);

        return config;
    }
}
