/*
 * Draws the press ripple shared by the Ripple widgets. The host forwards touches so the press
 * point is stored, calls onClick from performClick to start a timed animation, and calls draw
 * after its own drawing. draw keeps requesting frames until DURATION has passed. onClick also
 * schedules the confirm callback for that same moment, so the listener fires once the ripple is
 * over.
 */
package custom.widgets.ripples;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import custom.widgets.ripples.listener.OnClickConfirmListener;

/**
 * 各个 Ripple 控件共用的水波纹：从按下的位置扩散出一个半透明圆，铺满控件后消失。
 * 点击后波纹播完（DURATION 毫秒）再回调 OnClickConfirmListener。
 */
class RippleEffect {

    /**
     * Length in milliseconds of both the animation and the confirm delay.
     */
    static final long DURATION = 300;

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    /**
     * -1 means idle. draw does nothing until onClick stores a start time, and it resets this to -1
     * once the animation has run out.
     */
    private long startTime = -1;
    private OnClickConfirmListener onClickConfirmListener = null;

    private final Runnable confirm = new Runnable() {
        @Override
        public void run() {
            if (onClickConfirmListener != null) {
                onClickConfirmListener.onConfirmClick(view);
            }
        }
    };

    RippleEffect(View view) {
        this.view = view;
        // Only the colour matters here, because draw overwrites the alpha on every frame.
        paint.setColor(0x22000000);
    }

    void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
        if (onClickConfirmListener != null) {
            // A confirm listener only fires through performClick, so the view is made clickable to
            // receive clicks at all.
            view.setClickable(true);
        }
    }

    void onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
    }

    /**
     * 控件的 performClick 里调用：开始播放波纹，播完后确认点击
     */
    void onClick() {
        startTime = SystemClock.uptimeMillis();
        view.invalidate();
        // Drops any pending confirm, so quick repeated clicks give one callback, DURATION after
        // the last click.
        view.removeCallbacks(confirm);
        view.postDelayed(confirm, DURATION);
    }

    void draw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        // Fraction of the animation elapsed. For example, 150 ms after the click this is 0.5; at 1
        // or more the animation ends and nothing more is drawn.
        float progress = (SystemClock.uptimeMillis() - startTime) / (float) DURATION;
        if (progress >= 1) {
            startTime = -1;
            return;
        }
        float w = view.getWidth();
        float h = view.getHeight();
        // Distance from the press point to the farthest corner, so the full circle covers the
        // whole view. In a 200x100 view pressed at (50,30): hypot(150,70) ≈ 165.5.
        float maxRadius = (float) Math.hypot(Math.max(x, w - x), Math.max(y, h - y));
        // Fades from 0x22 down to half of it. At progress 0.5 this is 34 × 0.75 = 25.
        int alpha = (int) (0x22 * (1 - progress * 0.5f));
        paint.setAlpha(alpha);
        canvas.drawCircle(x, y, maxRadius * progress, paint);
        // Requests the next frame. The chain stops only when progress reaches 1.
        view.postInvalidateOnAnimation();
    }
}
