/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line at the bottom of
 * the titles' row. In MODE_EXACTLY it is lineWidth wide and centred under the title, otherwise as
 * wide as the title. While the pager scrolls, its start edge moves to the next title by the start
 * interpolator and its end edge by the end interpolator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<View> mTitles;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /**
     * The app passes one colour, the line's.
     */
    public void setColors(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void onPositionChanged(List<View> titles, int position, float positionOffset) {
        mTitles = titles;
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition >= mTitles.size()) return;
        View from = mTitles.get(mPosition);
        View to = mTitles.get(Math.min(mPosition + 1, mTitles.size() - 1));
        float startMoved = mStartInterpolator.getInterpolation(mPositionOffset);
        float endMoved = mEndInterpolator.getInterpolation(mPositionOffset);
        float left = lineLeft(from) + (lineLeft(to) - lineLeft(from)) * startMoved;
        float right = lineRight(from) + (lineRight(to) - lineRight(from)) * endMoved;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(View title) {
        if (mMode != MODE_EXACTLY) return title.getLeft();
        return (title.getLeft() + title.getRight() - mLineWidth) / 2;
    }

    private float lineRight(View title) {
        if (mMode != MODE_EXACTLY) return title.getRight();
        return (title.getLeft() + title.getRight() + mLineWidth) / 2;
    }
}
