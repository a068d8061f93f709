/*
 * Labels a millisecond timestamp relative to the local calendar day: clock time for today, 昨天 for
 * yesterday, and month-day otherwise.
 */
package net.torsania.crm.utils;

import custom.base.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeRecentFormat {

    /**
     * 获取相对时间（时间显示规则处理）
     */
    public static String formatRecentTime(long milliseconds) {
        String time = "00:00";
        if (milliseconds < 0)
            return time;
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        // Clearing these fields turns cal into midnight at the start of today in the default time
        // zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);// 0-23
        cal.set(Calendar.MINUTE, 0);// 0-59
        cal.set(Calendar.SECOND, 0);// 0-59
        cal.set(Calendar.MILLISECOND, 0);// 0-999
        long millisDelay = 1000 * 60 * 60 * 24; // 一天
        long currentMillis = System.currentTimeMillis();
        long todayMillis = cal.getTimeInMillis();
        long yesterdayMillis = todayMillis - millisDelay; // 昨天

        // Both bounds are strict, so a time exactly at today's midnight is labelled 昨天. Times
        // later than now still count as today, and negative input has already returned "00:00".
        if (milliseconds > todayMillis) { // 发送的时间大于今天0点，今天发送的
            time = TimeUtils.getTimeStringByTimetamp(milliseconds, "HH:mm");
        } else if (milliseconds > yesterdayMillis) { // 昨天发送的
            time = "昨天";
        } else {
            time = TimeUtils.getTimeStringByTimetamp(milliseconds, "MM-dd");
        }
        return time;
    }
}
