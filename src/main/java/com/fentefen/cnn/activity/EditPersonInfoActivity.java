/*
 * Overrides only getNavTitle with a fixed string; all other behaviour comes from
 * BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 个人资料
 */
public class EditPersonInfoActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "个人资料";
    }
}
