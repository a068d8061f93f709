/*
 * Holds IM state in static fields shared by the whole process: the context used for preference
 * lookups, the logged-in account and the status bar notification config. Nothing sets them at
 * load, so each getter returns null until its setter runs.
 */
package net.torsania.crm.nim;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信的全局缓存：应用上下文、当前登录的云信账号和状态栏通知配置
 */
public class NimCache {

    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Keeps the application context when there is one, so the static field does not hold on to
        // an activity.
        NimCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Null while no IM account is logged in.
     */
    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        NimCache.notificationConfig = notificationConfig;
    }
}
