/*
 * Supplies a fixed title through getNavTitle; everything else comes from BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 装修报价
 */
public class OfferActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "装修报价";
    }
}
