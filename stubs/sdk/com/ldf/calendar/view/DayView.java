/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.model.CalendarDate;

/**
 * Draws one day cell of the month grid from a layout: the app's subclass fills the layout's views
 * for the day in refreshContent, and the grid draws the layout into each cell in turn.
 */
public abstract class DayView extends RelativeLayout {

    protected final int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * @param inMonth false for the days of the previous and next month that fill the first and
     *                last rows
     */
    public abstract void refreshContent(CalendarDate date, boolean inMonth);

    /**
     * Fills the layout for date and draws it into the cell at (left, top).
     */
    public void drawDay(Canvas canvas, float left, float top, int width, int height, CalendarDate date, boolean inMonth) {
        refreshContent(date, inMonth);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        int save = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
