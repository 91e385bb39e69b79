/*
 * Reads a stored review-mode flag from default MMKV on each call; it is false when unset.
 */
package com.fentefen.cnn.utils;

import com.tencent.mmkv.MMKV;

/**
 * 应用市场审核模式: 本地标记, 未设置时关闭
 */
public class AppReviewUtils {

    public static boolean reviewing() {
        return MMKV.defaultMMKV().decodeBool("dayu_app_review_flag", false);
    }
}
