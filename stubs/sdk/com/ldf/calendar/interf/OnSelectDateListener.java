/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    /**
     * A day of the shown month was tapped.
     */
    void onSelectDate(CalendarDate date);

    /**
     * A day of the previous (-1) or next (1) month was tapped in the grid's first or last row.
     */
    void onSelectOtherMonth(int offset);
}
