/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): init only records that it
 * ran; nothing leaves the machine.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean inited;

    public static void init(Context context, int deviceType, String pushSecret) {
        inited = true;
    }
}
