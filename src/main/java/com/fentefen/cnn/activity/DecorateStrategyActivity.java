/*
 * Supplies a fixed title through getNavTitle and inherits everything else from BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 装修攻略
 */
public class DecorateStrategyActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "装修攻略";
    }
}
