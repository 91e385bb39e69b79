/*
 * Signs in with a phone number and password. onClickView validates the trimmed inputs, and login
 * posts them to the login endpoint. On success the returned user object, its token and a logged-in
 * flag are saved in the default MMKV store, then MainActivity opens and the activity manager
 * finishes its tracked activities. Errors go to the inherited handleError.
 */
package com.fentefen.cnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.callback.DialogCallback;
import com.fentefen.cnn.constant.ApiService;
import com.fentefen.cnn.utils.MyActivityManager;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.et_mobile)
    EditText mobileEt;
    @BindView(R.id.et_password)
    EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        navTitleTv.setText("登录");
    }

    @OnClick(R.id.bt_login)
    public void onClickView(View view) {
        // Trimming happens before the checks, so surrounding spaces never reach the request.
        String mobile = mobileEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        // The checks run in order, so with both fields empty only the phone prompt is shown.
        if (StringUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else {
            login(mobile, password);
        }
    }

    private void login(String mobile, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        OkGoUtils.postRequest(ApiService.URL_LOGIN, this, params, new DialogCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                UserInfo data = response.body().list;
                MMKV mmkv = MMKV.defaultMMKV();
                // MMKV's object encode takes a Parcelable, so UserInfo must implement it; the user
                // object, the token and the flag are stored under three separate keys and are read
                // back independently.
                mmkv.encode("dayu_user_info", data);
                mmkv.encode("dayu_user_token", data.getToken());
                mmkv.encode("dayu_user_login_flag", true);
                // MainActivity is started before finishAllActivity, so the new screen is requested
                // while this one still exists.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                MyActivityManager.getInstance().finishAllActivity();
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
