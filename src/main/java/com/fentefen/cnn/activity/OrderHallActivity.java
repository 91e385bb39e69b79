/*
 * Reuses the activity_recruitment layout, sets the title text, and places an
 * OrderHallReservationFragment with null arguments into its fl_container through BaseActivity's
 * addFragment.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.fragment.hallOrder.OrderHallReservationFragment;

/**
 * 线索大厅: 预约抢单
 */
public class OrderHallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("线索大厅");
        addFragment(getSupportFragmentManager(), OrderHallReservationFragment.class, R.id.fl_container, null);
    }
}
