/*
 * Adds fixed pixel padding around every list item and draws nothing.
 */
package com.fentefen.cnn.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距: 左右各leftRight, 下方bottom
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int bottom;

    public SpaceItemDecoration(int leftRight, int bottom) {
        this.leftRight = leftRight;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Horizontal gaps are not shared, so two side-by-side grid items are twice leftRight
        // apart: 10 px per side gives 20 px between them.
        outRect.set(leftRight, 0, leftRight, bottom);
    }
}
