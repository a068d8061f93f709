/*
 * Vibrates the device once for a given number of milliseconds.
 */
package custom.base.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {

    public static void vibrate(Context context, long length) {
        Vibrator mVibrator = (Vibrator) context.getSystemService("vibrator");
        // Zero delay, then on for length; -1 below plays it once.
        long[] patter = { 0, length };
        mVibrator.vibrate(patter, -1);
    }

}
