/*
 * String helpers: take the first comma-separated item, join lists with a separator, shorten large
 * counts with the 万 or 亿 unit, clean up a file name whose CJK characters are Base64-encoded, and
 * trim the year from dates in the current year.
 */
package com.p.component_base.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 数字进行的单位换算的临界值，超过以此数的进行万相除，否者不变.
     */
    private static final int MIN_NUM_UNIT_VALUE = 9999;

    /**
     * Returns the text before the first comma, so "a,b" gives "a" and ",b" gives "". A null or
     * empty string, or one without a comma, is returned unchanged.
     */
    public static String GetFirstString(String str) {
        if (!TextUtils.isEmpty(str) && str.contains(",")) {
            String[] s = str.split(",", -1);
            return s[0];
        }
        return str;
    }

    /**
     * list转成string
     *
     * @param data
     * @return
     */
    public static String List2String(List<String> data) {
        StringBuilder sb = new StringBuilder();
        if (data != null && !data.isEmpty()) {
            for (String s : data) {
                sb.append(s);
                sb.append(",");
            }
            // Removes only the last trailing comma. For example, ["a","b"] becomes "a,b", and an
            // empty or null list gives "".
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } else {
            return "";
        }
    }

    public static String List2StringGift(List<String> data) {
        StringBuilder sb = new StringBuilder();
        if (data != null && !data.isEmpty()) {
            for (String s : data) {
                sb.append(s);
                // The separator is backspace, comma, backspace. The substring cuts off the last
                // three characters, which are that trailing separator, so ["x","y"] gives
                // "x\b,\by".
                sb.append("\b,\b");
            }
            return sb.substring(0,sb.length() - 3);
        } else {
            return "";
        }
    }

    /**
     * 数字格式化
     *
     * @param num 数字
     * @return String 返回字符串
     */
    public static String getNumUnit(double num) {
        String i = String.valueOf(num);
        if (num <= MIN_NUM_UNIT_VALUE) {
            return BigDecimalUtils.round(i, 0);
        } else {
            if (num >= 100000000) {
                return BigDecimalUtils.div(String.valueOf(num), "100000000", 1) + "亿";
            } else {
                return BigDecimalUtils.div(String.valueOf(num), "10000", 1) + "万";
            }
        }
    }

    /**
     * 数字格式化
     *
     * @param num 数字
     * @return String 返回字符串
     */
    public static String getNumUnit(String num) {
        // Non-numeric text throws NumberFormatException, and null throws before any formatting
        // happens.
        double i = Double.parseDouble(num);
        return getNumUnit(i);
    }


    /**
     * 汉子转 Base64
     *
     * @param text
     * @return
     */
    public static String hanzi2base64(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        final StringBuilder stringBuilder = new StringBuilder(text);
        // split("") yields one string per char. Each CJK character in U+4E00 to U+9FA5 is replaced
        // by the Base64 of its bytes in the platform's default charset. indexOf finds the first
        // copy of that character still in the builder. Base64 output is ASCII, so a repeated
        // character is matched at its next unreplaced position.
        String[] split = stringBuilder.toString().split("");
        for (String s : split) {
            if (Pattern.matches("[\\u4E00-\\u9FA5]", s)) {
                String data = Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
                int i = stringBuilder.indexOf(s);
                stringBuilder.replace(i, i + 1, data);
            }
        }

        // Everything from the last dot on is kept as is. Text without a dot (a file name with no
        // extension) keeps nothing as is: all of it is cleaned below.
        int lastIndexOf = stringBuilder.lastIndexOf(".");
        if (lastIndexOf < 0) lastIndexOf = stringBuilder.length();
        String substring = stringBuilder.substring(lastIndexOf, stringBuilder.length());
        String substring1 = stringBuilder.substring(0, lastIndexOf);
        // Newlines, punctuation, separators and symbols are stripped from the part before the last
        // dot, and that part is then lower-cased. This also removes the line break that
        // Base64.DEFAULT adds, and any '+', '/' or '=' from the encoding, but only in that part.
        String replaceAll = substring1.replaceAll("\n|\\p{P}|\\p{Z}|\\p{S}", "");

        String str = replaceAll.toLowerCase();
        return str + substring;

    }

    /**
     * A plain substring test for the current four-digit year, so the year can appear anywhere in
     * the text. Null gives false.
     */
    public static boolean thisYear(String item) {
        String year = Calendar.getInstance().get(Calendar.YEAR) + "";
        if (item != null) {
            return item.contains(year);
        }
        return false;
    }

    public static String splitDate(String createTime) {
        if (createTime == null) return "";
        // In the current year, the first five characters are dropped. For a value shaped
        // "YYYY-MM-DD hh:mm" that leaves "MM-DD hh:mm". Other years, and strings of six chars or
        // fewer, are returned as is.
        if (thisYear(createTime) && createTime.length() > 6) {
            return createTime.substring(5);
        }
        return createTime;
    }
}
