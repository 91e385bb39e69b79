/*
 * ImageView whose height follows a given aspect ratio. setInitSize stores the source size and
 * requests a new layout. onMeasure then sets the height to the width times initHeight divided by
 * initWidth.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按setInitSize给出的宽高比计算高度的ImageView
 */
public class ScaleImageView extends AppCompatImageView {
    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitSize(int width, int height) {
        initWidth = width;
        initHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until both sizes are positive it measures normally. For example, 750x500 at a width of
        // 1080 gives a height of 720, using integer division.
        if (initWidth > 0 && initHeight > 0) {
            // Takes the spec size whatever the spec mode is.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * initHeight / initWidth);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
