package com.fentefen.cnn.utils;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 路径中的文件名(不带后缀), 例如 /a/b/logo.png -> logo
     */
    public static String getFileName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
