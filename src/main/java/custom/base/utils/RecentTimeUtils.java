/*
 * Turns a millisecond timestamp string into a relative Chinese time label, or a yyyy-MM-dd date
 * for anything 30 days old or more.
 */
package custom.base.utils;

/**
 * 相对时间
 */
public class RecentTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 毫秒时间戳转为"刚刚"、"5分钟前"、"3小时前"、"2天前"，超过30天显示日期 yyyy-MM-dd。
     * 不是数字时返回空串。
     */
    public static String formatBeforeTime(String millis) {
        // Non-numeric text is rejected before any parsing.
        if (!TxtUtil.isInteger(millis)) {
            return "";
        }
        long time = TxtUtil.getLong(millis);
        long diff = System.currentTimeMillis() - time;
        // A future timestamp gives a negative diff and also shows "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors the value, e.g. a diff of 150000 ms shows "2分钟前".
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // A diff of exactly 30 days already falls through to the date format.
        return TimeUtils.getTimeStringByTimetamp(time, "yyyy-MM-dd");
    }
}
