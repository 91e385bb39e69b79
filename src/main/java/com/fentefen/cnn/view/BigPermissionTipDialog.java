/*
 * Shows a bottom-anchored dialog that the user can't dismiss by tapping outside it. A web view
 * inside it displays the text of an agreement, and a confirm button stays locked behind a
 * five-second countdown unless the caller marks the agreement as already accepted. Callers set the
 * title, protocol type, agreement state and confirm listener through chained setters before
 * showing it. initView creates the timer and configures the web view, and its page-finished
 * callback starts the countdown. initData picks the header and the content: type 4006 loads a
 * fixed page, and any other type posts a key and renders the HTML the server returns.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.noober.background.drawable.DrawableCreator;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.ProtocolBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import me.jingbin.progress.WebProgress;

public class BigPermissionTipDialog extends BaseFragmentDialog {
    /**
     * Total countdown in milliseconds, ticking every DEFAULT_INTERVAL. The label divides the
     * remaining time by 1000 and truncates, so a tick with 4998 ms left shows "4s".
     */
    private static final long DEFAULT_COUNT = 5000;
    private static final long DEFAULT_INTERVAL = 1000;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.wb_webview)
    WebView mWebView;
    @BindView(R.id.progress)
    WebProgress mProgress;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;
    /**
     * Created in initView only while null, so a later initView call reuses the same timer instead
     * of stacking a second one.
     */
    private CountDownTimer mCountDownTimer;

    private boolean isCountDownNow;
    /**
     * isAgree comes only from setAgree and decides whether the countdown runs at all.
     */
    boolean isAgree, isLoadFinish = false;
    String title;
    /**
     * Left at 0 when setProtocol is never called, which falls into the switch default: a generic
     * title and an empty key.
     */
    int protocolType;
    View.OnClickListener onConfirmListener;

    public static BigPermissionTipDialog newInstance() {
        return new BigPermissionTipDialog();
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_big_permission_tip;
    }

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.BOTTOM);
        setOutCancel(false);
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(DEFAULT_COUNT, DEFAULT_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick disables the button again, so it stays locked for the whole
                    // countdown whatever its earlier state.
                    confirmBtn.setText("请阅读完本协议再同意 (" + millisUntilFinished / 1000 + "s)");
                    confirmBtn.setEnabled(false);
                    isCountDownNow = true;
                }

                @Override
                public void onFinish() {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    isCountDownNow = false;
                    confirmBtn.setEnabled(true);
                    confirmBtn.setText("我已阅读并同意");
                    // Gives the button a filled background with 22dp rounded corners once it
                    // unlocks; the already-agreed branch below builds the same drawable.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dp2px(getContext(), 22))
                            .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_text_6)).build();
                    confirmBtn.setBackground(drawable);
                }
            };
        }

        if (isAgree) {//已同意时直接启用确认按钮
            isCountDownNow = false;
            confirmBtn.setEnabled(true);
            confirmBtn.setText("我已阅读并同意");
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dp2px(getContext(), 22))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_text_6)).build();
            confirmBtn.setBackground(drawable);
        }

        mProgress.setColor("#D81B60");

        // The two-colour overload is called last, so its transparent-to-colour gradient is what
        // the progress bar ends up with.
        mProgress.setColor("#00D81B60", "#D81B60");

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // A transparent background lets the dialog layout show through behind the loaded agreement
        // text.
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The countdown begins when the page has loaded, not when the dialog opens, so a
                // slow load does not eat into the reading time.
                mProgress.hide();
                isLoadFinish = true;
                super.onPageFinished(view, url);
                if (!isAgree) {
                    // 未同意时页面加载完毕后开始倒计时
                    if (mCountDownTimer != null) {
                        mCountDownTimer.start();
                    }
                    isCountDownNow = true;
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Forwards the 0–100 load percentage straight to the progress bar.
                super.onProgressChanged(view, newProgress);
                mProgress.setProgress(newProgress);
            }
        });


    }

    /**
     * Any title passed through setTitle is shown first; without one, the type's title. Type 4006
     * loads a fixed page and returns before the key lookup, so no request is made for it.
     */
    @Override
    protected void initData(Context context) {
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (protocolType == 4006) {
            if (StringUtils.isEmpty(title)) {
                titleTv.setText("隐私政策");
            }
            mWebView.loadUrl("https://agreement.example/agreement.html");
            return;
        }
        // Remains empty for the default branch, so an unknown type still posts a request, with an
        // empty key.
        String key = "";
        // The switch overwrites the title field even when setTitle supplied one. The header keeps
        // the supplied text because it was already written above. For example,
        // setTitle("《信息保护声明》") with type 4010 leaves the field holding "信息保护声明", while the header
        // still shows the bracketed version.
        switch (protocolType) {
            case 4001://用户协议
                title = "用户协议";
                key = "Agreement_Register";
                break;
            case 4000://支付协议
                title = "支付协议";
                key = "Agreement_payment";
                break;
            case 4002://拼团协议
                title = "拼团协议";
                key = "Agreement_Assemble";
                break;
            case 4003://入驻免费版
                title = "入驻免费版店铺协议";
                key = "Agreement_Settled_Free";
                break;
            case 4004://入驻预约版
                title = "入驻预约版店铺协议";
                key = "Agreement_Settled_Subscribe";
                break;
            case 4005://入驻推客版
                title = "入驻推客版店铺协议";
                key = "Agreement_Settled_Pusher";
                break;
            case 4006://隐私协议
                title = "隐私政策";
                key = "Privacy_Agreement";
                break;
            case 4007://注销协议
                title = "注销协议";
                key = "Cancel_Agreement";
                break;
            case 4010://信息保护声明
                title = "信息保护声明";
                key = "Info_Protection_Agreement";
                break;
            case 4009://实名认证协议
                title = "实名认证协议";
                key = "Auth_Agreement";
                break;
            default:
                title = "协议";
                break;
        }
        // Without a title from setTitle, the header shows the one that the type gives.
        if (StringUtils.isEmpty(titleTv.getText().toString())) {
            titleTv.setText(title);
        }

        // The server finds the agreement by key and returns it in the list field as a ProtocolBean
        // whose value is HTML.
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Default/getSetUp", this, params,
                new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                ProtocolBean protocolBean = response.body().list;
                // Loads the HTML with a null base URL and no history URL, using UTF-8 to match the
                // web view's default encoding.
                mWebView.loadDataWithBaseURL(null, protocolBean.getValue(), "text/html", "UTF-8", null);
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                // handleError is inherited from BaseFragmentDialog. The web view stays blank, and
                // the countdown can start only when some page has finished loading.
                handleError(response);
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels the timer so no tick or finish callback changes the button after the dialog has
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        isCountDownNow = false;
        super.onDismiss(dialog);
    }

    /**
     * All the setters return this so they chain after construction. They only store values, which
     * initView and initData read later.
     */
    public BigPermissionTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BigPermissionTipDialog setProtocol(int protocolType) {
        this.protocolType = protocolType;
        return this;
    }

    public BigPermissionTipDialog setAgree(boolean agree) {
        isAgree = agree;
        return this;
    }

    public BigPermissionTipDialog setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    @OnClick({R.id.bt_confirm, R.id.ib_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The listener runs before dismiss, so the caller sees the confirmation while the
                // dialog is still attached.
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.ib_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
