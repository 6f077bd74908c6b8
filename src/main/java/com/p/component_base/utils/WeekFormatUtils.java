/*
 * Converts between Chinese weekday names and a seven-character 0/1 string with Monday first.
 * getWeek2HttpString adds the chosen names into the instance's selection list and encodes them.
 * httpString2Week decodes the first seven characters back into names. getInstance returns a new
 * object each time, so each one starts with empty lists.
 */
package com.p.component_base.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WeekFormatUtils {

    private List<String> mDates = new ArrayList<>();
    private List<String> mSelectDates = new ArrayList<>();

    public static WeekFormatUtils getInstance() {
        return new WeekFormatUtils();
    }

    /**
     * 获取 1101110
     *
     * @param list
     * @return
     */
    public String getWeek2HttpString(List<String> list) {
        // Selections are added to whatever this instance already holds, not replaced.
        LogUtils.ob("Week2Http", list);
        mSelectDates.addAll(list);
        return week2HttpString();
    }

    /**
     * @param str
     * @return 周一至周日, 周一, 暂不接单
     */
    //工作日
    public String httpString2Week(String str) {
        String[] split = str.split("\\|");
        // str shorter than 7 chars gives null. Anything after the first 7 chars is
        // ignored.
        if (str.length() < 7) return null;
        String substring = str.substring(0, 7);
        LogUtils.e("WeekFormatUtils", substring);
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(substring)) return null;

        // All ones gives "周一至周日" and all zeros gives "暂不接单". Otherwise each '1' adds that day's
        // name plus a tab, with index 0 as Monday. For example, "1010000" gives "周一\t周三\t" with
        // the trailing tab kept. Any character other than '1' counts as off.
        if (TextUtils.equals("1111111", substring)) return "周一至周日";
        if (TextUtils.equals("0000000", substring)) return "暂不接单";

        for (int i = 0; i < substring.length(); i++) {
            char c = substring.charAt(i);
            switch (i) {
                case 0:
                    if (c == '1') builder.append("周一\t");
                    break;
                case 1:
                    if (c == '1') builder.append("周二\t");
                    break;
                case 2:
                    if (c == '1') builder.append("周三\t");
                    break;
                case 3:
                    if (c == '1') builder.append("周四\t");
                    break;
                case 4:
                    if (c == '1') builder.append("周五\t");
                    break;
                case 5:
                    if (c == '1') builder.append("周六\t");
                    break;
                case 6:
                    if (c == '1') builder.append("周日\t");
                    break;
                default:
                    break;
            }
        }

        return builder.toString();
    }

    /**
     * The "每天" entry comes first. If it is selected, the result is "1111111" and the loop stops.
     * If not, it adds no digit, and the seven days add one digit each. For example, ["周一","周日"]
     * gives "1000001". Names must match exactly to count.
     */
    private String week2HttpString() {
        StringBuilder builder = new StringBuilder();
        mDates.add("每天");
        mDates.add("周一");
        mDates.add("周二");
        mDates.add("周三");
        mDates.add("周四");
        mDates.add("周五");
        mDates.add("周六");
        mDates.add("周日");
        for (String date : mDates) {
            //拿每一个日期和索引为0的字符串比较
            if (!TextUtils.equals(mDates.get(0), date)) {
                if (mSelectDates.contains(date)) {
                    builder.append("1");
                } else {
                    builder.append("0");
                }
            } else {
                if (mSelectDates.contains(date)) {
                    builder.append("1111111");
                    break;
                }
            }
        }

        return builder.toString();
    }

    /**
     * Joins without a separator, so ["周一","周二"] gives "周一周二" and an empty list gives "".
     */
    public String weekStr(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
