package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;

/**
 * 我的预约订单
 */
public class MyOrderReservationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("我的预约订单");
    }
}
