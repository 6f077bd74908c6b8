/*
 * Checks DateUtils.convertTimeToFormat against times built from the current clock, so every case
 * is relative to when the test runs.
 */
package com.melvifen.by.mvp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** The time beside each gift given in a room: minutes ago, "昨天 HH:mm", or the date of an earlier year. */
public class DateUtilsTest {

    /**
     * Under a minute ago, and a time in the future, both read 刚刚. 12 minutes and half a second ago
     * reads 12分钟前, so the part of a minute is dropped. 12:05 yesterday shows 昨天 12:05, and a date
     * in 2020 shows only yyyy-MM-dd.
     */
    @Test
    public void giftTimesAreShownByHowLongAgo() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.convertTimeToFormat(now - 30 * 1000L));
        assertEquals("a clock ahead", "刚刚", DateUtils.convertTimeToFormat(now + 60 * 1000L));
        assertEquals("12分钟前", DateUtils.convertTimeToFormat(now - 12 * 60 * 1000L - 500));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        yesterday.set(Calendar.MINUTE, 5);
        assertEquals("昨天 12:05", DateUtils.convertTimeToFormat(yesterday.getTimeInMillis()));

        Calendar earlier = Calendar.getInstance();
        earlier.set(2020, Calendar.MAY, 6, 7, 8, 0);
        assertEquals("2020-05-06", DateUtils.convertTimeToFormat(earlier.getTimeInMillis()));
    }
}
