/*
 * Watches scroll callbacks and calls LoadMoreListener.loadMore once the view for the last adapter
 * item is attached while scrolling toward the end. The loading and hasMore flags gate that call
 * and also drive FooterDecoration, which adds space below the last item and writes the status text
 * there. loadFinish must follow each loadMore, since loading stays true until then and blocks
 * further calls. It also refreshes the decorations only when a flag changed.
 */
package custom.widgets.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import custom.widgets.recyclerview.callback.LoadMoreListener;

/**
 * 滑到列表底部时自动加载下一页的 RecyclerView。
 * 用户向下滑动、最后一项露出时调用一次 LoadMoreListener.loadMore，之后在 loadFinish 之前不再调用；
 * loadFinish(false) 表示没有更多数据，之后不再加载，直到 loadFinish() 重新打开（例如下拉刷新第一页）。
 * 加载中和没有更多时，在最后一项下方写出“加载中...”或“没有更多了”。
 */
public class AutoLoadRecyclerView extends RecyclerView {

    private LoadMoreListener loadMoreListener = null;
    /**
     * Set to true before loadMore runs, so scrolls during or after the call do not request the
     * same page again.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    private final FooterDecoration footerDecoration = new FooterDecoration();

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addItemDecoration(footerDecoration);
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(footerDecoration);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 本页加载结束，后面可能还有数据
     */
    public void loadFinish() {
        loadFinish(true);
    }

    /**
     * 本页加载结束
     *
     * @param hasMore false 表示没有更多数据，不再自动加载
     */
    public void loadFinish(boolean hasMore) {
        // Refreshes when a load was in progress or hasMore flipped. A repeated loadFinish(true)
        // while idle changes nothing and skips the relayout.
        boolean changed = loading || this.hasMore != hasMore;
        loading = false;
        this.hasMore = hasMore;
        if (changed) {
            invalidateItemDecorations();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 只对用户往列表末尾方向的滑动起作用，布局引起的 (0, 0) 不算
        if (dx <= 0 && dy <= 0) {
            return;
        }
        if (loading || !hasMore || loadMoreListener == null || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        // An empty adapter or no attached children gives nothing to measure against.
        if (itemCount == 0 || getChildCount() == 0) {
            return;
        }
        // Uses the adapter position of the last attached child view. With 20 items, a child at
        // position 19 triggers the load. A child with no adapter position (-1) never does.
        int lastVisible = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (lastVisible >= itemCount - 1) {
            loading = true;
            // Shows the loading footer at once, before the listener starts its work.
            invalidateItemDecorations();
            loadMoreListener.loadMore();
        }
    }

    /**
     * 在最后一项下面留出一行，写出加载状态
     */
    private class FooterDecoration extends ItemDecoration {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FooterDecoration() {
            paint.setColor(0xFF999999);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        /**
         * Null means no footer space and no text. Loading takes priority over "no more".
         */
        private String footerText() {
            if (loading) {
                return "加载中...";
            }
            if (!hasMore) {
                return "没有更多了";
            }
            return null;
        }

        private boolean isLast(View view, RecyclerView parent) {
            Adapter adapter = parent.getAdapter();
            // The count check matters because an unplaced child's position (-1) would otherwise
            // equal 0 - 1 when the adapter is empty.
            return adapter != null && adapter.getItemCount() > 0
                    && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (footerText() != null && isLast(view, parent)) {
                // Adds a 40dp bottom offset under the last item, only while there is footer text.
                outRect.set(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        getResources().getDisplayMetrics()));
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            String text = footerText();
            if (text == null) {
                return;
            }
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    // Adds translationY so the text follows item animations. 25dp below the item's
                    // bottom puts the baseline inside the 40dp space.
                    float y = child.getBottom() + child.getTranslationY()
                            + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
                    c.drawText(text, parent.getWidth() / 2f, y, paint);
                }
            }
        }
    }
}
