/*
 * Null-tolerant string helpers, including masking of names and phone numbers for display.
 */
package com.fentefen.cnn.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null转为空字符串
     */
    public static String security(String str) {
        return str == null ? "" : str;
    }

    /**
     * 姓名只留第一个字, 如 张三丰 → 张**
     */
    public static String getSafeName(String name) {
        if (isEmpty(name)) {
            return "";
        }
        // Every character after the first becomes one asterisk, so a two-character name gets one
        // asterisk and a one-character name none.
        StringBuilder safe = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            safe.append('*');
        }
        return safe.toString();
    }

    /**
     * 手机号隐藏中间四位, 如 138****0001
     */
    public static String getSafePhone(String phone) {
        // Each run of 11 digits keeps its first three and last four; strings without such a run
        // come back unchanged, and null gives an empty string.
        return security(phone).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
