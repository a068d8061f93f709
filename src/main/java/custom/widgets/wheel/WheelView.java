/*
 * Draws a scrolling picker by rendering adapter views onto its own canvas; it is a plain View and
 * holds no child views. Drags move scrollingOffset through doScroll, which changes currentItem
 * each time a whole item height has been crossed. A fling or a snap runs through the Scroller and
 * the scrollAnimation frame loop. When the finger lifts or a fling ends, justify animates to the
 * nearest item, and finishScrolling closes the scroll started by startScrolling. setCurrentItem is
 * the single place that changes the selection and notifies change listeners.
 */
package custom.widgets.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import custom.widgets.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：同时显示 5 项，中间两条线之间的是选中项（getCurrentItem）。
 * 手指拖动或甩动滚轮，停下后对齐到最近的一项；选中项每变一次回调 OnWheelChangedListener，
 * 拖动开始和对齐结束时回调 OnWheelScrollListener。setCyclic(true) 时首尾相接。
 */
public class WheelView extends View {

    /**
     * Rows that fit the measured height; drawing adds one more row past each edge.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Snap animation time in milliseconds.
     */
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter = null;
    /**
     * Always in [0, count−1] while count > 0; changes go through setCurrentItem or the clamps
     * after an adapter change.
     */
    private int currentItem = 0;
    private boolean isCyclic = false;
    /**
     * 0 means not yet measured. getItemHeight measures and caches it, and adapter changes reset
     * it.
     */
    private int itemHeight = 0;
    /**
     * 内容相对选中项向下偏移的像素（正数时上面一项正在滑进中间）
     */
    private int scrollingOffset = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller position at the previous frame. doScroll receives only the difference, so this must
     * be reset to 0 whenever a new scroll starts from 0.
     */
    private int lastScrollY;
    /**
     * True between the first drag or fling and finishScrolling, so scroll listeners get one
     * started/finished pair.
     */
    private boolean isScrollingPerformed = false;
    /**
     * Tells scrollAnimation whether the running Scroller is a snap, which ends the loop, or a
     * fling, which is followed by a snap.
     */
    private boolean justifying = false;

