/*
 * Empty-page fragment built through newInstance, which puts the given int in the arguments Bundle
 * under the key type, so it survives fragment recreation.
 */
package com.fentefen.cnn.fragment.makeTool;

import android.os.Bundle;

import com.fentefen.cnn.fragment.EmptyPageFragment;

/**
 * 红包 type 2:店铺红包 1:平台红包
 */
public class RedEnvelopeFragment extends EmptyPageFragment {

    public static RedEnvelopeFragment newInstance(int type) {
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
