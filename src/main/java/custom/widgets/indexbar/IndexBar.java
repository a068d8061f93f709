/*
 * A vertical index bar that splits its padded height equally among the index strings and draws
 * each one centred in its slot. onTouchEvent maps the finger's y to a slot with indexAt. When that
 * slot differs from touchIndex, it notifies the touch-state listener, then the change listener,
 * then redraws. Up or cancel resets touchIndex to -1 and ends the touch state. onDraw uses
 * touchIndex to shade the bar and bold the selected entry.
 */
package custom.widgets.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的字母索引条：索引平分控件高度，手指按下或滑过时选中手指下的那一个，
 * 每换一个索引回调一次 IndexChangeListener。
 */
public class IndexBar extends View {

    /**
     * Holds a copy of the list passed to setIndexsList, so later changes to the caller's list do
     * not reach the bar.
     */
    private final List<String> indexs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexChangeListener indexChangeListener = null;
    private OnTouchStateListener onTouchStateListener = null;
    /**
     * 手指下的索引序号，没有触摸时为 -1
     */
    private int touchIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF666666);
        // 12 is scaled by scaledDensity, so the default size follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexsList(List<String> list) {
        indexs.clear();
        if (list != null) {
            indexs.addAll(list);
        }
        invalidate();
    }

    /**
     * @param size 字号（像素）
     */
    public void setIndexTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    /**
     * Package-private, used by IndexLayout to show its centre letter.
     */
    void setOnTouchStateListener(OnTouchStateListener onTouchStateListener) {
        this.onTouchStateListener = onTouchStateListener;
    }

    /**
     * 纵坐标 y 落在第几个索引上（越界时取第一个或最后一个）
     */
    private int indexAt(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (indexs.isEmpty() || height <= 0) {
            return -1;
        }
        // Example: padded height 260, 26 entries, y minus top padding 55 gives 55/260*26 = 5.5,
        // cast to 5. Positions above or below the area clamp to the first or last entry, so
        // dragging past the ends keeps an end selected.
        int index = (int) ((y - getPaddingTop()) / height * indexs.size());
        return Math.max(0, Math.min(index, indexs.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // A repeated slot is skipped, so listeners fire once per change and not on every
                // move event.
                if (index >= 0 && index != touchIndex) {
                    touchIndex = index;
                    String letter = indexs.get(index);
                    if (onTouchStateListener != null) {
                        onTouchStateListener.onTouching(letter);
                    }
                    if (indexChangeListener != null) {
                        indexChangeListener.indexChanged(letter);
                    }
                    invalidate();
                }
                // Returning true on DOWN claims the gesture, so the following MOVE and UP events
                // arrive here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (onTouchStateListener != null) {
                    onTouchStateListener.onTouchEnd();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchIndex >= 0) {
            // A translucent shade over the whole bar while a finger is down.
            canvas.drawColor(0x22000000);
        }
        if (indexs.isEmpty()) {
            return;
        }
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexs.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text vertically in its slot; ascent is negative. With itemHeight 20, ascent
        // -11 and descent 3, the baseline is 10 - (-4) = 14.
        float baseline = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        float x = getWidth() / 2f;
        for (int i = 0; i < indexs.size(); i++) {
            // The paint is shared by all entries, so bold is set on or off for each one.
            paint.setFakeBoldText(i == touchIndex);
            canvas.drawText(indexs.get(i), x, getPaddingTop() + itemHeight * i + baseline, paint);
        }
    }

    public interface IndexChangeListener {
        /**
         * @param s 手指下的索引文字
         */
        void indexChanged(String s);
    }

    /**
     * IndexLayout 用来在中间显示当前字母
     */
    interface OnTouchStateListener {
        void onTouching(String letter);

        void onTouchEnd();
    }
}
