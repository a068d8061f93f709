/*
 * Lays out a vertical LinearLayout whose first child is a header that scrolls away while the
 * children below fill the rest. onMeasure makes the content taller than the view by maxScrollY,
 * and scrollTo keeps the offset within 0..maxScrollY. dispatchTouchEvent watches every gesture:
 * once a gesture is judged vertical, moves the header can take go to the scroll offset and are
 * hidden from children by a synthetic CANCEL. A synthetic DOWN hands the gesture back when the
 * header cannot go further. A fling left at release is run by the Scroller through computeScroll.
 */
package custom.widgets.headerViewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import custom.widgets.R;

/**
 * 带可收起头部的纵向布局：第一个子控件是头部，其后的子控件（标签栏、ViewPager）钉在头部下面，
 * 一起占满整个控件的高度。手指上滑时先把头部滚走（最多滚到只剩 topOffset 高），之后交给当前页的列表滚动；
 * 手指下滑时等当前页列表回到顶部，再把头部拉回来。
 */
public class HeaderViewPager extends LinearLayout {

    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first event of a gesture and recycled at UP or CANCEL.
     */
    private VelocityTracker velocityTracker = null;

    private int topOffset;
    /**
     * Largest scroll offset: header height with margins minus topOffset, never below 0; 0 turns
     * header scrolling off.
     */
    private int maxScrollY = 0;

    private float downX;
    private float downY;
    private float lastY;
    /**
     * Fixed for the gesture once the finger passes touchSlop: vertical when it moved more in y
     * than in x.
     */
    private boolean verticalDrag = false;
    private boolean decided = false;
    /**
     * 本次手势当前是否由头部在滚动（子控件收到了 CANCEL）
     */
    private boolean headerScrolling = false;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderViewPager);
        // Defaults to 0, so the header can scroll completely off.
        topOffset = a.getDimensionPixelSize(R.styleable.HeaderViewPager_headerViewPagerTopOffset, 0);
        a.recycle();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        scrollHelper.setCurrentScrollableContainer(container);
    }

    /**
     * @param topOffset 头部收起后仍留在屏幕上的高度（像素）
     */
    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container, int topOffset) {
        scrollHelper.setCurrentScrollableContainer(container);
        if (this.topOffset != topOffset) {
            this.topOffset = topOffset;
            // maxScrollY depends on topOffset and is recomputed only in onMeasure.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no visible header or an unbounded height there is nothing to scroll away, so the
        // layout measures normally and any old offset is reset.
        if (header == null || header.getVisibility() == GONE || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxScrollY = 0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getScrollY() != 0) {
                scrollTo(0, 0);
            }
            return;
        }
        // Measured at its natural height with an unbounded spec to learn how much of it can scroll
        // away.
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        int headerHeight = header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        // Worked case: view height 1000, header 300 with no margins and topOffset 50 give
        // maxScrollY 250. Children are then measured in 1250, so the 950 below the header matches
        // the 950 visible once only 50 of the header shows.
        maxScrollY = Math.max(0, headerHeight - topOffset);
        // 内容区比自身高出头部可滚走的那一段，头部滚走后其余子控件正好占满
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxScrollY, MeasureSpec.EXACTLY));
        // Reports the real height so the parent places this view at its own size, not the taller
        // content's.
        setMeasuredDimension(getMeasuredWidth(), height);
        // A header that got shorter must not leave the offset beyond the new limit.
        if (getScrollY() > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Horizontal scrolling is ignored and the offset is clamped, so scrollBy and a fling both
        // stop at the ends.
        super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    public void computeScroll() {
        // Advances a running fling once per frame until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling and starts a fresh decision on direction.
                scroller.abortAnimation();
                downX = x;
                downY = y;
                lastY = y;
                decided = false;
                verticalDrag = false;
                headerScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!decided) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        decided = true;
                        verticalDrag = dy > dx;
                        // Reset at the decision so the slop distance already travelled is not
                        // applied as one jump.
                        lastY = y;
                    }
                }
                if (verticalDrag) {
                    // Positive when the finger moves up, which scrolls the header away; lastY 500
                    // and y 480 give 20.
                    int delta = (int) (lastY - y);
                    lastY = y;
                    // Up moves scroll the header until maxScrollY; down moves pull it back only
                    // while the page's list is at its top.
                    boolean scrollHeader = (delta > 0 && getScrollY() < maxScrollY)
                            || (delta < 0 && getScrollY() > 0 && scrollHelper.isTop());
                    // A move with no change keeps the gesture with the header instead of handing
                    // it back.
                    if (scrollHeader || (headerScrolling && delta == 0)) {
                        if (!headerScrolling) {
                            headerScrolling = true;
                            // Children are cancelled once so they drop this gesture while the
                            // header moves instead of scrolling at the same time.
                            sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                        }
                        scrollBy(0, delta);
                        // Consumed here; children do not see this move.
                        return true;
                    } else if (headerScrolling) {
                        // 头部到了尽头，后面的滑动交回给子控件，从一个新的按下开始
                        headerScrolling = false;
                        sendToChildren(ev, MotionEvent.ACTION_DOWN);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasScrolling = headerScrolling;
                headerScrolling = false;
                if (wasScrolling) {
                    // Velocity in pixels per second, capped at the system maximum; the sign is
                    // flipped because an upward finger has negative velocity but must raise the
                    // scroll offset.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // The fling runs in scroll coordinates limited to 0..maxScrollY;
                        // computeScroll applies it.
                        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
                        postInvalidateOnAnimation();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (wasScrolling) {
                    // Children were cancelled when the header took over, so the UP is not passed
                    // to them.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void sendToChildren(MotionEvent ev, int action) {
        // A copy with the new action goes through the plain LinearLayout dispatch, skipping this
        // class's tracking, and is recycled afterwards, leaving the original event unchanged.
        MotionEvent event = MotionEvent.obtain(ev);
        event.setAction(action);
        super.dispatchTouchEvent(event);
        event.recycle();
    }
}
