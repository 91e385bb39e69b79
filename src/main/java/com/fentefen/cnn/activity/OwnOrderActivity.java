/*
 * Returns a fixed title from getNavTitle; everything else is inherited from BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 我的线索
 */
public class OwnOrderActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "我的线索";
    }
}
