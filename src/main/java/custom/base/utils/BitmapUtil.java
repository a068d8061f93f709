/*
 * Scales a bitmap to a given width while keeping its aspect ratio.
 */
package custom.base.utils;

import android.graphics.Bitmap;

/**
 * 位图处理
 */
public class BitmapUtil {

    /**
     * 按宽度等比缩放，例如 500x1000 缩到宽 250 得到 250x500
     */
    public static Bitmap scaleByWidth(int width, Bitmap bitmap) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
            return bitmap;
        }
        // The long product avoids int overflow for large sizes. Math.max keeps the height at least
        // 1, because createScaledBitmap rejects 0. For example, scaling 300x1 to width 100 gives
        // 1*100/300 = 0, which is raised to 1.
        int height = Math.max(1, (int) ((long) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
