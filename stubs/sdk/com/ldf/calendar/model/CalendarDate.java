/*
 * Stand-in for the ldf month calendar library (com.ldf.calendar), which no registry serves,
 * written from the app's calls in the checking-in statistics screen: a pager of month grids
 * that places each month's days under the right weekdays and reports taps through
 * OnSelectDateListener. model/DayProperty.java is the library file committed with the app.
 */
package com.ldf.calendar.model;

import com.ldf.calendar.Utils;

import java.io.Serializable;

/**
 * A day; month runs from 1 to 12. new CalendarDate() is today.
 */
public class CalendarDate implements Serializable {
    private static final long serialVersionUID = 4523153716924731585L;

    private int year;
    private int month;
    private int day;

    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The same day offset months later (earlier when negative), kept within the target month's
     * length: 31 January plus one month is 28 or 29 February.
     */
    public CalendarDate modifyMonth(int offset) {
        int index = year * 12 + (month - 1) + offset;
        int newMonth = ((index % 12) + 12) % 12 + 1;
        int newYear = (index - (newMonth - 1)) / 12;
        return new CalendarDate(newYear, newMonth, Math.min(day, Utils.getMonthDays(newYear, newMonth)));
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
