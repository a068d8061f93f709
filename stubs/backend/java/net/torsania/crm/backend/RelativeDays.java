package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): the dates of the attendance, performance
 * and meeting records. Their seeds give days relative to the day the stand-in runs ("daysAgo"),
 * so every run finds today's and this month's records; times are read in the JVM's time zone,
 * the one the app under test uses too.
 */

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class RelativeDays {

    static final long DAY = 24L * 3600 * 1000;

    private RelativeDays() {
    }

    /** Midnight of today, in ms. */
    static long today() {
        return startOfDay(System.currentTimeMillis());
    }

    /** Midnight of the record's day: today less its "daysAgo" (negative: days ahead). */
    static long dayOf(JsonObject record, String field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today());
        c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(Store.str(record, field).trim()));
        return c.getTimeInMillis();
    }

    static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long startOfMonth(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(ms));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The same day moved by a number of days or months (field: Calendar.DAY_OF_MONTH / MONTH). */
    static long add(long ms, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.add(field, amount);
        return c.getTimeInMillis();
    }

    /** "HH:mm" on the day, in ms. */
    static long at(long day, String hm) {
        String[] parts = hm.split(":");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        c.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
        return c.getTimeInMillis();
    }

    static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /** A seconds parameter as ms; now when it is missing or not a number. */
    static long param(Request req, String name) {
        try {
            return Long.parseLong(req.param(name).trim()) * 1000;
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }

    static String seconds(long ms) {
        return String.valueOf(ms / 1000);
    }
}
