/*
 * Converts dp and sp sizes to whole pixels by multiplying by the display's density or scaled
 * density from the given context and rounding.
 */
package custom.base.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px，例如密度3.0时 30dp 为 90px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel, e.g.
        // density 1.5 and 15dp gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting, so the same sp value can give more
        // pixels than dip2px would.
        return (int) (spValue * fontScale + 0.5f);
    }
}
