package com.fentefen.cnn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 杂项工具
 */
public class MyUtils {

    /**
     * 上传文件在OSS的对象名: 日期目录/随机名+原后缀, 例如 20261217/3f2a...c1.png
     */
    public static String getOSSObjectName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String suffix = dot > 0 ? name.substring(dot) : "";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return day + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
    }
}
