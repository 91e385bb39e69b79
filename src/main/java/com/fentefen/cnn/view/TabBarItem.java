/*
 * Bottom navigation tab built in code: a vertical, centred column holding a 24dp icon over an 11sp
 * title. initialize sets the two icon resources and the title and shows the unchecked state.
 * setChecked, the tab library's hook, swaps the icon and title colour and records the state with
 * setSelected. The colour setters read that state to repaint at once.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentefen.cnn.utils.DensityUtils;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航按钮: 图标+文字, 选中时换图标和文字颜色
 */
public class TabBarItem extends BaseTabItem {
    /**
     * Protected so that TabBarRoundItem can resize it.
     */
    protected final ImageView iconIv;
    private final TextView titleTv;
    private int drawable, checkedDrawable;
    private int textDefaultColor, textCheckedColor;

    public TabBarItem(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 4);
        layout.setPadding(0, padding, 0, padding);
        iconIv = new ImageView(context);
        int size = DensityUtils.dp2px(context, 24);
        layout.addView(iconIv, new LinearLayout.LayoutParams(size, size));
        titleTv = new TextView(context);
        titleTv.setTextSize(11);
        titleTv.setGravity(Gravity.CENTER);
        layout.addView(titleTv);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Colours still at 0 are fully transparent, so both text colours must be set for the title to
     * be visible. They may be set before or after this call.
     */
    public void initialize(int drawable, int checkedDrawable, String title) {
        this.drawable = drawable;
        this.checkedDrawable = checkedDrawable;
        titleTv.setText(title);
        setChecked(false);
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        // Repaints only when the tab is unchecked; while it is selected, the checked colour stays
        // shown.
        titleTv.setTextColor(isSelected() ? textCheckedColor : color);
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        titleTv.setTextColor(isSelected() ? color : textDefaultColor);
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
        iconIv.setImageResource(checked ? checkedDrawable : drawable);
        titleTv.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }
}
