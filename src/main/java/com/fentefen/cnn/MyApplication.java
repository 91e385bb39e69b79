package com.fentefen.cnn;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.utils.LocationUtils;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        LocationUtils.getInstance().init(this);
    }
}
