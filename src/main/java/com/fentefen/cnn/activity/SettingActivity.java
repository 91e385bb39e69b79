/*
 * A settings screen whose only behaviour of its own is supplying its navigation title to
 * BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "设置";
    }
}
