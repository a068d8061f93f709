/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

/**
 * One month as a grid of 6 weeks by 7 days. The first row starts on the weekday the
 * WeekArrayType names; cells before the 1st and after the last day show the neighbouring months.
 * Tapping a day of this month reports onSelectDate, tapping a neighbouring month's day reports
 * onSelectOtherMonth(-1 or 1).
 */
public class Calendar extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private final DayView dayView;
    private final int touchSlop;
    private CalendarDate seedDate = new CalendarDate();
    private float downX;
    private float downY;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener,
                    CalendarAttr.WeekArrayType weekArrayType, DayView dayView) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        this.dayView = dayView;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Any day of the month to show.
     */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void setSeedDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        invalidate();
    }

    /**
     * The day in the cell, and whether it belongs to the shown month (as the offset -1, 0 or 1).
     */
    private CalendarDate dateAt(int row, int column, int[] monthOffset) {
        int year = seedDate.getYear();
        int month = seedDate.getMonth();
        int day = row * COLUMNS + column - Utils.getFirstDayWeekPosition(year, month, weekArrayType) + 1;
        int monthDays = Utils.getMonthDays(year, month);
        CalendarDate first = new CalendarDate(year, month, 1);
        if (day < 1) {
            CalendarDate previous = first.modifyMonth(-1);
            monthOffset[0] = -1;
            return new CalendarDate(previous.getYear(), previous.getMonth(),
                    Utils.getMonthDays(previous.getYear(), previous.getMonth()) + day);
        }
        if (day > monthDays) {
            CalendarDate next = first.modifyMonth(1);
            monthOffset[0] = 1;
            return new CalendarDate(next.getYear(), next.getMonth(), day - monthDays);
        }
        monthOffset[0] = 0;
        return new CalendarDate(year, month, day);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cellWidth = getWidth() / COLUMNS;
        int cellHeight = getHeight() / ROWS;
        if (cellWidth <= 0 || cellHeight <= 0 || dayView == null) {
            return;
        }
        int[] offset = new int[1];
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                CalendarDate date = dateAt(row, column, offset);
                dayView.drawDay(canvas, column * cellWidth, row * cellHeight, cellWidth, cellHeight, date, offset[0] == 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                        && getWidth() > 0 && getHeight() > 0) {
                    int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
                    int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
                    int[] offset = new int[1];
                    CalendarDate date = dateAt(row, column, offset);
                    if (onSelectDateListener != null) {
                        if (offset[0] == 0) {
                            onSelectDateListener.onSelectDate(date);
                        } else {
                            onSelectDateListener.onSelectOtherMonth(offset[0]);
                        }
                    }
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
