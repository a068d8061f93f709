/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;

/**
 * Month pages for MonthPager. The page at basePosition shows baseDate's month and each page
 * further shows one month later. getPagers() has three slots: the page at position p is in slot
 * p % 3, which holds it while p is one of the (at most three) pages the pager keeps.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static final int SLOTS = 3;

    private final Context context;
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private final DayView dayView;
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final SparseArray<Calendar> livePages = new SparseArray<>();
    private CalendarDate baseDate = new CalendarDate();
    private int basePosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, DayView dayView) {
        this.context = context;
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        this.dayView = dayView;
        for (int i = 0; i < SLOTS; i++) {
            pagers.add(null);
        }
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    /**
     * Shows date's month on the current page; the other pages follow from it.
     */
    public void notifyMonthDataChanged(CalendarDate date) {
        baseDate = new CalendarDate(date.getYear(), date.getMonth(), date.getDay());
        basePosition = currentPosition;
        for (int i = 0; i < livePages.size(); i++) {
            setSeed(livePages.valueAt(i), livePages.keyAt(i));
        }
    }

    /**
     * Redraws the pages, for example after marks were added.
     */
    public void invalidateCurrentCalendar() {
        for (int i = 0; i < livePages.size(); i++) {
            livePages.valueAt(i).invalidate();
        }
    }

    private void setSeed(Calendar calendar, int position) {
        calendar.setSeedDate(baseDate.modifyMonth(position - basePosition));
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = new Calendar(context, onSelectDateListener, weekArrayType, dayView);
        setSeed(calendar, position);
        container.addView(calendar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        livePages.put(position, calendar);
        pagers.set(position % SLOTS, calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (livePages.get(position) == object) {
            livePages.remove(position);
        }
        if (pagers.get(position % SLOTS) == object) {
            pagers.set(position % SLOTS, null);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }
}
