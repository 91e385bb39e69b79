/*
 * A fragment that shows the fragment_main_issue layout; its initView and initData hooks are empty,
 * so nothing is set up or loaded.
 */
package com.fentefen.cnn.fragment.main;

import android.content.Context;
import android.view.View;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseImmersionFragment;

/**
 * 发布需求
 */

public class MainIssueFragment extends BaseImmersionFragment {
    @Override
    protected int initLayout() {
        return R.layout.fragment_main_issue;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {

    }
}
