/*
 * Tints a dialog's status bar with the app_main_color resource. It does nothing when the dialog
 * has no window yet or the system is older than Lollipop, which lacks Window.setStatusBarColor.
 */
package custom.base.utils;

import android.app.Dialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import custom.frame.R;

/**
 * 状态栏
 */
public class StatusBarTxtUtil {

    /**
     * 全屏对话框盖住状态栏时，把它的状态栏染成应用主色，与界面的标题栏一致
     */
    public static void setStatusBarColor(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The color only shows when the translucent-status flag is off and the window draws the
        // system bar backgrounds itself, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(dialog.getContext(), R.color.app_main_color));
    }
}
