package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseActivity;

/**
 * 顶部标签+ViewPager分页的页面
 */
public abstract class PagerBaseActivity extends BaseActivity {
}
