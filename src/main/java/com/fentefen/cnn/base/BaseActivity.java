/*
 * Base for the app's activities. Each instance registers with MyActivityManager, and
 * setContentView binds the ButterKnife views and applies the status-bar style. On destroy it
 * dismisses its dialog, cancels requests through OkGoUtils, unbinds the views and unregisters. It
 * also offers shared helpers for toasts, request-error messages, a reusable status dialog and
 * location. Login, store-entry and permission checks read user state stored in MMKV. Bound fields
 * are filled only once setContentView has run.
 */
package com.fentefen.cnn.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.QuickLoginActivity;
import com.fentefen.cnn.activity.RecruitmentActivity;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.callback.DialogActionCallback;
import com.fentefen.cnn.utils.LocationUtils;
import com.fentefen.cnn.utils.MyActivityManager;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.PermissionTipDialog;
import com.fentefen.cnn.view.TipDialog;

import java.io.IOException;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the last non-null location result and stays null until one arrives; only startLocation
     * sets it.
     */
    protected LocationBean location;
    /**
     * Paging state for subclasses: page numbers start at 1 and a page holds 10 items by default.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens right after the layout is set, and the returned Unbinder is kept so that
        // onDestroy can release the views.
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
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Runs before unbind, while the bound views still exist.
        OkGoUtils.cancel(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 显示容器中的某个Fragment(首次显示时创建), 隐藏容器中的其他Fragment
     */
    public void addFragment(FragmentManager manager, Class<? extends Fragment> cls, int containerId, Bundle args) {
        // The class name serves as the fragment tag, so repeated calls for one class find and
        // reuse the same instance.
        String tag = cls.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // Every other fragment in the same container is hidden, which leaves only the requested
        // one shown. For example, switching from tab A to tab B hides A and then shows or adds B.
        for (Fragment added : manager.getFragments()) {
            if (added.getId() == containerId && added != fragment) {
                transaction.hide(added);
            }
        }
        if (fragment == null) {
            // The fragment factory creates the fragment from its class name. args are attached
            // only at this first creation, and later calls ignore them.
            fragment = manager.getFragmentFactory().instantiate(getClassLoader(), tag);
            fragment.setArguments(args);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示请求失败的原因
     */
    public void handleError(Response response) {
        Throwable exception = response.getException();
        // A missing exception, an IOException or an exception without a message all show the
        // generic network message. Any other exception's message is shown as is.
        if (exception == null || exception instanceof IOException || exception.getMessage() == null) {
            showToast("网络请求失败,请稍候重试");
        } else {
            showToast(exception.getMessage());
        }
    }

    /**
     * 状态弹窗 type 5:加载中 2:成功(稍后自动关闭) 1:失败
     */
    public void showLoadingDialog(String title, String msg, int type) {
        changeLoadingDialog(title, msg, null, type, null);
    }

    public void changeLoadingDialog(String title, String msg, int type) {
        changeLoadingDialog(title, msg, null, type, null);
    }

    /**
     * buttonText不为空时显示按钮, 点击后关闭弹窗并回调listener
     */
    public void changeLoadingDialog(String title, String msg, String buttonText, int type, final View.OnClickListener listener) {
        // The dialog is created on first use and reused afterwards, so each later call only
        // changes its content.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading_state);
        }
        TextView titleTv = loadingDialog.findViewById(R.id.tv_title);
        titleTv.setText(title);
        titleTv.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) loadingDialog.findViewById(R.id.tv_message)).setText(msg);
        // Type 5 shows the spinner and hides the state mark. Any other type shows the mark, which
        // is ✓ on the success colour only for type 2 and ✕ on the fail colour for everything else.
        // Type 1 and unknown types therefore both read as failure.
        loadingDialog.findViewById(R.id.pb_loading).setVisibility(type == 5 ? View.VISIBLE : View.GONE);
        TextView stateTv = loadingDialog.findViewById(R.id.tv_state);
        stateTv.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        stateTv.setText(type == 2 ? "✓" : "✕");
        stateTv.setBackgroundResource(type == 2 ? R.color.color_success : R.color.color_fail);
        Button actionBtn = loadingDialog.findViewById(R.id.bt_action);
        actionBtn.setVisibility(StringUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        actionBtn.setText(buttonText);
        // The click listener is replaced on each call, so only the latest callback runs, and the
        // dialog closes before that callback is invoked.
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // A loading dialog cannot be cancelled by the user, while the success and failure dialogs
        // can.
        loadingDialog.setCancelable(type != 5);
        loadingDialog.show();
        if (type == 2) {
            // Success dialogs close by themselves after 1500 ms unless the activity is finishing.
            // The delayed task is posted on the button view.
            actionBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 1500);
        }
    }

    /**
     * 开始定位,结果回调onLocationResult
     */
    protected void startLocation() {
        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean result) {
                // A non-null result is stored, and the AMapLocation overload then receives the
                // utility's current AMapLocation. The LocationBean overload is called afterwards
                // for every result, null included, so overrides have to handle null.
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
        // Login state is a boolean flag in the default MMKV store, and it reads as false when it
        // has never been written.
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

    /**
     * 提示账号没有该功能的权限
     */
    public void showPermissionDialog() {
        new PermissionTipDialog().setContent("您的账号暂未开通该功能的使用权限, 如需开通请联系客服。")
                .show(getSupportFragmentManager());
    }

    /**
     * 未登录时打开登录页并返回true
     */
    public boolean checkNeedPersonAuth() {
        // Delegates entirely to checkNeedLogin, so no separate personal verification is checked
        // here.
        return checkNeedLogin();
    }

    public UserInfo getUserInfo() {
        return MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        MMKV.defaultMMKV().encode("dayu_user_info", userInfo);
    }

    /**
     * 已入驻的店铺(有服务商id)
     */
    public boolean isIn() {
        // Requires login and a facilitator id that is neither empty nor "0"; an id of "0" counts
        // as not entered.
        return isLogin() && !StringUtils.isEmpty(getUserInfo().getFacilitator_id()) && !"0".equals(getUserInfo().getFacilitator_id());
    }

    /**
     * 未登录时打开登录页, 未入驻时打开店铺入驻, 并返回true
     */
    public boolean checkNeedIn() {
        // Login is checked first, so a logged-out user is sent only to the login page, not to
        // store entry as well.
        if (checkNeedLogin()) {
            return true;
        }
        if (!isIn()) {
            startActivity(new Intent(this, RecruitmentActivity.class));
            return true;
        }
        return false;
    }

    /**
     * 店铺套餐版本过低, 提示到店铺入驻选择更高的套餐
     */
    public void upgrageStore() {
        final TipDialog dialog = new TipDialog();
        dialog.setMessageText("您的店铺套餐版本过低，升级后才能抢此订单");
        dialog.setCancelText("取消");
        dialog.setConfirmText("去升级");
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                dialog.dismiss();
                startActivity(new Intent(BaseActivity.this, RecruitmentActivity.class));
            }

            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
