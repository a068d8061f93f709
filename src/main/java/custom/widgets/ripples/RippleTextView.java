/*
 * TextView with the shared ripple. Touches, clicks and drawing are passed to RippleEffect, and
 * setOnClickConfirmListener lets a caller act only after the ripple has played. That listener is
 * called DURATION after the last click, while ordinary click listeners run at the moment of the
 * click.
 */
package custom.widgets.ripples;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import custom.widgets.ripples.listener.OnClickConfirmListener;

/**
 * 点击时带水波纹的文字控件
 */
public class RippleTextView extends AppCompatTextView {

    private final RippleEffect ripple = new RippleEffect(this);

    public RippleTextView(Context context) {
        super(context);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        // Passing non-null also makes the view clickable; passing null leaves clickability as it
        // was.
        ripple.setOnClickConfirmListener(onClickConfirmListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Records the press point before the superclass handles the touch.
        ripple.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Starts the ripple and schedules the delayed confirm after the immediate click handling.
        ripple.onClick();
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted after the text so the ripple sits on top.
        ripple.draw(canvas);
    }
}
