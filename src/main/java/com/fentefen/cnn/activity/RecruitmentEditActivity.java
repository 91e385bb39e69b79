/*
 * Reuses the recruitment layout with a different title and hosts a SameCityTopFragment in
 * fl_container.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.fragment.recruitment.SameCityTopFragment;

/**
 * 已入驻的店铺: 同城置顶
 */
public class RecruitmentEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("同城置顶");
        // Added only on first creation, because the manager restores the fragment after
        // recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new SameCityTopFragment()).commit();
        }
    }
}
