/*
 * Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's title views
 * with its indicator laid over them. In adjust mode the titles share the width evenly; otherwise
 * they keep their own width in a HorizontalScrollView that brings the selected one to the middle.
 * With skim-over, a jump across several pages leaves the titles in between unlit.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final List<View> mTitles = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private HorizontalScrollView mScrollView;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    private int mPosition;
    private float mPositionOffset;
    private int mSelectedIndex;
    private int mLastIndex;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /**
     * Builds the titles at once, so set the modes first.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        build();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        // 滚动停在选中页: the jump is over
        if (position == mSelectedIndex && positionOffset == 0) mLastIndex = mSelectedIndex;
        showPosition();
    }

    public void onPageSelected(int position) {
        mLastIndex = mSelectedIndex;
        mSelectedIndex = position;
        if (mScrollView != null && position < mTitles.size()) {
            View title = mTitles.get(position);
            mScrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - mScrollView.getWidth() / 2, 0);
        }
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        Context context = getContext();
        LinearLayout titleRow = new LinearLayout(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleRow.addView(title, params);
            mTitles.add(title);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            // The indicator is added after the title row, so here it draws over the titles; the
            // library's CommonNavigator puts it beneath them unless indicator-on-top is set.
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showPosition();
    }

    private void showPosition() {
        int skipFrom = Math.min(mLastIndex, mSelectedIndex);
        int skipTo = Math.max(mLastIndex, mSelectedIndex);
        for (int i = 0; i < mTitles.size(); i++) {
            float fraction = 0;
            if (i == mPosition) fraction = 1 - mPositionOffset;
            else if (i == mPosition + 1) fraction = mPositionOffset;
            if (mSkimOver && i > skipFrom && i < skipTo) fraction = 0;
            ((IPagerTitleView) mTitles.get(i)).onSelectedFraction(fraction);
        }
        if (mIndicator != null) mIndicator.onPositionChanged(mTitles, mPosition, mPositionOffset);
    }
}
