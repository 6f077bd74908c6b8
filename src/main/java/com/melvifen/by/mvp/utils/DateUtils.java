/*
 * Turns millisecond timestamps into display strings. The relative form narrows step by step from
 * elapsed time to calendar day to calendar year, and each step falls back to the fixed-pattern
 * formatter.
 */
package com.melvifen.by.mvp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息列表里的时间显示。
 */
public class DateUtils {

    /**
     * 毫秒时间戳格式化为 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(long time) {
        return stampToDate(time, "yyyy-MM-dd HH:mm");
    }

    public static String stampToDate(long time, String pattern) {
        // A fresh formatter on every call means no SimpleDateFormat state is shared between
        // threads; both the pattern and the default time zone apply.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 相对时间：1 分钟内“刚刚”，1 小时内“x分钟前”，今天“HH:mm”，昨天“昨天 HH:mm”，
     * 今年“MM-dd HH:mm”，更早“yyyy-MM-dd”
     */
    public static String convertTimeToFormat(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A time in the future, for example from clock skew, is clamped to zero and so shows as
        // the just-now label.
        if (diff < 0) {
            diff = 0;
        }
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Integer division rounds down: a diff of 150000 ms gives 2, so the label reads two
            // minutes ago.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        if (sameDay(target, today)) {
            return stampToDate(time, "HH:mm");
        }
        Calendar yesterday = (Calendar) today.clone();
        // Subtracting from DAY_OF_YEAR rolls into the previous year when needed, so on January 1
        // the yesterday check matches December 31.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(target, yesterday)) {
            return "昨天 " + stampToDate(time, "HH:mm");
        }
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return stampToDate(time, "MM-dd HH:mm");
        }
        return stampToDate(time, "yyyy-MM-dd");
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year and day-of-year together identify one calendar day in the default time zone;
        // day-of-year alone would match the same date in different years.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
