/*
 * Supplies a fixed title through getNavTitle and inherits everything else from BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 活动中心
 */
public class ActivityCenterActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "活动中心";
    }
}
