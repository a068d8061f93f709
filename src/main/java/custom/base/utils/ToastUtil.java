/*
 * Shows short toasts from any thread. show ignores a null context or message and uses the
 * application context so the toast holds no activity. On the main thread it shows the toast at
 * once; on any other thread it posts the work to a main-looper Handler. debugShow goes through
 * only when Global reports debug mode.
 */
package custom.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import custom.base.data.Global;

/**
 * 提示
 */
public class ToastUtil {

    /**
     * 总是显示的提示。可在任意线程调用。
     */
    public static void releaseShow(Context context, String msg) {
        show(context, msg);
    }

    /**
     * 只在调试模式显示的提示
     */
    public static void debugShow(Context context, String msg) {
        if (Global.getInstance().isDebugMode()) {
            show(context, msg);
        }
    }

    private static void show(Context context, final String msg) {
        if (context == null || msg == null) {
            return;
        }
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Toast.makeText needs a thread with a Looper, which is why the work moves to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