    private Drawable wheelBackground = null;
    private final Paint linePaint = new Paint();
    private int lineMargin = 0;
    /**
     * Edge to centre: darker at the edges, fully transparent towards the selection band.
     */
    private int[] shadowColors = new int[]{0xAA888888, 0x55666666, 0x00888888};
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * 给适配器生成条目时当父控件用，本身不显示
     */
    private final LinearLayout itemsParent;
    /**
     * Item views cached by row slot k (−3..3) and passed back to the adapter as views to reuse.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The data changed, so the item height is measured again and the selection is pulled
            // back into the new count.
            itemHeight = 0;
            int count = getItemsCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable scrollAnimation = new Runnable() {
        @Override
        public void run() {
            // Each frame feeds the scroller's movement since the last frame into doScroll.
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling that runs past the first or last item of a non-cyclic wheel is stopped at
            // once, and the code falls through to justify, which springs it back.
            if (!justifying && atBound()) {
                scroller.forceFinished(true);
                more = false;
            }
            if (more && !scroller.isFinished()) {
                // More frames remain; the same runnable is scheduled again.
                postOnAnimation(this);
            } else if (justifying) {
                justifying = false;
                // Forces exact alignment at the end of a snap, whatever pixel rounding left over.
                scrollingOffset = 0;
                invalidate();
                finishScrolling();
            } else {
                // The fling ended, so a snap to the nearest item starts.
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFE2E2E2);
        // At least one pixel, otherwise one pixel per unit of screen density.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector report the scrolls and fling that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so a downward drag
                // gives a positive delta and moves the content down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                justifying = false;
                // Starts from 0 with very wide limits so the Scroller never clamps the fling;
                // bounds are enforced by atBound in the frame loop.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x3FFFFFFF, 0x3FFFFFFF);
                postOnAnimation(scrollAnimation);
                return true;
            }
        });
        updateShadows();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            // Detaches from the previous adapter so its data changes no longer reach this wheel.
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Cached views came from the old adapter and cannot be reused with the new one.
        itemViews.clear();
        itemHeight = 0;
        int count = getItemsCount();
        // Clamps without notifying listeners, unlike setCurrentItem.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 直接选中第 index 项（循环时越界的序号绕回，不循环时忽略越界），选中项变了就回调 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        // Example: in cyclic mode with 12 items, index −1 becomes ((−1 % 12) + 12) % 12 = 11.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        // Always cleared, which is why doScroll saves and restores the offset around this call.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy so a listener can add listeners while being notified.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * @param resource 画在整个滚轮后面的背景
     */
    public void setWheelBackground(int resource) {
        // Takes effect on the next draw, where it is stretched to the whole view.
        wheelBackground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    /**
     * @param color 选中项上下两条线的颜色
     */
    public void setWheelForegroundColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * @param margin 选中线左右两端空出的像素
     */
    public void setLineMarging(int margin) {
        // Both lines are shortened by this many pixels at each end.
        this.lineMargin = margin;
        invalidate();
    }

    /**
     * 上下两端渐隐阴影的颜色（从边缘到中间）；没有透明度的颜色依次按 AA、55、00 的透明度画
     */
    public void setShadowColor(int start, int middle, int end) {
        // Example: passing 0x888888 as start gives 0xAA888888. Colours that already carry a
        // non-zero alpha byte are kept as given.
        shadowColors = new int[]{withAlpha(start, 0xAA), withAlpha(middle, 0x55), withAlpha(end, 0x00)};
        updateShadows();
        invalidate();
    }

    private int withAlpha(int color, int alpha) {
        // A top byte of 0 is read as "no alpha given"; this also applies to a deliberately
        // transparent colour.
        return (color >>> 24) == 0 ? (alpha << 24) | (color & 0xFFFFFF) : color;
    }

    private void updateShadows() {
        // The bottom shadow uses the same colours reversed in direction, so both fade towards the
        // centre.
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        // Measures item 0, or the empty item when there is no data, with no size limits to get its
        // natural height.
        View view = viewAdapter == null ? null
                : (getItemsCount() > 0 ? viewAdapter.getItem(0, null, itemsParent) : viewAdapter.getEmptyItem(null, itemsParent));
        if (view != null) {
            if (view.getLayoutParams() == null) {
                // Measuring a view without layout params can fail, so a full-width, wrap-height
                // set is supplied.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            // Falls back to 40 dp, for example 80 px at density 2, when nothing can be measured.
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly five rows plus vertical padding, for example 5 × 80 + 0 = 400 px.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // Preferred width is 80 dp; resolveSize gives way to an exact or maximum width from the
        // parent.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, width, height);
            wheelBackground.draw(canvas);
        }
        int count = getItemsCount();
        int h = getItemHeight();
        // Top of the selection band. With a height of 400 and h = 80 this is 160, and row k is
        // drawn at 160 + 80k + scrollingOffset.
        int centerTop = (height - h) / 2;
        if (count > 0) {
            // 5 / 2 + 1 = 3, so rows −3..3 are drawn. The extra row at each end fills the gap that
            // opens while scrolling.
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int k = -half; k <= half; k++) {
                int index = currentItem + k;
                if (isCyclic) {
                    // Wraps in both directions, so in cyclic mode the items above item 0 come from
                    // the end of the list.
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View view = viewAdapter.getItem(index, itemViews.get(k), itemsParent);
                if (view == null) {
                    continue;
                }
                itemViews.put(k, view);
                // Each item is measured and laid out to exactly one row before being drawn by
                // translation.
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, h);
                int save = canvas.save();
                canvas.translate(0, centerTop + k * h + scrollingOffset);
                view.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        // The shadows cover everything outside the selection band, so only the centred item stays
        // unshaded.
        topShadow.setBounds(0, 0, width, centerTop);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, centerTop + h, width, height);
        bottomShadow.draw(canvas);
        canvas.drawLine(lineMargin, centerTop, width - lineMargin, centerTop, linePaint);
        canvas.drawLine(lineMargin, centerTop + h, width - lineMargin, centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Disabled or empty wheels still consume touches, so the parent does not get them.
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new press stops any running fling or snap and cancels its frame loop.
            scroller.forceFinished(true);
            removeCallbacks(scrollAnimation);
            justifying = false;
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        // Checked after the detector has seen the lift. If that lift started a fling, the scroller
        // is running and the fling's end will snap instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /**
     * 把滚轮移动 delta 像素（正数向下），越过一整项就换选中项
     */
    private void doScroll(int delta) {
        // Example: h = 80, current item 5, offset 0 and delta +170. steps = 2, so item 3 is
        // selected, and the offset left over is 170 − 160 = 10.
        int h = getItemHeight();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        int steps = scrollingOffset / h;
        int pos = currentItem - steps;
        if (isCyclic) {
            // Cyclic mode wraps the position, so it can never run off either end.
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Non-cyclic mode stops at item 0, and steps is cut back to the items actually
            // crossed.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        // Saved because setCurrentItem clears scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset - steps * h;
        if (!isCyclic) {
            // 两端最多越出一项的高度，松手后弹回
            if (currentItem == 0 && scrollingOffset > h) {
                // For example, at item 0 with a leftover offset of 170 and h = 80, the offset is
                // capped at 80.
                scrollingOffset = h;
            }
            if (currentItem == count - 1 && scrollingOffset < -h) {
                scrollingOffset = -h;
            }
        }
        invalidate();
    }

    private boolean atBound() {
        // True when a non-cyclic wheel is pulled beyond its first or last item; scroll animations
        // then only spring back.
        return !isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == getItemsCount() - 1 && scrollingOffset < 0));
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            // Runs once per scroll session; finishScrolling clears the flag.
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * 对齐到最近的一项（不循环时越出两端的部分弹回）
     */
    private void justify() {
        int h = getItemHeight();
        int offset = scrollingOffset;
        int distance;
        if (offset > 0) {
            // Moves forward past half an item, otherwise back. With h = 80: an offset of 50 snaps
            // by +30 to the item above, and 30 snaps by −30. At a bound it always returns to 0.
            distance = (offset > h / 2 && !(atBound())) ? h - offset : -offset;
        } else {
            // The same rule for an upward offset: −50 snaps by −30 to the next item, −30 by +30.
            distance = (-offset > h / 2 && !(atBound())) ? -h - offset : -offset;
        }
        if (distance == 0) {
            // Already aligned, for example after a plain tap, so the scroll session just closes.
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        justifying = true;
        // Animates the remaining distance. scrollAnimation ends the snap and then calls
        // finishScrolling.
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        postOnAnimation(scrollAnimation);
    }

    private void finishScrolling() {
        // Notifies only if startScrolling ran, so taps with no movement report nothing.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
