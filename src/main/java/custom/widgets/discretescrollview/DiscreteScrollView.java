/*
 * Runs a RecyclerView with its own horizontal LinearLayoutManager and a PagerSnapHelper, so each
 * fling or drag settles with one item centred. The snap helper's scroller is replaced by one that
 * moves the snap distance in itemTransitionTimeMillis. After every scroll and layout,
 * applyItemTransform passes each visible child's offset from the centre, measured in item sizes
 * and clamped to -1..1, to the transformer. Setting an InfiniteScrollAdapter also jumps to that
 * adapter's middle.
 */
package custom.widgets.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import custom.widgets.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * 一次停一项的滑动列表：松手后吸附到离中心最近的一项，每次滚动和布局后按各项离中心的距离调用
 * DiscreteScrollItemTransformer（中心项为 0，相邻项为 ±1）。
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Kept in a field so orientation changes, the snap distance and the transform all use the same
     * manager.
     */
    private final LinearLayoutManager layoutManager;
    private DiscreteScrollItemTransformer itemTransformer = null;
    private int itemTransitionTimeMillis = 150;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper() {
            @Nullable
            @Override
            protected LinearSmoothScroller createSnapScroller(LayoutManager lm) {
                // The default scroller is built only to learn whether snapping works for this
                // manager; returning null in the same cases leaves the custom scroller unused
                // there.
                final LinearSmoothScroller base = super.createSnapScroller(lm);
                if (base == null) {
                    return null;
                }
                return new LinearSmoothScroller(getContext()) {
                    @Override
                    protected void onTargetFound(View targetView, State state, Action action) {
                        // Uses the enclosing snap helper's distance to put the target's centre on
                        // the view's centre; itemTransitionTimeMillis is read at each snap, so a
                        // new value affects the next one.
                        int[] distances = calculateDistanceToFinalSnap(layoutManager, targetView);
                        if (distances != null) {
                            action.update(distances[0], distances[1], itemTransitionTimeMillis, mDecelerateInterpolator);
                        }
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Used while the scroller searches for the target before onTargetFound; on
                        // a 400 dpi screen this gives 0.25 ms per pixel.
                        return 100f / displayMetrics.densityDpi;
                    }
                };
            }
        }.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.value);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransform();
    }

    /**
     * @param millis 松手后吸附到一项所用的时间
     */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Runs after super.setAdapter so the jump uses the new adapter's items.
        if (adapter instanceof InfiniteScrollAdapter) {
            ((InfiniteScrollAdapter) adapter).scrollToMiddle(this);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransform();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransform();
    }

    private void applyItemTransform() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        // Worked case: width 1000 gives centre 500, and a child from 700 to 1100 has centre 900
        // and size 400, so its position is (900 - 500) / 400 = 1; a child centred at 300 gets
        // -0.5.
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            // A child whose size is 0 counts as centred instead of dividing by zero.
            float position = size > 0 ? (childCenter - center) / size : 0;
            // Children more than one item away all receive -1 or 1.
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
