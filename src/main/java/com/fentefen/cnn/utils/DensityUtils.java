/*
 * Converts dp to pixels and reads the screen height from the context's display metrics.
 */
package com.fentefen.cnn.utils;

import android.content.Context;

/**
 * 尺寸工具
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 15 dp at density 2.75 is 41.25, giving
        // 41.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
