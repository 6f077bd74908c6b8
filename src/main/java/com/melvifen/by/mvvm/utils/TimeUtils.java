/*
 * Static time helpers: a milliseconds-to-hh:mm:ss formatter, zero-padding, today's date in Chinese
 * year-month-day form, and a relative "time ago" label built on dateToStamp. differentDays counts
 * calendar days between two Calendars. All parsing and formatting use SimpleDateFormat in the
 * device's default time zone.
 */
package com.melvifen.by.mvvm.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 毫秒转为 时:分:秒，每段补足两位
     */
    public static String secToTime(int time) {
        String timeStr;
        // Example: 3725000 ms is 3725 s, which gives 01:02:05. Hours are not wrapped at 24, and
        // they print three digits once they reach 100.
        int secondTemp = time / 1000;
        long hour = secondTemp / 3600;
        if (hour != 0) {
            if (hour < 10) {
                timeStr = "0" + hour + ":";
            } else {
                timeStr = hour + ":";
            }
        } else {
            timeStr = "00:";
        }
        long minute = secondTemp / 60 % 60;
        if (minute < 10) {
            timeStr = timeStr + "0" + minute + ":";
        } else {
            timeStr = timeStr + minute + ":";
        }
        long second = secondTemp % 60;
        if (second < 10) {
            return timeStr + "0" + second;
        } else {
            return timeStr + second;
        }
    }

    public static String unitFormat(int i) {
        String retStr;
        // Only 0 to 9 are padded; negatives and larger values print unchanged, so -5 stays -5.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    public static String today() {
        String date;
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date d1 = new Date(now);
        date = format.format(d1);
        return date;
    }


    public static String getWxtime(String paramLong) {
        String str = "";
        if (TextUtils.isEmpty(paramLong)) {
            return str;
        }
        try {
            // The elapsed seconds pick the largest unit that fits, counting a year as 365 days and
            // a month as 30. For example, 90000 s fails the week test and gives 1天前. A future
            // time, or less than a minute, shows 刚刚.
            long l = dateToStamp(paramLong);
            long l1 = new Date().getTime();
            l = (l1 - l) / 1000L;
            if (l <= 0L) {
                str = "刚刚";
            } else if (l / 31536000L > 0L) //一年
            {
                str = l / 31536000L + "年前";
            } else if (l / 2592000L > 0L) //一个月
            {
                str = l / 2592000L + "个月前";
            } else if (l / 604800L > 0L) //一周
            {
                str = l / 604800L + "周前";
            } else if (l / 86400L > 0L) //一天
            {
                str = l / 86400L + "天前";
            } else if (l / 3600L > 0L) //小时
            {
                str = l / 3600L + "小时前";
            } else if (l / 60L > 0L) //分钟
            {
                str = l / 60L + "分钟前";
            } else {
                str = "刚刚";
            }
            return str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static long dateToStamp(String timeStr) throws ParseException {
        // The input must match this pattern; the result is epoch milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date data = dateFormat.parse(timeStr);
        long dataTimeLong = data.getTime();
        String dateString = String.valueOf(dataTimeLong);
        return dataTimeLong;
    }

    public static int differentDays(Calendar cal1, Calendar cal2) {
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2){  //不是同一年
            int timeDistance = 0 ;
            // Adds the length of each full year from year1 up to but not including year2, so the
            // loop runs only when year1 is earlier. For example, day 360 of a non-leap year to day
            // 5 of the next year gives 365 + (5 - 360) = 10.
            for(int i = year1 ; i < year2 ; i ++){
                if(i % 4 == 0 && i % 100 != 0 || i % 400 == 0){  //闰年
                    timeDistance += 366;
                }
                else{  //不是闰年
                    timeDistance += 365;
                }
            }
            timeDistance += (day2 - day1) ;
            return timeDistance ;
        }
        else{  //同年
            System.out.println("判断day2 - day1 : " + (day2-day1)) ;
            return day2 - day1;
        }
    }
}
