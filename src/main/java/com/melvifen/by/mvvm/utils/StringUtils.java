/*
 * Formats counts for display by abbreviating large values with a k or M suffix, and shortens text
 * by cutting it and adding an ellipsis.
 */
package com.melvifen.by.mvvm.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {
    private static DecimalFormat decimalFormat = new DecimalFormat("#.0");
    private static DecimalFormat integerFormat = new DecimalFormat("#");

    public static String doubleToK(double number) {
        if (number >= 100000) {
            // The division keeps the fraction here, so 123456.0 prints 123.5k; below the
            // threshold, the int cast drops the fraction.
            return decimalFormat.format(number / 1000) + "k";
        } else {
            return (int) number + "";
        }
    }

    public static String intToK(int number) {
        if (number >= 100000) {
            // Integer division happens before formatting, so 123456 becomes 123 and prints 123.0k.
            return decimalFormat.format(number / 1000) + "k";
        } else {
            return number + "";
        }
    }

    public static String intToKToInt(int number) {
        if (number >= 10000000) {
            return integerFormat.format(number / 1000000) + "M";
        } else if (number >= 100000) {
            return integerFormat.format(number / 1000) + "k";
        } else {
            return number + "";
        }
    }

    public static String stringSub(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Text of exactly maxLength characters is not returned as is; it is cut to the same length
        // and gets ... appended.
        if (text.length() < maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    public static String stringSub(String text) {
        return stringSub(text, 7);
    }

}
