/*
 * A vertical layout with a row of equal-width tab labels above a content area; tapping a tab shows
 * its popup view over the content with a dimming mask, and tapping the same tab again or the mask
 * hides it. The content area is a FrameLayout stacking the content, the mask and the popup holder
 * in that order, so mask and popup draw above the content. currentTab holds the open tab index, or
 * -1 when closed, and tab colours, popup visibility and setTabText all follow it. setDropDownMenu
 * must run once to build the tabs and views before any tab can open.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentefen.cnn.R;
import com.fentefen.cnn.utils.DensityUtils;

import java.util.List;

/**
 * 下拉筛选菜单: 一行标签, 点击标签在内容上方展开对应的筛选视图, 再次点击或点遮罩收起
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabLayout;
    private final FrameLayout containerView;
    private final FrameLayout popupLayout;
    private final View maskView;
    /**
     * -1 means no menu is open; otherwise it is both the tab index and the popup child index.
     */
    private int currentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setBackgroundColor(Color.WHITE);
        // The tab row is a fixed 44 dp tall; the content area below takes the rest.
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 44)));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        // Semi-transparent black (alpha 0x88) that dims the content while a popup is open.
        maskView.setBackgroundColor(0x88000000);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Holds every popup view; only the one matching the open tab is visible.
        popupLayout = new FrameLayout(context);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_1));
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open tab again closes the menu; any other tab switches straight
                    // to its own popup.
                    if (currentTab == index) {
                        closeMenu();
                    } else {
                        openMenu(index);
                    }
                }
            });
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Index 0 puts the content at the bottom of the stack, under the mask and popup holder
        // added next.
        containerView.addView(contentView, 0);
        // maskView and popupLayout are created once in the constructor, so this method can run
        // only once; a second call would add views that already have a parent.
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        containerView.addView(popupLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Popups are matched to tabs by position, so the i-th popup belongs to the i-th tab;
        // openMenu reads the tab at each popup index, so there can be no more popups than tabs.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupLayout.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Starts closed: mask and popup holder hidden and currentTab at -1.
        closeMenu();
    }

    private void openMenu(int index) {
        // Only the chosen popup becomes visible and its tab is highlighted, while every other tab
        // gets the normal colour back.
        currentTab = index;
        for (int i = 0; i < popupLayout.getChildCount(); i++) {
            popupLayout.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.color_text_6 : R.color.color_text_1));
        }
        maskView.setVisibility(VISIBLE);
        popupLayout.setVisibility(VISIBLE);
    }

    /**
     * 修改当前展开的标签的文字
     */
    public void setTabText(String text) {
        // Does nothing when no menu is open; call it before closeMenu, since closing resets
        // currentTab to -1.
        if (currentTab >= 0) {
            ((TextView) tabLayout.getChildAt(currentTab)).setText(text);
        }
    }

    public void closeMenu() {
        // The highlighted tab gets the normal colour back before the index is cleared.
        if (currentTab >= 0) {
            ((TextView) tabLayout.getChildAt(currentTab)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_1));
        }
        currentTab = -1;
        maskView.setVisibility(GONE);
        popupLayout.setVisibility(GONE);
    }
}
