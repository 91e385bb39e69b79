/*
 * Gives fragments a white status bar with dark icons through ImmersionBar. Each lifecycle and
 * visibility callback calls super first and then forwards to a SimpleImmersionProxy, which decides
 * when to call initImmersionBar.
 */
package com.fentefen.cnn.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.fentefen.cnn.R;

/**
 * 自行设置状态栏的Fragment(首页各tab)
 */
public abstract class BaseImmersionFragment extends BaseFragment implements SimpleImmersionOwner {
    /**
     * The proxy gets this fragment as its owner, so it is the proxy that calls back into
     * initImmersionBar and immersionBarEnabled.
     */
    private final SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true lets the proxy apply the bar whenever it treats the fragment as shown,
        // and a subclass can return false to opt out.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both the visible hint and the hidden state are passed on, so the bar can be applied
        // again whichever way the fragment becomes visible.
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The proxy is released after the fragment's own teardown has run.
        immersionProxy.onDestroy();
    }
}
