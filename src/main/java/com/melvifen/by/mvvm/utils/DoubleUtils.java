/*
 * Arithmetic on doubles routed through BigDecimal.valueOf, which uses each double's shortest
 * decimal string. For example, add(0.1, 0.2) returns 0.3 rather than 0.30000000000000004; results
 * are converted back to double.
 */
package com.melvifen.by.mvvm.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 许愿值、概率这类小数的精确运算（BigDecimal），以及去掉末尾 0 的显示。
 */
public class DoubleUtils {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，四舍五入保留 scale 位小数；除数为 0 时得 0
     */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        // A negative scale is clamped to 0. div(10, 3, 2) gives 3.33, and div(2, 3, 0) rounds 0.67
        // up to 1.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Same behaviour as div, including 0 for a zero divisor.
     */
    public static double division(double v1, double v2, int scale) {
        return div(v1, v2, scale);
    }

    /**
     * 12.50 显示为 "12.5"，3.0 显示为 "3"
     */
    public static String showDoubleValue(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
        // toPlainString avoids exponent form: stripping 100.0 yields 1E+2 internally, but it
        // prints "100".
        return decimal.toPlainString();
    }
}
