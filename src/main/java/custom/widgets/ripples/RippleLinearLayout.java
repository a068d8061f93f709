/*
 * LinearLayout with the shared ripple. It hooks dispatchTouchEvent and dispatchDraw instead of the
 * View-level methods, so it sees presses that land on children and paints the circle above the
 * children. setOnClickConfirmListener hands a listener to RippleEffect, which calls it once the
 * ripple has finished.
 */
package custom.widgets.ripples;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import custom.widgets.ripples.listener.OnClickConfirmListener;

/**
 * 点击时带水波纹的 LinearLayout，波纹画在子控件之上
 */
public class RippleLinearLayout extends LinearLayout {

    private final RippleEffect ripple = new RippleEffect(this);

    public RippleLinearLayout(Context context) {
        super(context);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        // A non-null listener also makes the layout clickable, so performClick is reached.
        ripple.setOnClickConfirmListener(onClickConfirmListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records the press point even when a child ends up consuming the touch. The ripple itself
        // only starts if the layout's own performClick runs.
        ripple.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Called after the normal click handling; it starts the ripple and reschedules the delayed
        // confirm.
        ripple.onClick();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after the children are drawn, which puts the ripple above them.
        ripple.draw(canvas);
    }
}
