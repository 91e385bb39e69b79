package com.fentefen.cnn.fragment.makeTool;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragment;

/**
 * 红包 type 2:店铺红包 1:平台红包
 */
public class RedEnvelopeFragment extends BaseFragment {

    public static RedEnvelopeFragment newInstance(int type) {
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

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
