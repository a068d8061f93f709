/*
 * Process-wide singleton for broadcasts that stay inside this app. A receiver is registered for
 * one action without export, and senders stamp the app's own package on each intent, so the two
 * ends match only within the app. Unregistering is left to the caller.
 */
package custom.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 应用内广播的发送与注册。注销由注册方用 context.unregisterReceiver 完成。
 */
public class BroadcastUtil {

    private static BroadcastUtil instance = null;

    public static BroadcastUtil getInstance() {
        // Lazy creation inside a lock on the class, so concurrent first calls still produce a
        // single instance.
        synchronized (BroadcastUtil.class) {
            if (instance == null) {
                instance = new BroadcastUtil();
            }
            return instance;
        }
    }

    /**
     * 按action注册接收器
     */
    public void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Android 13 added an export flag for context-registered receivers, and apps targeting
        // Android 14 must pass one for non-system broadcasts. RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 发送不带数据的广播
     */
    public void sendEmptyBoradcast(Context context, String action) {
        sendBoradcast(context, new Intent(), action);
    }

    /**
     * 以给定action发送intent，只发给本应用
     */
    public void sendBoradcast(Context context, Intent intent, String action) {
        // Writes the action and package into the caller's intent object itself, overwriting any
        // action it already had.
        intent.setAction(action);
        // Restricting delivery to this package lets the broadcast reach receivers registered as
        // not exported.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
