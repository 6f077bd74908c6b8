package com.p.component_base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Post and comment times: the server writes Beijing time, a phone elsewhere shows them in its own zone.
 */
public class DateUtilsTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static String beijing(Date time, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return f.format(time);
    }

    @Test
    public void beijingTimesAreShownInThePhonesZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("刚刚", DateUtils.getTimeFormatText(beijing(new Date(), "yyyy-MM-dd HH:mm:ss")));
        assertEquals("5天前", DateUtils.getTimeFormatText(
                beijing(new Date(System.currentTimeMillis() - 5 * DateUtils.day), "yyyy-MM-dd HH:mm:ss")));

        // 03:00 in Beijing 40 days ago is 19:00 of the day before in London
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        day.add(Calendar.DAY_OF_YEAR, -40);
        String date = beijing(day.getTime(), "yyyy-MM-dd");
        day.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals(beijing(day.getTime(), "yyyy-MM-dd"), DateUtils.getTimeFormatText(date + " 03:00:00"));
    }

    @Test
    public void durationsOfADayAndMoreKeepTheirMinutesAndSeconds() {
        // the live rooms log a mute's length so
        assertEquals("1天", DateUtils.formatSeconds(86_400));
        assertEquals("1天0小时59分59秒", DateUtils.formatSeconds(89_999));     // nearly 25 hours
        assertEquals("1天1小时0分0秒", DateUtils.formatSeconds(90_000));
    }
}
