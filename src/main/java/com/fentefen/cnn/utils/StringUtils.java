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
}
