/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): what a refresh listener may
 * call on the layout it is handed.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /**
     * Closes the refresh header after the given milliseconds.
     */
    void finishRefresh(int delayed);
}
