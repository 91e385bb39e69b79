/*
 * Tab for the centre button: the same layout as TabBarItem, but the icon is enlarged to a 36dp
 * square by replacing its layout params.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.fentefen.cnn.utils.DensityUtils;

/**
 * 底部导航中间的大圆形按钮(发布)
 */
public class TabBarRoundItem extends TabBarItem {

    public TabBarRoundItem(Context context) {
        super(context);
        int size = DensityUtils.dp2px(context, 36);
        iconIv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }
}
