/*
 * Stand-in for the NetEase IM SDK's entry (com.netease.nimlib.sdk.NIMClient). No IM server is
 * reached: the services are answered by com.netease.nimlib.standin.LocalNim, which keeps the login
 * state and the messages in memory. init starts a fresh SDK state (as a new process does) and,
 * given login info, logs in with it automatically.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.LocalNim;

public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalNim.start(context, options);
        if (info != null) {
            LocalNim.get().login(info);
        }
    }

    /**
     * @throws IllegalArgumentException for a service the stand-in does not offer
     */
    public static <T> T getService(Class<T> clazz) {
        LocalNim nim = LocalNim.get();
        if (!clazz.isInstance(nim)) {
            throw new IllegalArgumentException("service not available: " + clazz.getName());
        }
        return clazz.cast(nim);
    }

    public static StatusCode getStatus() {
        return LocalNim.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        LocalNim.get().setNotificationOn(on);
    }
}
