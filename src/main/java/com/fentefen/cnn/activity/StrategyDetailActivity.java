/*
 * Supplies the strategy-detail title to BaseTitleActivity. This class itself reads neither the
 * article_id nor the article_type extra.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 攻略详情 (extra article_id, article_type)
 */
public class StrategyDetailActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "攻略详情";
    }
}
