/*
 * A FrameLayout wrapping a ViewPager whose pages are built on demand by a ViewFactory from the
 * shared data list. Every data or factory change calls notifyDataSetChanged, and because
 * getItemPosition returns POSITION_NONE the pager rebuilds all pages each time. start schedules a
 * repeating runnable on this view that advances one page every INTERVAL ms and wraps back to the
 * first; it is removed when the view is detached.
 */
package com.fentefen.cnn.view.BannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 每页由ViewFactory创建, start后每隔3秒翻到下一页
 */
public class BannerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager viewPager;
    private List<?> dataList = new ArrayList<>();
    private ViewFactory viewFactory;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Example: with 3 items on page 2, (2+1) % 3 moves to page 0. With zero or one item
            // nothing turns, but the runnable still reposts itself so it keeps running once more
            // items appear.
            if (dataList.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % dataList.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reporting no pages until a factory is set means instantiateItem never runs with
                // a null factory.
                return viewFactory == null ? 0 : dataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewFactory.create(dataList.get(position), position, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every notifyDataSetChanged destroy and recreate the pages,
                // so in-place edits to the list are shown.
                return POSITION_NONE;
            }
        });
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * 轮播图使用这个列表本身, 之后原地修改列表再调用start即可刷新
     */
    public void setDataList(List<?> list) {
        // A null list becomes an empty one, so the adapter and timer can always read its size.
        dataList = list == null ? new ArrayList<>() : list;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void start() {
        viewPager.getAdapter().notifyDataSetChanged();
        // Removing first ensures repeated start calls leave only one timer running.
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the posted runnable doesn't keep running after the view leaves the
        // window.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface ViewFactory<T> {
        View create(T item, int position, ViewGroup parent);
    }
}
