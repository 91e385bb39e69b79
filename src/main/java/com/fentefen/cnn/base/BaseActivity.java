package com.fentefen.cnn.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.QuickLoginActivity;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.utils.LocationUtils;
import com.fentefen.cnn.utils.MyActivityManager;
import com.fentefen.cnn.utils.OkGoUtils;

import java.io.IOException;

public abstract class BaseActivity extends AppCompatActivity {
    protected LocationBean location;
    protected int pageIndex = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        configurationStatusBar();
    }

    /**
     * 状态栏样式
     */
    protected void configurationStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void onDestroy() {
        OkGoUtils.cancel(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示请求失败的原因
     */
    public void handleError(Response response) {
        Throwable exception = response.getException();
        if (exception == null || exception instanceof IOException || exception.getMessage() == null) {
            showToast("网络请求失败,请稍候重试");
        } else {
            showToast(exception.getMessage());
        }
    }

    /**
     * 开始定位,结果回调onLocationResult
     */
    protected void startLocation() {
        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean result) {
                if (result != null) {
                    location = result;
                    onLocationResult(LocationUtils.getInstance().getAMapLocation());
                }
                onLocationResult(result);
            }
        });
    }

    protected void onLocationResult(LocationBean locationBean) {
    }

    protected void onLocationResult(AMapLocation aMapLocation) {
    }

    public boolean isLogin() {
        return MMKV.defaultMMKV().decodeBool("dayu_user_login_flag", false);
    }

    /**
     * 未登录时打开登录页并返回true
     */
    public boolean checkNeedLogin() {
        if (!isLogin()) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return true;
        }
        return false;
    }

    public UserInfo getUserInfo() {
        return MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        MMKV.defaultMMKV().encode("dayu_user_info", userInfo);
    }
}
