/*
 * Turns a weekday selection string into a Chinese label. Each character from index 0 (Monday) to 6
 * (Sunday) marks its day as selected unless it is '0'. All seven selected gives 每天, none gives an
 * empty string, and one gives that day's name. A consecutive run gives first至last, and any other
 * selection gives a comma-separated list.
 */
package com.melvifen.by.mvvm.utils;

import com.melvifen.by.mvvm.bean.ModifyWeekBean;

import java.util.ArrayList;
import java.util.List;

public class WeekUtils {

    public static String toWeek(String week) {
        String showWeekStr = "";
        //把每周改成 周1 周2....
        List<ModifyWeekBean> modifyWeekBeans = new ArrayList<>();
        // week must be non-null; positions past index 6 get a bean but no day name from the
        // switch.
        for (int i = 0; i < week.length(); i++) {
            // order starts at 1, which lets preSelectOrder use 0 to mean no earlier selected day.
            ModifyWeekBean modifyWeekBean = new ModifyWeekBean("", false, i + 1);
            if ('0' == week.charAt(i)) {
                modifyWeekBean.isSelect = false;
            } else {
                modifyWeekBean.isSelect = true;
            }
            switch (i) {
                case 0:
                    modifyWeekBean.week = "周一";
                    break;
                case 1:
                    modifyWeekBean.week = "周二";
                    break;
                case 2:
                    modifyWeekBean.week = "周三";
                    break;
                case 3:
                    modifyWeekBean.week = "周四";
                    break;
                case 4:
                    modifyWeekBean.week = "周五";
                    break;
                case 5:
                    modifyWeekBean.week = "周六";
                    break;
                case 6:
                    modifyWeekBean.week = "周日";
                    break;
            }
            modifyWeekBeans.add(modifyWeekBean);
        }
        //判断   全选显示为每天 连着用至  不连着用，隔开
        //被选中的是否全部连着
        boolean isEveryDays = true;
        String switchStr = "";
        //上一次被选中的是第多少天
        int preSelectOrder = 0;
        List<ModifyWeekBean> realShowWeek = new ArrayList<>();
        int selectNum = 0;
        for (ModifyWeekBean modifyWeekBean : modifyWeekBeans) {
            if (modifyWeekBean.isSelect) {
                selectNum++;
                realShowWeek.add(modifyWeekBean);
                switchStr = switchStr + "1";
            } else {
                switchStr = switchStr + "0";
            }
        }
        if (selectNum == 7) {
            showWeekStr = "每天";
        } else if (selectNum == 0) {
            showWeekStr = "";
        } else {
            //只选中一天
            if (realShowWeek.size() == 1) {
                showWeekStr = realShowWeek.get(0).week;
            } else {
                for (int j = 0; j < realShowWeek.size(); j++) {
                    ModifyWeekBean modifyWeekBean = realShowWeek.get(j);
                    // Any gap between successive selected orders clears isEveryDays. For example,
                    // 1010000 gives 周一,周三, while 0111000 becomes 周二至周四. Monday and Sunday are not
                    // adjacent here, so 1000001 gives 周一,周日.
                    if (preSelectOrder == 0) {
                        preSelectOrder = modifyWeekBean.order;
                    } else if (preSelectOrder + 1 == modifyWeekBean.order) {
                        preSelectOrder = modifyWeekBean.order;
                    } else {
                        preSelectOrder = modifyWeekBean.order;
                        isEveryDays = false;
                    }
                    showWeekStr = showWeekStr + modifyWeekBean.week + ",";
                }
                // Drops the trailing comma; the joined list is kept only when the selected days
                // are not all consecutive.
                showWeekStr = showWeekStr.substring(0, showWeekStr.length() - 1);
                //如果连着  那么显示的时候只要显示 周几至周几
                if (isEveryDays) {
                    showWeekStr = realShowWeek.get(0).week + "至" +
                            realShowWeek.get(realShowWeek.size() - 1).week;
                }
            }
        }
        return showWeekStr;
    }
}
