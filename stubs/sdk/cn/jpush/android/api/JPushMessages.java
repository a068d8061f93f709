/*
 * Stand-in only (not part of the JPush SDK): the hand-over point where a custom message that the
 * push server would send enters this machine. It is broadcast to the app as the SDK broadcasts
 * custom messages, once JPushInterface.init has run in this process.
 */
package cn.jpush.android.api;

import android.content.Intent;

public class JPushMessages {

    /**
     * @return false when the SDK was not initialised, so nothing was sent
     */
    public static boolean deliver(String message, String extras) {
        if (JPushInterface.context == null) {
            return false;
        }
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(JPushInterface.context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        JPushInterface.context.sendBroadcast(intent);
        return true;
    }
}
