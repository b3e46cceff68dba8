package com.cybelor.aoshopingbs.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them: days as yyyy-MM-dd, months as yyyy-MM. Server
 * timestamps arrive as strings of seconds (or milliseconds) since the epoch.
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses a yyyy-MM-dd date.
     */
    public static Date getFormatDate(String date) throws ParseException {
        return new SimpleDateFormat(DAY, Locale.CHINA).parse(date);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * The current month, yyyy-MM.
     */
    public static String getCurrentMonth() {
        return format(MONTH, new Date());
    }

    /**
     * The month of the date, yyyy-MM.
     */
    public static String getFormatStringDate(Date date) {
        return format(MONTH, date);
    }

    /**
     * The day of the date, yyyy-MM-dd.
     */
    public static String getFormatStringDateCoupon(Date date) {
        return format(DAY, date);
    }

    /**
     * Today, yyyy-MM-dd.
     */
    public static String getCurrentDay() {
        return format(DAY, new Date());
    }

    /**
     * Now, yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurDateStr() {
        return format(SECOND, new Date());
    }

    /**
     * The end of a one-year term that starts at endTime (yyyy-MM-dd, or a timestamp), as
     * yyyy-MM-dd. A missing or unreadable endTime counts as today.
     */
    public static String getTermEndTime(String endTime) {
        Date start = toDate(endTime);
        Calendar calendar = Calendar.getInstance();
        if (start != null) {
            calendar.setTime(start);
        }
        calendar.add(Calendar.YEAR, 1);
        return format(DAY, calendar.getTime());
    }

    /**
     * A timestamp as yyyy-MM-dd; text that is no timestamp is returned unchanged, null as "".
     */
    public static String getDateStrFromTimeStamp(String timestamp) {
        Date date = toTimestampDate(timestamp);
        if (date == null) {
            return timestamp == null ? "" : timestamp;
        }
        return format(DAY, date);
    }

    /**
     * A timestamp as yyyy-MM-dd HH:mm:ss; text that is no timestamp is returned unchanged, null
     * as "".
     */
    public static String getDateStrFromTimestamp(String timestamp) {
        Date date = toTimestampDate(timestamp);
        if (date == null) {
            return timestamp == null ? "" : timestamp;
        }
        return format(SECOND, date);
    }

    /**
     * The month of a date picked in a year/month picker, yyyy-MM, like getCurrentMonth.
     */
    public static String getDateStrFromTimestamp(Date date) {
        return format(MONTH, date);
    }

    /**
     * The time left until deadline (a timestamp, or yyyy-MM-dd HH:mm:ss), e.g. "1小时05分09秒"
     * or "29分59秒"; "超时未支付" once it has passed or when it cannot be read.
     */
    public static String getLeaveTimeLIVEPUSHStr(String deadline) {
        Date end = toDate(deadline);
        long left = end == null ? 0 : (end.getTime() - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            return "超时未支付";
        }
        long hours = left / 3600;
        long minutes = left % 3600 / 60;
        long seconds = left % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d小时%02d分%02d秒", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%d分%02d秒", minutes, seconds);
    }

    /**
     * A string of digits as a timestamp: seconds below 10^12, milliseconds from there on.
     */
    private static Date toTimestampDate(String timestamp) {
        if (timestamp == null || !timestamp.trim().matches("\\d{1,18}")) {
            return null;
        }
        long value = Long.parseLong(timestamp.trim());
        return new Date(value < 1000000000000L ? value * 1000 : value);
    }

    /**
     * A timestamp, yyyy-MM-dd HH:mm:ss or yyyy-MM-dd; null when it is none of these.
     */
    private static Date toDate(String time) {
        Date date = toTimestampDate(time);
        if (date != null || time == null) {
            return date;
        }
        String text = time.trim();
        try {
            return new SimpleDateFormat(text.length() > DAY.length() ? SECOND : DAY, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
