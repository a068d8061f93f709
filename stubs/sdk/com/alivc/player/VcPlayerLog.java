/*
 * Stand-in for the Aliyun player's log switch (com.alivc.player.VcPlayerLog): writes to logcat
 * once enabled.
 */
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    private static boolean enabled = false;

    public static void enableLog() {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
