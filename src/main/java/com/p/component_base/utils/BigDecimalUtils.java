package com.p.component_base.utils;

import java.math.BigDecimal;

/**
 * 自定义BigDecimal工具类
 */
public class BigDecimalUtils {

    /**
     * 保留位数下限，小于该值返回ERROR_CODE
     */
    private static final int MIN_SCALE = 0;

    /**
     * 出错标志位
     */
    private static final String ERROR_CODE="-123";

    /**
     * 提供精确的加法运算。
     *
     * @param num1  被加数
     * @param num2  加数
     * @param scale 保留scale 位小数
     * @return 两个参数的和
     */
    public static String add(String num1, String num2,int scale) {
        // A negative scale returns the string "-123" instead of throwing. That string is itself a
        // valid number, so callers must compare against it explicitly.
        if (scale < MIN_SCALE) {
            return ERROR_CODE;
        }
        // Inputs must be plain decimal strings; malformed text makes new BigDecimal throw
        // NumberFormatException.
        BigDecimal en1 = new BigDecimal(num1);
        BigDecimal en2 = new BigDecimal(num2);
        // HALF_UP rounds ties away from zero, e.g. add("1.005", "0", 2) gives "1.01" and
        // add("-1.005", "0", 2) gives "-1.01".
        return en1.add(en2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的减法运算
     *
     * @param num1  被减数
     * @param num2  减数
     * @param scale 保留scale 位小数
     * @return 两个参数的差
     */
    public static String sub(String num1, String num2,int scale) {
        if (scale < MIN_SCALE) {
            return ERROR_CODE;
        }
        BigDecimal en1 = new BigDecimal(num1);
        BigDecimal en2 = new BigDecimal(num2);
        return en1.subtract(en2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的乘法运算
     *
     * @param num1  被乘数
     * @param num2  乘数
     * @param scale 保留scale 位小数
     * @return 两个参数的积
     */
    public static String mul(String num1, String num2,int scale) {
        if (scale < MIN_SCALE) {
            return ERROR_CODE;
        }
        BigDecimal en1 = new BigDecimal(num1);
        BigDecimal en2 = new BigDecimal(num2);
        return en1.multiply(en2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的除法运算，多余的位数直接舍去
     *
     * @param num1  被除数
     * @param num2  除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String div(String num1, String num2, int scale) {
        if (scale < MIN_SCALE) {
            return ERROR_CODE;
        }
        BigDecimal en1 = new BigDecimal(num1);
        BigDecimal en2 = new BigDecimal(num2);
        // ROUND_DOWN truncates toward zero, e.g. div("2", "3", 2) gives "0.66" and div("-2", "3",
        // 2) gives "-0.66". A zero divisor throws ArithmeticException.
        return en1.divide(en2, scale, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 提供精确的小数位四舍五入处理
     *
     * @param v     需要四舍五入的数字
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 四舍五入后的结果
     */

    public static double round(double v, int scale) {
        if (scale < MIN_SCALE) {
            return -123.0;
        }
        // Going through Double.toString rounds the printed value, so round(2.675, 2) gives 2.68.
        // new BigDecimal(2.675) would hold the binary value just below it and give 2.67.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String round(String num, int scale) {
        if (scale < MIN_SCALE) {
            return ERROR_CODE;
        }
        BigDecimal en1 = new BigDecimal(num);
        return en1.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 返回两个数相除的余数
     */
    public static String remainder(String num1, String num2, int scale) {
        if (scale < MIN_SCALE) {
            return ERROR_CODE;
        }
        BigDecimal en1 = new BigDecimal(num1);
        BigDecimal en2 = new BigDecimal(num2);
        // The sign of the remainder follows the dividend, e.g. remainder("-7", "3", 0) gives "-1".
        return en1.remainder(en2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 格式化大浮点数
     */
    public static String format(String num) {
        // toString may use exponent notation, e.g. "0.0000001" becomes "1E-7" and "1E+3" stays
        // "1E+3".
        return new BigDecimal(num).toString();
    }

    /**
     * 比较数值A是否大于B
     */
    public static boolean compare(String A, String B) {
        BigDecimal enA = new BigDecimal(A);
        BigDecimal enB = new BigDecimal(B);
        // compareTo ignores scale, so compare("2.0", "2") is false. Equal values never count as
        // greater.
        int result = enA.compareTo(enB);
        return result > 0;
    }
}
