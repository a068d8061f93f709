/*
 * Draws a rounded dark panel with the recording time at the top, BAR_COUNT vertical bars in the
 * middle and a status hint at the bottom. setRecordAmplitude shifts the bar levels left and
 * appends the newest normalised amplitude on the right. setStatus picks the hint and clears the
 * levels for CANCEL and SHORT. Every setter invalidates, and onDraw lays everything out in
 * proportions of the current size.
 */
package custom.widgets.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 录音时屏幕中间的提示框：上方录音时长，中间随音量跳动的声波条，下方按状态给出提示。
 */
public class RecordWave extends View {

    /**
     * Nested enum used only for the hint text, clearing the bars and the red hint background. It
     * is unrelated to the package's top-level Status.
     */
    public enum Status {
        /**
         * 正在录音
         */
        RECORDING,
        /**
         * 手指已上滑，松开即取消
         */
        CANCEL,
        /**
         * 录音时间太短
         */
        SHORT,
        /**
         * 即将达到最长录音时间
         */
        WILL_TIME_OUT
    }

    /**
     * 声波条的数量
     */
    private static final int BAR_COUNT = 9;
    /**
     * 录音振幅的上限（MediaRecorder.getMaxAmplitude 的最大值）
     */
    private static final int MAX_AMPLITUDE = 32767;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * 最近几次振幅的高度比例（0 到 1），新的在右边
     */
    private final float[] levels = new float[BAR_COUNT];

    private Status status = Status.RECORDING;
    private String time = "00:00";

    public RecordWave(Context context) {
        this(context, null);
    }

    public RecordWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xB3000000);
        barPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        hintBgPaint.setColor(0xFFE53935);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setStatus(Status status) {
        this.status = status;
        // CANCEL and SHORT flatten the bars to their minimum height. Later amplitude calls still
        // refill them.
        if (status != Status.RECORDING && status != Status.WILL_TIME_OUT) {
            for (int i = 0; i < BAR_COUNT; i++) {
                levels[i] = 0;
            }
        }
        invalidate();
    }

    public void setTime(String time) {
        this.time = time;
        invalidate();
    }

    /**
     * 加入一次振幅，声波条整体左移一格
     */
    public void setRecordAmplitude(int amplitude) {
        // Shifts the levels one place left, dropping levels[0].
        System.arraycopy(levels, 1, levels, 0, BAR_COUNT - 1);
        // Clamps, then normalises: 16384 gives about 0.5, negative values give 0, and anything
        // above 32767 gives 1.
        float level = Math.max(0, Math.min(amplitude, MAX_AMPLITUDE)) / (float) MAX_AMPLITUDE;
        levels[BAR_COUNT - 1] = level;
        invalidate();
    }

    private String getHint() {
        switch (status) {
            case CANCEL:
                return "松开手指，取消发送";
            case SHORT:
                return "说话时间太短";
            case WILL_TIME_OUT:
                return "录音即将结束";
            case RECORDING:
            default:
                return "手指上滑，取消发送";
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 150dp square. resolveSize lets an exact parent spec replace it
        // and an at-most spec cap it.
        int size = (int) dp(150);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Sizes go through dp on each draw, so they follow the current display density.
        float radius = dp(8);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);

        // One paint draws both the time and the hint, so its text size is set before each use.
        textPaint.setTextSize(dp(16));
        canvas.drawText(time, w / 2, h * 0.25f, textPaint);

        // 声波条：宽度均分，高度随振幅，最低也有一小截
        float barArea = w * 0.7f;
        // Nine bars and eight gaps of equal width make 17 units across 70% of the width. With w =
        // 170px, barArea is 119, gap is 7 and left is 25.5.
        float gap = barArea / (BAR_COUNT * 2 - 1);
        float left = (w - barArea) / 2;
        float centerY = h * 0.5f;
        float maxBar = h * 0.3f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // A 3dp minimum keeps silent bars visible.
            float barH = Math.max(dp(3), maxBar * levels[i]);
            float x = left + i * gap * 2;
            rect.set(x, centerY - barH / 2, x + gap, centerY + barH / 2);
            canvas.drawRect(rect, barPaint);
        }

        textPaint.setTextSize(dp(12));
        String hint = getHint();
        float hintY = h * 0.85f;
        // Only CANCEL gets a red rounded box behind the hint. It is 6dp wider on each side and
        // runs from 14dp above the baseline to 5dp below.
        if (status == Status.CANCEL) {
            float textW = textPaint.measureText(hint);
            rect.set((w - textW) / 2 - dp(6), hintY - dp(14), (w + textW) / 2 + dp(6), hintY + dp(5));
            canvas.drawRoundRect(rect, dp(3), dp(3), hintBgPaint);
        }
        canvas.drawText(hint, w / 2, hintY, textPaint);
    }
}
