/*
 * Repeating timer on the main thread built on one Handler and one self-reposting Runnable.
 * startCycle sets the period and listener, raises the cycle flag and posts the first tick. Each
 * tick reposts itself before calling the listener, and stopCycle clears the flag and removes any
 * pending tick.
 */
package custom.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 周期执行：startCycle 后每隔 period 毫秒在主线程回调一次 onCycle，直到 stopCycle。
 */
public class CycleUtile {

    public interface onCycleListener {
        void onCycle();
    }

    /**
     * Bound to the main looper, so onCycle runs on the main thread whichever thread started the
     * cycle.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private onCycleListener listener = null;
    private long period = 0;
    private boolean cycle = false;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // This guard stops a tick that was already taken off the queue when stopCycle ran.
            if (!cycle) {
                return;
            }
            // The next tick is queued first, so a listener that stops the cycle cancels it.
            handler.postDelayed(this, period);
            if (listener != null) {
                listener.onCycle();
            }
        }
    };

    /**
     * 开始循环，第一次回调在一个周期之后。已在循环时按新的周期重新开始。
     */
    public void startCycle(long period, onCycleListener listener) {
        // Any pending tick is removed first, so a restart never leaves two chains running side by
        // side.
        handler.removeCallbacks(runnable);
        this.period = period;
        this.listener = listener;
        cycle = true;
        // With period 1000, for example, onCycle runs at about 1000 ms, 2000 ms and so on. A
        // period of 0 reposts at once, so onCycle runs on each pass of the main message queue.
        handler.postDelayed(runnable, period);
    }

    public void stopCycle() {
        cycle = false;
        handler.removeCallbacks(runnable);
    }

    public boolean isCycle() {
        return cycle;
    }
}
