/*
 * Draws a spinning arc whose angles come only from the time elapsed since creation, so no
 * animation state is stored between frames. onDraw computes the start angle and sweep from that
 * time and schedules the next frame only while the view is shown. onVisibilityChanged restarts the
 * loop when the view becomes visible again. onSizeChanged sets the arc bounds.
 */
package custom.widgets.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import custom.widgets.R;

/**
 * 转圈的加载进度：一段圆弧绕中心旋转，弧长在 30 到 270 度之间往复。不可见时不再重绘。
 */
public class CircularProgress extends View {

    /**
     * 转一圈的时间
     */
    private static final long ROUND_TIME = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float borderWidth;
    /**
     * The reference time for both the rotation and the sweep.
     */
    private long startTime = SystemClock.uptimeMillis();

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgress);
        // Falls back to the app_main_color resource when no colour attribute is given.
        paint.setColor(a.getColor(R.styleable.CircularProgress_circularProgressColor,
                context.getResources().getColor(R.color.app_main_color)));
        borderWidth = a.getDimension(R.styleable.CircularProgress_circularProgressBorderWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets by half the stroke width, because a stroke is centred on its path. This keeps the
        // ring inside the padded area.
        float half = borderWidth / 2f;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                w - getPaddingRight() - half, h - getPaddingBottom() - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // One full turn per ROUND_TIME: 300ms elapsed gives 90°.
        float start = 360f * (elapsed % ROUND_TIME) / ROUND_TIME;
        // 弧长按 2 圈的周期在 30 和 270 度之间来回
        float phase = (elapsed % (ROUND_TIME * 2)) / (float) (ROUND_TIME * 2);
        // A triangle wave over two turns: phase 0 gives 30°, 0.25 gives 150°, 0.5 gives 270°, and
        // 1 is back at 30°.
        float sweep = 30 + 240 * (phase < 0.5f ? phase * 2 : (1 - phase) * 2);
        canvas.drawArc(bounds, start, sweep, false, paint);
        // isShown also checks the ancestors, so a hidden parent stops the redraw loop as well.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
