/*
 * Converts between millisecond timestamps and text. The String overloads accept only digits with
 * an optional minus sign (TxtUtil.isInteger), return an empty string for anything else, and pass
 * the parsed long to the long overload. getTimestamp converts in the other direction. formatTime
 * renders a duration, not a point in time. Formatting, parsing and the weekday lookup all use the
 * device's default time zone.
 */
package custom.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 毫秒时间戳文本按 yyyy-MM-dd HH:mm 输出，不是数字时返回空串
     */
    public static String getTimeStringByTimetamp(String millis) {
        return getTimeStringByTimetamp(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒时间戳文本按格式输出，不是数字时返回空串
     */
    public static String getTimeStringByTimetamp(String millis, String pattern) {
        if (!TxtUtil.isInteger(millis)) {
            return "";
        }
        return getTimeStringByTimetamp(TxtUtil.getLong(millis), pattern);
    }

    /**
     * 毫秒时间戳按格式输出，例如 "yyyy-MM-dd HH:mm"；格式为 null 时用 yyyy-MM-dd HH:mm
     */
    public static String getTimeStringByTimetamp(long millis, String pattern) {
        // A new formatter is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 按格式解析时间，返回毫秒时间戳；为空或解析失败时为0
     */
    public static long getTimestamp(String time, String pattern) {
        if (TxtUtil.isEmpty(time)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒时长转为 mm:ss，满一小时为 HH:mm:ss，例如 65000 为 "01:05"
     */
    public static String formatTime(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        // Example: 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, so
        // "01:02:05". Under one hour the hour field is left out, and a negative input prints
        // "00:00".
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 毫秒时间戳文本对应的星期，例如"星期一"；不是数字时返回空串
     */
    public static String getWeek(String millis) {
        if (!TxtUtil.isInteger(millis)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TxtUtil.getLong(millis));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index into WEEKS, whose
        // first entry is Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
