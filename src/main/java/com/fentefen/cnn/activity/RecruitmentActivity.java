/*
 * Chooses its content once, on first creation, from the red-dot data held in Singleton, and places
 * the chosen fragment in fl_container of the shared recruitment layout.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fentefen.cnn.R;
import com.fentefen.cnn.Singleton.Singleton;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.OrderRedDotBean;
import com.fentefen.cnn.fragment.recruitment.RecruitmentFragment;
import com.fentefen.cnn.fragment.recruitment.WaitPaidFragment;

/**
 * 店铺入驻: 有待支付的入驻订单(个人中心红点dzforder)时显示待支付订单, 否则显示入驻表单
 */
public class RecruitmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("店铺入驻");
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // would put two in the container.
        if (savedInstanceState == null) {
            OrderRedDotBean redDotBean = Singleton.getInstance().getRedDotBean();
            // A null bean or a dzforder of 0 gives RecruitmentFragment; a dzforder of 1 or more
            // gives WaitPaidFragment.
            boolean waitPaid = redDotBean != null && redDotBean.getDzforder() > 0;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, waitPaid ? new WaitPaidFragment() : new RecruitmentFragment())
                    .commit();
        }
    }
}
