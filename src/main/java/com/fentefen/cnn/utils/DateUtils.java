/*
 * Formats second-based timestamp strings as dates in the pattern the caller supplies.
 */
package com.fentefen.cnn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 秒级时间戳按format格式化, 空或非数字时返回""
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (StringUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // Seconds are multiplied by 1000 for Date's milliseconds, so "90" becomes 90000 ms
            // after the epoch; an invalid pattern throws, since only NumberFormatException is
            // caught.
            return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
