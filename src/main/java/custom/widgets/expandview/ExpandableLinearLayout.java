/*
 * Shows and hides a LinearLayout by animating its layout height. expand measures the content
 * height with an unbounded height spec and animates up to it from the current height, or from 0
 * when hidden. collapse animates from the current height to 0 and then sets GONE. The layout's own
 * height is saved on the first animation and put back when an animation finishes or a new change
 * starts, so between animations the view sizes itself as the layout says. Starting any change
 * first cancels a running animation.
 */
package custom.widgets.expandview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import custom.widgets.R;

/**
 * 可展开收起的 LinearLayout：expand 时高度从 0 动画到内容高度，collapse 时收到 0 后隐藏（GONE）。
 * 初始状态由 expandableExpanded 给出，默认收起。
 */
public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION = 300;

    /**
     * The target state; it changes as soon as expand or collapse is called, before the animation
     * ends.
     */
    private boolean expanded;
    /**
     * Set to null after cancelling; isRunning reads it to tell a finished change from one still in
     * motion.
     */
    private ValueAnimator animator = null;
    /**
     * 布局里给的高度（通常是 wrap_content），动画结束后还原
     */
    private Integer layoutHeight = null;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLinearLayout);
        expanded = a.getBoolean(R.styleable.ExpandableLinearLayout_expandableExpanded, false);
        a.recycle();
        setVisibility(expanded ? VISIBLE : GONE);
    }

    /**
     * 不带动画地设为展开或收起
     */
    public void setExpandDefault(boolean expand) {
        cancelAnimator();
        expanded = expand;
        restoreHeight();
        setVisibility(expand ? VISIBLE : GONE);
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void expand() {
        // Skipped only when the view is already fully expanded; a running expand or collapse
        // restarts from its current height.
        if (expanded && getVisibility() == VISIBLE && !isRunning()) {
            return;
        }
        // Read before cancelling, so reversing a collapse halfway starts from the height it
        // reached, such as 120 of 300 pixels.
        int from = getVisibility() == VISIBLE ? getHeight() : 0;
        cancelAnimator();
        expanded = true;
        // Restores the saved height and forces layout on every descendant before measuring, so
        // cached measures from an earlier animation are not reused.
        restoreHeight();
        int to = measureContentHeight();
        setVisibility(VISIBLE);
        animateHeight(from, to, false);
    }

    public void collapse() {
        // Returns only when already collapsed and hidden; a running expand is turned around from
        // its current height.
        if (!expanded && getVisibility() != VISIBLE) {
            return;
        }
        int from = getHeight();
        cancelAnimator();
        expanded = false;
        // A view with no height has nothing to animate, so it is hidden at once.
        if (from <= 0) {
            restoreHeight();
            setVisibility(GONE);
            return;
        }
        animateHeight(from, 0, true);
    }

    private int measureContentHeight() {
        int width = getWidth();
        // Before the first layout the width is 0, so it is taken from the parent's inner width
        // minus this view's side margins; if that is not positive either, width is measured
        // unbounded.
        if (width <= 0 && getParent() instanceof View) {
            View parent = (View) getParent();
            width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
                width -= lp.leftMargin + lp.rightMargin;
            }
        }
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // An unspecified height spec lets the content report its full natural height whatever the
        // layout height is.
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void animateHeight(int from, int to, final boolean hideAtEnd) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params there is no height to animate, so only the final visibility is
        // applied.
        if (lp == null) {
            setVisibility(hideAtEnd ? GONE : VISIBLE);
            return;
        }
        // Saved once only, because a later animation may start while the height still holds an
        // animated value, which must not replace the layout's own height.
        if (layoutHeight == null) {
            layoutHeight = lp.height;
        }
        // Set before starting so the first frame does not jump from the layout height.
        lp.height = from;
        setLayoutParams(lp);
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator also calls onAnimationEnd after onAnimationCancel; this flag keeps a
            // cancelled animation from restoring the height or hiding the view over the state the
            // next call sets up.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Back to the layout height so later content changes resize the view normally.
                restoreHeight();
                if (hideAtEnd) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            // With the cancelled flag in the listener, cancelling leaves height and visibility to
            // the caller.
            animator.cancel();
            animator = null;
        }
    }

    private void restoreHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && layoutHeight != null) {
            lp.height = layoutHeight;
            setLayoutParams(lp);
            // Views measured while the height was held small (a RecyclerView's rows keep such a
            // measure) are measured again at the full height.
            forceLayoutAll(this);
        }
    }

    private static void forceLayoutAll(View view) {
        // Recurses through every descendant so the next measure pass recomputes sizes cached while
        // the height was held small.
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayoutAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
