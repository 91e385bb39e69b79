package com.fentefen.cnn;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.coder.zzq.smartshow.core.SmartShow;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.utils.LocationUtils;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        LocationUtils.getInstance().init(this);
        SmartShow.init(this);
        JVerificationInterface.init(this);
    }
}
