/*
 * Stand-in for the NetEase IM SDK's phone-maker push hook (com.netease.nimlib.sdk.mixpush.NIMPushClient):
 * the maker's push service is a device service, so registering does nothing.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

public class NIMPushClient {

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
    }
}
