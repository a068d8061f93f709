/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.DayProperty;

import java.util.HashMap;
import java.util.List;

public final class Utils {

    /**
     * Marked days ("year-month-day", month 1 to 12) and how to mark them.
     */
    private static final HashMap<String, DayProperty> markData = new HashMap<>();

    private Utils() {
    }

    public static void addMarkData(List<DayProperty> list) {
        if (list == null) {
            return;
        }
        for (DayProperty property : list) {
            markData.put(property.getYear() + "-" + property.getMonth() + "-" + property.getDay(), property);
        }
    }

    public static void cleanMarkData() {
        markData.clear();
    }

    /**
     * @return the mark of that day, or null when it has none
     */
    public static DayProperty getMarkData(CalendarDate date) {
        return markData.get(date.toString());
    }

    /**
     * @param month 1 to 12
     */
    public static int getMonthDays(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the first day of the month in a week row that starts on Sunday or Monday:
     * 0 is the first column. For example, 1 June 2018 was a Friday, column 4 when weeks start on
     * Monday and 5 when they start on Sunday.
     *
     * @param month 1 to 12
     */
    public static int getFirstDayWeekPosition(int year, int month, CalendarAttr.WeekArrayType weekArrayType) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int dayOfWeek = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        if (weekArrayType == CalendarAttr.WeekArrayType.Monday) {
            return (dayOfWeek + 6) % 7;
        }
        return dayOfWeek;
    }
}
