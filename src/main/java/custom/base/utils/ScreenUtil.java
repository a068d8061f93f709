/*
 * Reads the display size from the context's resources and turns the window's full-screen flag on
 * or off. Both toggles copy the window's current layout attributes, change only the
 * FLAG_FULLSCREEN bit and pass them back through setAttributes, which applies the change; all
 * other flags keep their values.
 */
package custom.base.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 全屏（隐藏状态栏）
     */
    public static void setFullScreenOn(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 退出全屏
     */
    public static void setFullScreenOff(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The &= ~ clears just this one bit, so calling it when full screen is already off changes
        // nothing.
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(params);
    }
}
