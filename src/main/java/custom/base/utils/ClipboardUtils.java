/*
 * Copies text to the system clipboard and then announces the copy.
 */
package custom.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪贴板并提示
     */
    public static void clipToBorad(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        // Null text is stored as an empty string under the clip label "text". The confirmation is
        // then handed to ToastUtil.releaseShow.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtil.releaseShow(context, "已复制到剪贴板");
    }
}
