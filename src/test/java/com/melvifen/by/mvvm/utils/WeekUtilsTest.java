package com.melvifen.by.mvvm.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 陪玩技能的接单时间: the week string a companion sets is shown as days, ranges or "每天". */
public class WeekUtilsTest {

    @Test
    public void showsRangesListsAndEveryDay() {
        assertEquals("周一至周三", WeekUtils.toWeek("1110000"));
        assertEquals("周一,周三,周五", WeekUtils.toWeek("1010100"));
        assertEquals("周一,周日", WeekUtils.toWeek("1000001"));
        assertEquals("周六", WeekUtils.toWeek("0000010"));
        assertEquals("每天", WeekUtils.toWeek("1111111"));
        assertEquals("", WeekUtils.toWeek("0000000"));
    }
}
