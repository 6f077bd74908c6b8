/*
 * Checks TimeUtils on relative post times from server-format strings made by ago(), on
 * calendar-day differences between two Calendars, and on millisecond counts shown as a count-down.
 */
package com.melvifen.by.mvvm.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Times on the screens of posts, comments and purchases ("3小时前"), the days left of a decoration ("剩余3天")
 * and a count-down ("01:02:05").
 */
public class TimeUtilsTest {

    /** A time the server writes, that many seconds ago. */
    private static String ago(long seconds) {
        // The default time zone and the yyyy-MM-dd HH:mm:ss pattern are used, so getWxtime parses
        // the string back to the same instant.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    /**
     * 90000 s is 25 hours, hence 1天前. 15 days give 2 weeks, 40 days give 1 month and 800 days give
     * 2 years. A time ahead of now reads 刚刚, and text that is not a date, or null, gives an empty
     * string.
     */
    @Test
    public void postTimesAreShownAsHowLongAgo() {
        assertEquals("刚刚", TimeUtils.getWxtime(ago(20)));
        assertEquals("5分钟前", TimeUtils.getWxtime(ago(5 * 60 + 10)));
        assertEquals("3小时前", TimeUtils.getWxtime(ago(3 * 3600 + 10)));
        assertEquals("1天前", TimeUtils.getWxtime(ago(90000)));
        assertEquals("2周前", TimeUtils.getWxtime(ago(15 * 86400)));
        assertEquals("1个月前", TimeUtils.getWxtime(ago(40 * 86400)));
        assertEquals("2年前", TimeUtils.getWxtime(ago(800L * 86400)));
        assertEquals("a clock ahead of the server's", "刚刚", TimeUtils.getWxtime(ago(-300)));
        assertEquals("", TimeUtils.getWxtime("昨天"));
        assertEquals("", TimeUtils.getWxtime(null));
    }

    /**
     * From 30 Dec 23:50 to 2 Jan 00:10 is about 48 hours, yet it counts 3 calendar days across the
     * year change. From 28 Feb to 1 Mar 2024 counts 2 because of 29 Feb.
     */
    @Test
    public void daysLeftCountCalendarDaysAcrossYears() {
        Calendar now = Calendar.getInstance();
        now.set(2023, Calendar.DECEMBER, 30, 23, 50, 0);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.JANUARY, 2, 0, 10, 0);
        assertEquals(3, TimeUtils.differentDays(now, end));
        now.set(2024, Calendar.FEBRUARY, 28, 8, 0, 0);
        end.set(2024, Calendar.MARCH, 1, 8, 0, 0);
        assertEquals("a leap year's February", 2, TimeUtils.differentDays(now, end));
    }

    /**
     * The argument is in milliseconds: 3725999 ms is 1 h 2 min 5.999 s, shown as 01:02:05 with the
     * fraction dropped, and 9000 is 9 s.
     */
    @Test
    public void countDownShowsHoursMinutesSeconds() {
        assertEquals("01:02:05", TimeUtils.secToTime(3725999));
        assertEquals("00:00:09", TimeUtils.secToTime(9000));
    }
}
