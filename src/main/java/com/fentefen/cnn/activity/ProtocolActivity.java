/*
 * Sets no layout of its own; it hosts a BigPermissionTipDialog and finishes once that dialog
 * fragment is destroyed.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.view.BigPermissionTipDialog;

/**
 * 协议页 (extra protocol_type): 协议由BigPermissionTipDialog按类型加载, 弹窗关闭后返回
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the dialog is shown; false limits it to fragments of this manager, not
        // their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof BigPermissionTipDialog) {
                    finish();
                }
            }
        }, false);
        // After recreation the manager restores the dialog itself, so showing it again would stack
        // a second one; a missing protocol_type extra reads as 0.
        if (savedInstanceState == null) {
            new BigPermissionTipDialog().setProtocol(getIntent().getIntExtra("protocol_type", 0)).setAgree(true)
                    .show(getSupportFragmentManager());
        }
    }
}
