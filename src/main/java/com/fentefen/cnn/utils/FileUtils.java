/*
 * Extracts the last segment of a slash-separated path, with or without its extension.
 */
package com.fentefen.cnn.utils;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 路径中的文件名(不带后缀), 例如 /a/b/logo.png -> logo
     */
    public static String getFileName(String path) {
        String name = getFileNameWithSuffix(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot whole, e.g. /a/.env gives .env.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 路径中带后缀的文件名, 例如 /a/b/logo.png -> logo.png
     */
    public static String getFileNameWithSuffix(String path) {
        // With no slash lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
