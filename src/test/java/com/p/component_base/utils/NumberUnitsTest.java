package com.p.component_base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Counts on the screens (room heat, glamour and wealth values) are shortened to 万 / 亿 with one decimal,
 * cut not rounded; the experience still needed for the next level is shown with two decimals.
 * An uploaded file's name is cleaned before it is sent, with or without an extension.
 */
public class NumberUnitsTest {

    @Test
    public void bigCountsAreShownIn10kAnd100m() {
        assertEquals("9999", StringUtils.getNumUnit(9999));
        assertEquals("1.0万", StringUtils.getNumUnit(10000));
        assertEquals("1.2万", StringUtils.getNumUnit(12999));
        assertEquals("1.2亿", StringUtils.getNumUnit("123456789"));
        assertEquals("the server's decimals are rounded below 10000", "521", StringUtils.getNumUnit("520.5"));
    }

    @Test
    public void experienceToTheNextLevel() {
        assertEquals("150.50", BigDecimalUtils.sub(String.valueOf(400.0f), String.valueOf(249.5f), 2));
        assertEquals("no binary noise", "0.10", BigDecimalUtils.sub("0.3", "0.2", 2));
        assertEquals("-123", BigDecimalUtils.sub("1", "2", -1));
    }

    @Test
    public void anUploadedFileNameWithoutADotIsCleanedWhole() {
        assertEquals("ab.PNG", StringUtils.hanzi2base64("A b.PNG"));
        assertEquals("voice1", StringUtils.hanzi2base64("Voice 1"));
    }
}
