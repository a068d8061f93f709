/*
 * Button that plays the shared ripple. Touches go to RippleEffect so it records the press point, a
 * click starts the animation, and each draw paints the ripple over the button's own content. This
 * class never sets a confirm listener, so only the animation runs.
 */
package custom.widgets.ripples;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 点击时带水波纹的按钮控件
 */
public class RippleButton extends AppCompatButton {

    private final RippleEffect ripple = new RippleEffect(this);

    public RippleButton(Context context) {
        super(context);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forwarded before the superclass handles the touch, so the press point is stored before
        // any click it leads to.
        ripple.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Started after the normal click handling, so click listeners run right away and the
        // ripple plays afterwards.
        ripple.onClick();
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the button's text and background, so the translucent circle sits on top of
        // them.
        ripple.draw(canvas);
    }
}
