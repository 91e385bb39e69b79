/*
 * Overrides only getNavTitle, returning a fixed title; all other behaviour comes from
 * BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 活动详情 (extra activity_id)
 */
public class ActivitesDetailActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "活动详情";
    }
}
