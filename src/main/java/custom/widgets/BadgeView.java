/*
 * Draws a small red rounded count badge and attaches it over a target view's top-right corner. The
 * constructor sets its look, gives it FrameLayout params with top-right gravity and hides it.
 * setTargetView then places it in a FrameLayout together with the target, wrapping the target in a
 * new one when needed. setBadgeCount shows or hides it.
 */
package custom.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 数字角标：红底白字的小圆，贴在目标控件的右上角。数字不大于 0 时不显示，超过 99 显示“99+”。
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // dp truncates to whole pixels; on a 1.5 density screen 4dp becomes 6 pixels and 16dp
        // becomes 24.
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setHeight(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE53935);
        // A radius of half the 16dp height makes one digit a circle and longer text a pill.
        background.setCornerRadius(dp(8));
        setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(params);
        // Stays hidden until setBadgeCount gets a positive count.
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 把角标挂到 target 上：target 在原位置换成一个 FrameLayout，target 和角标都放进去。
     */
    public void setTargetView(View target) {
        // Detaches from any previous parent first, so calling this again moves the badge instead
        // of adding a view that already has a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // A target that has no parent gets no badge, and the badge stays detached.
        ViewParent parent = target.getParent();
        // In an existing FrameLayout the badge sits at that frame's top-right corner, which
        // matches the target's corner only when the target fills the frame.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            // The wrapper takes the target's index and layout params, so siblings keep their order
            // and the wrapper occupies the target's old space while the target fills the wrapper.
            parentContainer.removeView(target);

            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(targetParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(container, index);
            container.addView(target);
            container.addView(this);
        }
    }

    /**
     * 角标在目标右上角的外边距，单位 dp
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // The cast relies on the FrameLayout params set in the constructor, which adding the badge
        // to a FrameLayout keeps.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            // For example 5 shows as 5 and 150 as 99+, while 0 or -3 hides the badge.
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }
}
