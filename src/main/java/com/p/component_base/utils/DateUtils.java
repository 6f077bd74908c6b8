/*
 * Formats and parses dates for display. Fixed millisecond spans drive relative texts such as
 * minutes or hours ago, per-thread SimpleDateFormat instances parse the full and date-only
 * patterns, and helpers shift times between zones, compute an age in years and spell out a count
 * of seconds as days, hours, minutes and seconds. The string form of getTimeFormatText parses with
 * the full pattern, shifts the time from UTC+8 to the device zone when needed, then picks a phrase
 * by comparing days.
 */
package com.p.component_base.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {
    public final static String DT_SHORT = "yyyyMMdd";
    public final static String DT_LONG = "yyyyMMddHHmmss";
    /**
     * Spans are in milliseconds; month and year are fixed 30- and 365-day approximations, so month
     * lengths and leap days are ignored.
     */
    public final static long minute = 60 * 1000;// 1分钟
    public final static long hours = 60 * minute;// 1小时
    public final static long day = 24 * hours;// 1天
    public final static long month = 30 * day;// 月
    public final static long year = 365 * day;// 年
    public final static long seconds = 1000;// 秒
    public final static String SIMPLE = "yyyy-MM-dd HH:mm:ss";

    public static final String FM = "yyyy-MM-dd";

    protected final static String[] M_NAME = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
     * instance through ThreadLocal.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(SIMPLE);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(FM);
        }
    };


    private DateUtils() {
    }

    /**
     * 将日期按指定格式转为字符串
     */
    public static String getDateFormat(Date date, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取系统当前时间
     */
    public static String getDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 根据时间的字符串获取到时间类
     */
    public static Date getDateByTimeStr(String timeStr) throws ParseException {

        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.parse(timeStr);

    }

    public static Date getDateByTimeYYYY_MM_DD_HH_MM(String time) {

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(time);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return new Date();
    }

    /**
     * 友好的时间展示方式
     */
    public static String getTimeFormatText(Date date) {

        if (date == null) {
            return "";
        }

        // For example a diff of 3 hours 40 minutes gives "3小时前" because the division truncates; a
        // date in the future gives a negative diff and lands in the last branch.
        long diff = System.currentTimeMillis() - date.getTime();

        //大于一年
        if (diff > year) {
            return getDateFormat(date, "yyyy-MM-dd HH:mm");
        } else if (diff > day + day) { //大于两天
            return getDateFormat(date, "MM-dd HH:mm");
        } else if (diff > day) {
            return "昨天" + getDateFormat(date, "HH:mm");
        } else if (diff > hours) {
            return (diff / hours) + "小时前";
        } else if (diff > minute) {
            return (diff / minute) + "分钟前";
        } else {
            return "刚刚";
        }

    }

    public static Date toDate(String sdate) {

        // 核心在于拿到SimpleDateFormat
        return toDate(sdate, dateFormater.get());
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern, so callers must
     * check for null.
     */
    public static Date toDate(String sdate, SimpleDateFormat dateFormater) {

        try {
            return dateFormater.parse(sdate);
        } catch (ParseException e) {
            return null;
        }

    }

    public static Date toDate2(String sdate) {
        return toDate2(sdate, dateFormater2.get());
    }

    public static Date toDate2(String sdate, SimpleDateFormat dateFormater) {
        try {
            return dateFormater.parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "0";
        }
        Date date = toDate2(birthday);
        if (date == null) {
            return "0";
        }
        // Age is the count of whole 365-day spans since the birthday, truncated: a birthday 400
        // days ago gives "1".
        long time = date.getTime();
        Calendar calendar = Calendar.getInstance();
        long dTime = calendar.getTimeInMillis() - time;
        return String.valueOf(dTime / year);
    }

    //将东八区时间转换为本地时区后，以友好的方式展示
    public static String getTimeFormatText(String date) {
        // Empty input returns the text "null" and unparseable input "Unknown", never a null
        // reference.
        if (TextUtils.isEmpty(date)) {
            return "null";
        }

        Date mDate = null;
        if (isInEasternEightZones()) {
            mDate = toDate(date);
        } else {
            // The text is read as UTC+8 wall time, so the parsed instant is moved by the gap
            // between that zone's offset and the device zone's offset.
            mDate = transformTime(toDate(date), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        }

        if (mDate == null) {
            return "Unknown";
        }

        Calendar calendar = Calendar.getInstance();
        String curDate = dateFormater2.get().format(calendar.getTime());
        String paramDate = dateFormater2.get().format(mDate);
        // On the same calendar date in the device zone, the answer is in hours, or in minutes with
        // at least 1 once a full minute has passed; under a minute gives "刚刚".
        if (curDate.equals(paramDate)) {
            int hour = (int) ((calendar.getTimeInMillis() - mDate.getTime()) / hours);
            if (hour == 0)
                return (calendar.getTimeInMillis() - mDate.getTime() >= minute) ? Math.max((calendar.getTimeInMillis()
                        - mDate.getTime()) / minute, 1) + "分钟前"
                        : "刚刚";
            else
                return hour + "小时前";
        }

        // Days come from dividing epoch milliseconds by one day, so day boundaries fall at UTC
        // midnight rather than local midnight. 2 to 30 days give "N天前", and 31 or more fall back
        // to the yyyy-MM-dd date.
        long lt = mDate.getTime() / day;
        long ct = calendar.getTimeInMillis() / day;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((calendar.getTimeInMillis() - mDate.getTime()) / hours);
            if (hour == 0)
                return (calendar.getTimeInMillis() - mDate.getTime() >= minute) ? Math.max((calendar.getTimeInMillis()
                        - mDate.getTime()) / minute, 1) + "分钟前"
                        : "刚刚";
            else
                return hour + "小时前";
        } else if (days == 1) {
            return "昨天";
        } else if (days >= 2 && days < 31) {
            return days + "天前";
        } else {
            return dateFormater2.get().format(mDate);
        }

    }

    /**
     * 判断当前系统时间是否在 "GMT+08"东八区时间
     */
    public static boolean isInEasternEightZones() {
        boolean defaultVaule = true;
        if (TimeZone.getDefault() == TimeZone.getTimeZone("GMT+08"))
            defaultVaule = true;
        else
            defaultVaule = false;
        return defaultVaule;
    }

    /**
     * 根据不同时区，转换时间
     *
     * @param date    需要转换的时间
     * @param oldZone 原时区
     * @param newZone 目标时区
     * @return 转换后的时间，date为空时返回null
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        Date finalDate = null;
        if (date != null) {
            // For example, with the device at UTC, "12:00" parses as 12:00 UTC; oldZone UTC+8 and
            // newZone UTC give an offset of 8 hours, so the result is 04:00 UTC, the instant of
            // 12:00 in UTC+8.
            int timeOffset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
            finalDate = new Date(date.getTime() - timeOffset);
        }
        return finalDate;
    }

    public static String formatSeconds(long seconds) {

        // A negative count returns the text "null".
        if (seconds < 0)
            return "null";

        String ss = seconds + "秒";

        // The tests are strict, so 60 stays "60秒" and 3600 gives "60分0秒"; 125 gives "2分5秒".
        if (seconds > 60) {

            long _seconds = seconds % 60;

            long minutes = seconds / 60;

            ss = minutes + "分" + _seconds + "秒";
            if (minutes > 60) {

                long _minutes = minutes % 60;

                long hours = minutes / 60;

                String sss = hours + "小时" + _minutes + "分" + _seconds + "秒";

                long _hours = hours % 24;

                // Only whole days are shown as days alone, e.g. 86,400 gives "1天"; 86,401 gives
                // "1天0小时0分1秒" and 90,000 gives "1天1小时0分0秒".
                if (_hours == 0 && _minutes == 0 && _seconds == 0) { //若是整天数
                    ss = (hours / 24) + "天";
                } else if (hours >= 24) {
                    ss = (hours / 24) + "天" + _hours + "小时" + _minutes + "分" + _seconds + "秒";
                } else {
                    ss = sss;
                }


            }

        }
        return ss;
    }

}
