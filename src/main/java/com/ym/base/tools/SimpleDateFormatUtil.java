package com.ym.base.tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss") turned into display text and millis.
 */
public class SimpleDateFormatUtil {
    public static final String SERVICE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] FALLBACK_PATTERNS = {SERVICE_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        for (String pattern : FALLBACK_PATTERNS) {
            if (value.length() != pattern.length()) {
                continue;
            }
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Millis of a server time, or 0 when it cannot be read.
     */
    public static long parseServiceTime(String time) {
        Date date = parseDate(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * -1 before start, 0 between start and end, 1 after end.
     */
    public static int compareTwoTimeOnNow(String start, String end) {
        long now = System.currentTimeMillis();
        if (now < parseServiceTime(start)) {
            return -1;
        }
        if (now <= parseServiceTime(end)) {
            return 0;
        }
        return 1;
    }

    public static String getStringDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String parse(long millis, String pattern) {
        return getStringDate(millis, pattern);
    }

    /**
     * A play position in ms as "mm:ss" ("h:mm:ss" from one hour on).
     */
    public static String parse(int millis) {
        int totalSeconds = Math.max(0, millis) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * A server time as "yyyy-MM-dd".
     */
    public static String format(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * A server time in the given pattern; "" when it cannot be read.
     */
    public static String format(String time, String pattern) {
        Date date = parseDate(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Re-formats a time written in inPattern into outPattern; the input itself when it does not
     * match.
     */
    public static String format(String time, String inPattern, String outPattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * The date part of a server time: "2020-05-01 10:00:00" gives "2020-05-01".
     */
    public static String serviceTimeSplitSaveYMD(String time) {
        return serviceTimeSplitSaveYMD(time, "yyyy-MM-dd");
    }

    public static String serviceTimeSplitSaveYMD(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseDate(time);
        if (date == null) {
            int blank = time.indexOf(' ');
            return blank > 0 ? time.substring(0, blank) : time;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whole years from the given date (or year) to today; 0 when unreadable or in the future.
     */
    public static long yearDif2Now(String start) {
        Date date = parseDate(start);
        if (date == null) {
            return 0;
        }
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < from.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == from.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) {
            years--;
        }
        return Math.max(0, years);
    }

    /**
     * How long ago: 刚刚, N分钟前, N小时前, N天前 (under a week), then the date.
     */
    public static String getTimeStamp(String time) {
        long millis = parseServiceTime(time);
        if (millis == 0) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return dateText(millis);
    }

    /**
     * As getTimeStamp, but older than a day shows the date.
     */
    public static String getVideoTimeStamp(String time) {
        long millis = parseServiceTime(time);
        if (millis == 0) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < DAY) {
            return getTimeStamp(time);
        }
        return dateText(millis);
    }

    private static String dateText(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return getStringDate(millis, sameYear ? "MM-dd" : "yyyy-MM-dd");
    }

    /**
     * A distance in metres as "800m" or "1.5km"; anything else is returned as it is.
     */
    public static String parseDistance(String distance) {
        try {
            double meters = Double.parseDouble(distance);
            if (meters < 1000) {
                return String.format(Locale.getDefault(), "%dm", Math.round(meters));
            }
            return String.format(Locale.getDefault(), "%.1fkm", meters / 1000);
        } catch (NumberFormatException | NullPointerException e) {
            return distance;
        }
    }
}
