/*
 * Overrides only getNavTitle with a fixed title; the rest is inherited from BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 消息
 */
public class MessageActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "消息";
    }
}
