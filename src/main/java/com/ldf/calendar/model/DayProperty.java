/*
 * Holds one marked calendar day: a date string, a drawable resource used as its marker, and year,
 * month and day numbers. The constructor converts the string with getTimestamp and splits the
 * result through Calendar in the default time zone. The numeric fields are filled only there;
 * later setters change each field alone and keep no field in step with the others.
 */
package com.ldf.calendar.model;

import android.support.annotation.DrawableRes;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能：日历实体
 **/
public class DayProperty implements Serializable {
    private static final long serialVersionUID = -2397183996562660507L;
    private String date; //日期 格式 'yyyy-MM-dd'
    @DrawableRes
    private int markerColor;//标记颜色
    private int year; //年
    private int month;//月
    private int day;//日

    /**
     * If the date cannot be parsed, getTimestamp returns 0 and the fields describe the epoch
     * instant in the default time zone.
     */
    public DayProperty(String date, int markerColor) {
        this.date = date;
        this.markerColor = markerColor;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getTimestamp(date));
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so a March date reads 2 and is stored as 3.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    public String getDate() {
        return date;
    }

    /**
     * Only the string changes; year, month and day keep the values from construction.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public int getMarkerColor() {
        return markerColor;
    }

    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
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

    /**
     * Returns epoch milliseconds for a string parsed with the default locale and time zone, or 0
     * when both patterns fail; only ParseException is caught, so other runtime exceptions still
     * reach the caller.
     */
    public static long getTimestamp(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        long l = 0;
        try {
            // parse reads from the start of the string and ignores trailing text, so a value with
            // a time part still matches this pattern and its time is dropped.
            Date date = sdr.parse(time);
            l = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // The second pattern is tried only after the first throws; the stack trace of the
            // first failure is still printed.
            sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdr.parse(time);
                l = date.getTime();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return l;
    }

    @Override
    public String toString() {
        return "DayProperty{" +
                "date='" + date + '\'' +
                ", markerColor=" + markerColor +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                '}';
    }
}
