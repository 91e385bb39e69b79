/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * pull-to-refresh calls the project makes, handed to androidx's SwipeRefreshLayout. Its one child
 * (from the layout file or setRefreshContent) is the content; the spinner is the header.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inside this class the simple name OnRefreshListener is SwipeRefreshLayout's own, so the
     * project's listener type is written out in full.
     */
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setRefreshContent(View content) {
        addView(content);
    }

    /**
     * SwipeRefreshLayout's spinner always slides over the content and never moves it, which is
     * what the app asks for with false; there is nothing to switch.
     */
    public void setEnableHeaderTranslationContent(boolean enabled) {
    }

    public RefreshState getState() {
        return isRefreshing() ? RefreshState.Refreshing : RefreshState.None;
    }

    /**
     * Closes the spinner now. SwipeRefreshLayout shows no failed state, so success changes nothing.
     */
    public void finishRefresh(boolean success) {
        removeCallbacks(finishTask);
        setRefreshing(false);
    }

    @Override
    public void finishRefresh(int delayed) {
        removeCallbacks(finishTask);
        postDelayed(finishTask, delayed);
    }
}
