/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar.component;

public class CalendarAttr {

    /**
     * The weekday of the first column.
     */
    public enum WeekArrayType {
        Sunday,
        Monday
    }
}
