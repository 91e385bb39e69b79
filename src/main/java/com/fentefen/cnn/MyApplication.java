/*
 * Runs once when the process starts, before any activity, to set up the shared libraries the app
 * relies on: MMKV storage, the location and OSS helper singletons, SmartShow, JVerification, and
 * LoadSir's global page-state configuration.
 */
package com.fentefen.cnn;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.coder.zzq.smartshow.core.SmartShow;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.callback.StateCallback.EmptyCallback;
import com.fentefen.cnn.callback.StateCallback.ErrorCallback;
import com.fentefen.cnn.callback.StateCallback.LoadingCallback;
import com.fentefen.cnn.utils.LocationUtils;
import com.fentefen.cnn.utils.Oss2Utils;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV has to be initialized before any MMKV.defaultMMKV() call, such as the one
        // LoginActivity makes after a successful login.
        MMKV.initialize(this);
        LocationUtils.getInstance().init(this);
        Oss2Utils.getInstance().init(this);
        SmartShow.init(this);
        JVerificationInterface.init(this);
        // Registers loading, empty and error states for every page, with loading as the state a
        // page shows first.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }
}
