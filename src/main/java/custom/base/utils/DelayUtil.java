/*
 * One-shot, cancellable delay on the main thread. delay replaces any pending run, calls onDealing
 * right away and posts the finish. The runnable clears the delaing flag before calling
 * onDelayFinish, and cancle removes the pending run.
 */
package custom.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时执行：delay 后在主线程回调 onDelayFinish，期间可 cancle。
 */
public class DelayUtil {

    public interface OnDelayListener {
        /**
         * 延时结束
         */
        void onDelayFinish();

        /**
         * 延时开始计时
         */
        void onDealing();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDelayListener listener = null;
    private boolean delaing = false;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the callback, so a listener that calls delay again sees
            // isDelaing report the new delay.
            delaing = false;
            if (listener != null) {
                listener.onDelayFinish();
            }
        }
    };

    /**
     * 开始延时。再次调用会取消上一次尚未结束的延时。
     */
    public void delay(long time, OnDelayListener listener) {
        handler.removeCallbacks(runnable);
        this.listener = listener;
        delaing = true;
        // onDealing runs synchronously on the caller's thread, which may not be the main thread.
        // onDelayFinish always runs on the main thread.
        if (listener != null) {
            listener.onDealing();
        }
        handler.postDelayed(runnable, time);
    }

    /**
     * 取消延时，onDelayFinish 不会再回调
     */
    public void cancle() {
        // The listener reference is kept, but with the runnable removed it is not called until
        // delay is used again.
        handler.removeCallbacks(runnable);
        delaing = false;
    }

    public boolean isDelaing() {
        return delaing;
    }
}
