/*
 * Placeholder fragment that only inflates the empty-content layout; view setup and data loading do
 * nothing, so subclasses show just that layout.
 */
package com.fentefen.cnn.fragment;

import android.content.Context;
import android.view.View;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragment;

/**
 * 暂无内容的分页
 */
public class EmptyPageFragment extends BaseFragment {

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
