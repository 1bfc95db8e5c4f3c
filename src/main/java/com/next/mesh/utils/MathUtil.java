/*
 * Parses decimal strings with BigDecimal, does a sum, difference, product or quotient, and returns
 * the result as a string rounded half-up. The scale differs per method: 0 for the two-operand sum
 * and difference, 2 for list sums and products, and 5 for quotients.
 */
package com.next.mesh.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class MathUtil {

    public static int aBiggerThanB(String a, String b) {
        // Returns -1, 0 or 1, and scale is ignored, so "1.0" against "1" gives 0.
        return new BigDecimal(a).compareTo(new BigDecimal(b));
    }

    public static String plusStr(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.add(bigDecimalB).setScale(0, RoundingMode.HALF_UP).toString();
    }

    public static String subtract(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.subtract(bigDecimalB).setScale(0, RoundingMode.HALF_UP).toString();
    }

    public static String plusStr(ArrayList<String> plusArr) {
        String strMoney = "0";
        BigDecimal bigDecimalA;
        for (String plusThis : plusArr) {
            bigDecimalA = new BigDecimal(plusThis);
            // Each partial sum is rounded to two places before the next addition, and an empty
            // list returns "0".
            strMoney = bigDecimalA.add(new BigDecimal(strMoney)).setScale(2, RoundingMode.HALF_UP).toString();
        }
        return strMoney;
    }

    public static String multipleStr(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.multiply(bigDecimalB).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String chuStr(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        // The quotient is rounded to five places, so 1 divided by 3 gives 0.33333, and a zero
        // divisor throws ArithmeticException.
        return bigDecimalA.divide(bigDecimalB, 5, RoundingMode.HALF_UP).setScale(5, RoundingMode.HALF_UP).toString();
    }

    //去掉末尾小数点为0的
    public static String formatDouble(String value) {
        if (value == null || value.equals("") || value.equals("null")) {
            return "";
        }
        double d = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
        // A whole value such as 3.00 prints as 3, while 2.50 becomes the double 2.5 and prints as
        // 2.5.
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }
}
