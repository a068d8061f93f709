/*
 * Turns a duration in seconds into a short label: whole days once the duration reaches one day,
 * otherwise zero-padded hours, minutes and seconds.
 */
package net.torsania.crm.utils;

public class AppNormalUtils {
    public static String getTimeFormat(long second) {
        String str = "";
        int year = (int) (second / 3.1529088000000004E07);
        int month = (int) (second / 2.627424E06);
        int day = (int) (second / (3600 * 24));
        int hour = (int) (second / 3600);
        int minitu = (int) (second / 60);
        int miao = (int) second % 60;

        // For example, 90000 gives "1天". 3725 gives hour 1, minute 62-60=2 and second 5, so
        // "01:02:05". 45 gives just "45", because the hour and minute parts appear only when they
        // are non-zero.
        if (day > 0) {
            str += day + "天";
        } else {
            if (hour > 0) {
                hour = hour - day * 24;
                str += (hour / 10 == 0 ? ("0" + hour) : hour) + ":";
            }
            if (minitu > 0) {
                minitu = minitu - hour * 60;
                str += (minitu / 10 == 0 ? ("0" + minitu) : minitu) + ":";
            }
            str += (miao / 10 == 0 ? ("0" + miao) : miao) + "";
        }
        return str;
    }
}
