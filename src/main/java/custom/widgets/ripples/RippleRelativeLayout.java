/*
 * RelativeLayout with the shared ripple, wired the same way as the LinearLayout version. Touches
 * are seen at dispatch level and the circle is drawn after the children. It offers no confirm
 * listener.
 */
package custom.widgets.ripples;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 点击时带水波纹的 RelativeLayout，波纹画在子控件之上
 */
public class RippleRelativeLayout extends RelativeLayout {

    private final RippleEffect ripple = new RippleEffect(this);

    public RippleRelativeLayout(Context context) {
        super(context);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stores the press point before any child can handle the event.
        ripple.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Starts the ripple after the normal click listeners have run.
        ripple.onClick();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the ripple covers them.
        ripple.draw(canvas);
    }
}
