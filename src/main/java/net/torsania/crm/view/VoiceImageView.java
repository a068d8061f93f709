/*
 * Voice icon that onDraw paints as a dot plus a number of arcs given by waves, unless a drawable
 * has been set. A Runnable that reposts itself advances waves while playing. startPlayAnim
 * restarts it at one wave, while stopPlayAnim and detaching from the window remove it.
 * stopPlayAnim also puts all three waves back.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import net.torsania.crm.R;

/**
 * 语音图标：一个点加三道声波。播放时（startPlayAnim）声波依次出现，每 300 毫秒走一格；
 * 停止后（stopPlayAnim）三道声波都显示。
 */
public class VoiceImageView extends AppCompatImageView {

    private static final long FRAME_TIME = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private boolean playing = false;
    /**
     * 播放时显示的声波道数，1 到 3
     */
    private int waves = 3;

    /**
     * Cycles 1→2→3→1 and reposts itself only while playing is true.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // For example, with waves at 3: 3 % 3 + 1 gives 1.
            waves = waves % 3 + 1;
            invalidate();
            if (playing) {
                postDelayed(this, FRAME_TIME);
            }
        }
    };

    public VoiceImageView(Context context) {
        this(context, null);
    }

    public VoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startPlayAnim() {
        // Removes any pending frame first, so repeated start calls do not stack runnables and
        // speed up the cycle.
        removeCallbacks(frame);
        playing = true;
        waves = 1;
        invalidate();
        postDelayed(frame, FRAME_TIME);
    }

    public void stopPlayAnim() {
        playing = false;
        removeCallbacks(frame);
        waves = 3;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending frame so nothing stays posted after the view leaves the window.
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A drawable from src or setImageDrawable replaces the custom drawing entirely.
        if (getDrawable() != null) {
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        // The drawing fits a square of side size, centred horizontally, with the dot 15% in from
        // the square's left edge and vertically centred. For example, 100x60 content with no
        // padding gives size 60, cx = 20 + 9 = 29, and cy = 30.
        float cx = getPaddingLeft() + (w - size) / 2f + size * 0.15f;
        float cy = getPaddingTop() + h / 2f;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, size * 0.08f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size * 0.08f);
        for (int i = 1; i <= waves; i++) {
            // The radii are 25%, 50% and 75% of size, so size 60 gives 15, 30 and 45.
            float r = size * 0.25f * i;
            arcRect.set(cx - r, cy - r, cx + r, cy + r);
            // A 90° sweep starting at -45° is centred on the rightward direction, so the arcs open
            // to the right and are drawn as outlines only.
            canvas.drawArc(arcRect, -45, 90, false, paint);
        }
    }
}
