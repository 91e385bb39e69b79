/*
 * Returns a fixed title from getNavTitle; everything else is inherited from BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 商品详情 (extra detail_id)
 */
public class GoodsDetailActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "商品详情";
    }
}
