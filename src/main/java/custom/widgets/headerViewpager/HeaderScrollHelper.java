/*
 * Holds the current page's scrollable container and answers whether its scrollable view is at the
 * top, which HeaderViewPager checks before pulling the header back down.
 */
package custom.widgets.headerViewpager;

import android.view.View;

/**
 * HeaderViewPager 与当前页里可滚动控件之间的约定：头部完全收起前由头部滚动，
 * 展开头部要等当前页的可滚动控件回到顶部。
 */
public class HeaderScrollHelper {

    public interface ScrollableContainer {
        /**
         * @return 当前页里纵向滚动的控件（RecyclerView、ScrollView 等）
         */
        View getScrollableView();
    }

    private ScrollableContainer currentContainer = null;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    /**
     * 当前页的可滚动控件是否已在顶部（没有控件时算在顶部）
     */
    public boolean isTop() {
        if (currentContainer == null) {
            return true;
        }
        View view = currentContainer.getScrollableView();
        // canScrollVertically(-1) is false when the view cannot scroll further up, that is, when
        // its content is at the top.
        return view == null || !view.canScrollVertically(-1);
    }
}
