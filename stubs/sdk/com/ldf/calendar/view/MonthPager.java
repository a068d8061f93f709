/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pages of months. Page CURRENT_DAY_INDEX is the adapter's starting month, lower pages are earlier
 * months. While setScrollLeft(false), the pager can not be dragged past the current page towards
 * later months.
 */
public class MonthPager extends ViewPager {

    public static final int CURRENT_DAY_INDEX = 1000;

    private boolean scrollLeft = true;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scrollLeft whether the user may swipe on to the next (later) month
     */
    public void setScrollLeft(boolean scrollLeft) {
        this.scrollLeft = scrollLeft;
    }

    /**
     * @param height the pager's height in pixels
     */
    public void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Moves offset months on (back when negative).
     */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (!scrollLeft && getWidth() > 0) {
            // Pages lie side by side, so the current page starts at currentItem * (width + margin).
            int limit = getCurrentItem() * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
            x = Math.min(x, limit);
        }
        super.scrollTo(x, y);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
