/*
 * Turns numbers and numeric strings into display text: counts of 10000 or more become one-decimal
 * 万 units, floats lose trailing zero decimals, integer strings become kilometres with one decimal,
 * and formatPositiveInteger checks and parses text. Bad input gives -1, "" or "0km" where handled.
 */
package com.ym.base.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

    /**
     * 转换数字 ，缩略法（1.0万）
     *
     * @param num 数字
     * @return 新数字
     */
    public static String formatNumberToAbbreviation(long num) {
        // Values under 10000, negatives included, come back unchanged.
        if (num < 10000) {
            return String.valueOf(num);
        }
        DecimalFormat df = new DecimalFormat(".0");
        // Example: 12345 gives 1.2345, which the ".0" pattern prints as "1.2万".
        double d = num * 1.0 / 10000;
        String decimal = df.format(d);
        return decimal + "万";
    }

    /**
     * 验证是否是正整数，是正整数则返回其值，不是则返回-1
     *
     * @param str str
     * @return int
     */
    public static int formatPositiveInteger(String str) {
        // Accepts an optional '+' then a digit 1-9 and more digits, so "0", "-3" and "007" all
        // give -1.
        Pattern pattern = Pattern.compile("^\\+?[1-9]\\d*$"); // 匹配的模式
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return -1;
        } else {
            try {
                // Text that matches but is too big for int, such as "3000000000", also gives -1.
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /**
     * 转换数字 ，缩略法（1.0万）
     *
     * @param num 数字
     * @return 新数字
     */
    public static String formatNumberToAbbreviation(String num) {
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        // Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(num);
        double d = bigDecimal.doubleValue();
        if (d >= 10000) {
            DecimalFormat df = new DecimalFormat(".0");
            String decimal = df.format(d / 10000);
            return decimal + "万";
        } else {
            // Below 10000 the fraction is cut off: "12.7" gives "12".
            return String.valueOf(bigDecimal.intValue());
        }
    }

    /**
     * 1.2 -->  1.2, 1.20 --> 1.2, 0.11 --> 0.11
     */
    public static String getFloatValue(String value) {
        return getFloatValue(Float.valueOf(value));
    }

    public static String getFloatValue(float value) {
        Float v = value;
        //以浮点形式去计算1.2 - 1.0，结果却是0.1999999,所以需要将浮点数*100 (11.99999)再四舍五入到整形，求出浮点数小数点后两位数的值
        int i = Math.round((v - v.intValue()) * 100);
        if (i % 100 == 0) {
            return String.format("%.0f", v);
        } else if (i%10 == 0) {
            return String.format("%.1f", v);
        } else {
            return String.format("%.2f", v);
        }
    }

    public static String getDistance(String distance) {
        int dis = 0;
        try {
            dis = Integer.parseInt(distance);
        } catch (Exception e) {
            return "0km";
        }
        // Rounds to tenths of a thousand: 1234 gives 12.34, rounded to 12, then "1.2km"; 1250
        // rounds half up to "1.3km".
        return String.format(Locale.getDefault(), "%skm", Math.round(dis / 100.0) / 10.0f);
    }
}
