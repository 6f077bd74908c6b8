package com.melvifen.by.mvvm.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Counts from 100000 on are shown in k (and in M from ten million); long names are cut with "...". */
public class ShortTextTest {

    @Test
    public void bigCountsAreShownInKAndM() {
        assertEquals("99999", StringUtils.intToK(99999));
        assertEquals("250.0k", StringUtils.intToK(250000));
        assertEquals("123.5k", StringUtils.doubleToK(123456));
        assertEquals("99999", StringUtils.doubleToK(99999.9));
        assertEquals("234k", StringUtils.intToKToInt(234567));
        assertEquals("12M", StringUtils.intToKToInt(12345678));
    }

    @Test
    public void longNamesAreCut() {
        assertEquals("小月亮", StringUtils.stringSub("小月亮"));
        assertEquals("一二三四五六七...", StringUtils.stringSub("一二三四五六七八九"));
        assertEquals("", StringUtils.stringSub(null));
    }
}
