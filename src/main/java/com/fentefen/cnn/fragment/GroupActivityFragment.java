package com.fentefen.cnn.fragment;

import android.content.Context;
import android.view.View;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragment;

/**
 * 团装活动
 */
public class GroupActivityFragment extends BaseFragment {

    @Override
    protected int initLayout() {
        return R.layout.view_layout_empty;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Context context) {
    }
}
