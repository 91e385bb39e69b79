/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState (not served): the states the project reads.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing
}
