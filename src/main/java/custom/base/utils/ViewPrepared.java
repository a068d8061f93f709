/*
 * Waits for a view's first pre-draw pass, when the view has been measured and laid out, and then
 * reports its width and height once.
 */
package custom.base.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 等 View 完成测量布局（第一次绘制前）后回调其宽高
 */
public class ViewPrepared {

    public interface OnPreDrawFinishListener {
        void onPreDrawFinish(int w, int h);
    }

    public void asyncPrepare(final View view, final OnPreDrawFinishListener listener) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Once only: the listener is removed before the callback.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (listener != null) {
                    listener.onPreDrawFinish(view.getWidth(), view.getHeight());
                }
                // Returning true lets the pending draw go ahead. If the view is never drawn, the
                // listener is never called.
                return true;
            }
        });
    }
}
