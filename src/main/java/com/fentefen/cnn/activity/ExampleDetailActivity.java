/*
 * Overrides only getNavTitle, returning a fixed title; all other behaviour comes from
 * BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 案例详情 (extra detail_id)
 */
public class ExampleDetailActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "案例详情";
    }
}
