/*
 * Assorted helpers: builds a unique OSS object name for an upload, toggles the verified badge on a
 * name TextView, and decides whether adverts go into case lists.
 */
package com.fentefen.cnn.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentefen.cnn.R;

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
        // Only the last extension is kept and a leading dot doesn't count, so .bashrc gets no
        // suffix and a.tar.gz keeps .gz.
        String suffix = dot > 0 ? name.substring(dot) : "";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // Removing the dashes leaves 32 hex characters; the day folder uses the device's default
        // time zone.
        return day + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    /**
     * 认证状态: 已认证(1)时名称右侧显示认证标记
     */
    public static void setCertificationStatus(Context context, int status, TextView textView) {
        Drawable mark = status == 1 ? ContextCompat.getDrawable(context, R.mipmap.icon_renzheng) : null;
        // Passing null for other statuses also removes a badge set earlier, which matters when the
        // TextView is reused.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mark, null);
    }

    /**
     * 案例列表中是否插入广告(审核模式不插入)
     */
    public static boolean insertAdvert() {
        return !AppReviewUtils.reviewing();
    }
}
