/*
 * Its only own code is the fixed title returned from getNavTitle; the rest comes from
 * BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 团装活动详情 (extra activity_id)
 */
public class GroupActivitiesDetailActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "团装活动详情";
    }
}
