/*
 * Offers a one-tap login with the device's phone number through the JVerification SDK, plus links
 * to password login and two agreement pages. onCreate gives the SDK's authorization page a custom
 * layout. Tapping quick login while the agreement box is ticked shows a loading dialog and calls
 * startLoginAuth. That method checks SDK init and network support, then opens the authorization
 * page. On success the returned token goes to quickLogin, which posts it and, on a good reply,
 * stores the user in MMKV and opens MainActivity. Failed attempts are retried using retryCount.
 */
package com.fentefen.cnn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.callback.DialogCallback;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.MyActivityManager;
import com.fentefen.cnn.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

public class QuickLoginActivity extends BaseActivity {
    /**
     * Starts true, so quick login works before the checkbox is ever touched, and checkChange keeps
     * it in step with the box.
     */
    boolean agreeDeal = true;
    /**
     * One dialog is reused for every attempt, and each exit path of startLoginAuth dismisses it.
     */
    LoadingDialog dialog = new LoadingDialog().large().withMsg(true).message("请求网络中.");
    /**
     * Counts failures in a row for the current tap; the retry branch in startLoginAuth reads and
     * resets it.
     */
    int retryCount = 0;

    @Override
    protected void configurationStatusBar() {
        // A transparent status bar lets the layout draw under it.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        loginAuthUIConfig();
    }

    /**
     * 加载授权页面自定义配置
     */
    private void loginAuthUIConfig() {
        Button otherBt = new Button(this);
        otherBt.setText("其他方式登录");
        otherBt.setTextColor(getResources().getColor(R.color.color_text_6));
        otherBt.setBackgroundResource(R.mipmap.btn_dl_2);
        // Margins are converted from dp to pixels, so the 300 dp top gap and 30 dp side gaps keep
        // the same physical size on any screen density.
        int topMargin = DensityUtils.dp2px(this, 300);
        int leftW = DensityUtils.dp2px(this, 30);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftW, topMargin, leftW, 0);
        otherBt.setLayoutParams(layoutParams);
        // The Y offsets place the logo at 50, the number at 170, the slogan at 230 and the login
        // button at 254, from top to bottom.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder().setNavColor(0xff2dbdff)//导航栏颜色
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(
                        Color.WHITE)
                .setLogBtnImgPath("btn_dl_1")
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setUncheckedImgPath("btn_fuihaoh")
                .setCheckedImgPath("btn_fuihaol")
                .setSloganTextColor(0xff999999).setLogoOffsetY(50)
                .setNumFieldOffsetY(170)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(254)
                .setNumberSize(18)
                .setPrivacyState(true)
                .setNavTransparent(false)
                .setPrivacyOffsetY(30)
                .build();
        // The SDK holds this config, so it has to be set before loginAuth opens the page.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    @OnCheckedChanged({R.id.cb_agreement})
    void checkChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_agreement:
                // Only this one box is bound, and agreeDeal mirrors its checked state.
                agreeDeal = isChecked;
                break;
        }
    }

    @OnClick({R.id.bt_quick_login, R.id.bt_pwd_login, R.id.bt_private_protocol, R.id.bt_check_protocol})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_quick_login:
                if (!agreeDeal) {
                    showToast("请同意《用户服务协议》和《隐私政策》");
                    return;
                }
                // The dialog stays up until startLoginAuth either gets a result or gives up.
                dialog.showInActivity(this);
                startLoginAuth();
                break;
            case R.id.bt_pwd_login:
                Intent pwdLoginIntent = new Intent(this, LoginActivity.class);
                startActivity(pwdLoginIntent);
                break;
            case R.id.bt_private_protocol:
                Intent privacyIntent = new Intent(this, ProtocolActivity.class);
                // The protocol_type extra selects which agreement ProtocolActivity shows; this
                // screen uses 4006 and 4001.
                privacyIntent.putExtra("protocol_type", 4006);
                startActivity(privacyIntent);
                break;
            case R.id.bt_check_protocol:
                Intent agreementIntent = new Intent(this, ProtocolActivity.class);
                agreementIntent.putExtra("protocol_type", 4001);
                startActivity(agreementIntent);
                break;
        }
    }

    private void startLoginAuth() {
        // Both checks run again on every retry, because each retry calls this method anew.
        boolean initSuccess = JVerificationInterface.isInitSuccess();
        if (!initSuccess) {
            dialog.dismiss();
            showToast("一键登录认证SDK初始化失败");
            return;
        }
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        if (!verifyEnable) {
            dialog.dismiss();
            showToast("当前网络环境不支持认证");
            return;
        }
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });//设置授权页面事件监听
        // Results come back through this listener, and each retry calls startLoginAuth again,
        // which starts a fresh authorization attempt.
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                dialog.dismiss();
                // Code 6000 is handled as success, and content is then the token that quickLogin
                // sends.
                if (code == 6000) {
                    dialog.dismiss();
                    quickLogin(content);

                } else {
                    // With retryCount at 0 or 1 it retries. On the third failure the code and
                    // message are shown, and the count starts again for the next tap.
                    if (retryCount < 2) {
                        retryCount++;
                        startLoginAuth();
                    } else {
                        retryCount = 0;
                        dialog.dismiss();
                        showToast("一键登录失败," + content + "\n" + "错误码:" + code);
                    }
                }
            }
        });
    }

    private void quickLogin(String token) {
        // The token is the only parameter posted.
        Map<String, String> params = new HashMap();
        params.put("loginToken", token);
        // DialogCallback is given this activity, and on error handleError from the base class
        // deals with the response.
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Index/jgLoign", this, params, new DialogCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                // The user object sits in the reply's list field, and its token is also stored on
                // its own key.
                UserInfo data = response.body().list;
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("dayu_user_info", data);
                mmkv.encode("dayu_user_token", data.getToken());
                // Other code that reads these three values has to use the same keys.
                mmkv.encode("dayu_user_login_flag", true);
                startActivity(new Intent(QuickLoginActivity.this, MainActivity.class));
                // The main screen is started while this activity is still alive, and then the
                // activity manager closes the screens it tracks.
                MyActivityManager.getInstance().finishAllActivity();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
