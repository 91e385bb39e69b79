/*
 * Returns a fixed title from getNavTitle and inherits all other behaviour from BaseTitleActivity.
 */
package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseTitleActivity;

/**
 * 我的预约订单
 */
public class MyOrderReservationActivity extends BaseTitleActivity {

    @Override
    protected String getNavTitle() {
        return "我的预约订单";
    }
}
