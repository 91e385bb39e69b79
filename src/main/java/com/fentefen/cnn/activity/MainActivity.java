/*
 * Hosts the app's main screen: a bottom tab bar whose selections swap fragments into
 * R.id.container, plus a "publish" tab that opens a menu dialog instead of a page. The tab layout
 * depends on AppReviewUtils.reviewing(): three items while it is true, five otherwise, and the
 * selection listener branches on the same flag to map each index to its fragment. onCreate also
 * starts two POST requests, one comparing the server's app version code with the installed one and
 * one comparing the server's privacy agreement code with the stored one. It also shows a
 * permission tip dialog until the user confirms it. The back key needs two presses within two
 * seconds to exit.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.VersionUpdateBean;
import com.fentefen.cnn.callback.DialogActionCallback;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.fragment.main.MainActivityFragment;
import com.fentefen.cnn.fragment.main.MainExampleFragment;
import com.fentefen.cnn.fragment.main.MainHomeFragment;
import com.fentefen.cnn.fragment.main.MainPersonFragment;
import com.fentefen.cnn.permission.system.SystemPermission;
import com.fentefen.cnn.utils.AppReviewUtils;
import com.fentefen.cnn.utils.DeviceUtils;
import com.fentefen.cnn.utils.MyActivityManager;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.view.IssueEntranceDialog;
import com.fentefen.cnn.view.PermissionTipDialog;
import com.fentefen.cnn.view.PrivacyAgreementDialog;
import com.fentefen.cnn.view.TabBarItem;
import com.fentefen.cnn.view.TabBarRoundItem;
import com.fentefen.cnn.view.VersionUpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Assigned by MainActivity_ViewBinding from R.id.tab; initView dereferences it right after
     * setContentView.
     */
    @BindView(R.id.tab)
    PageNavigationView tab;
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which builds the tab bar on the bound tab view.
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initListenes();
        // Both requests answer through callbacks, so their dialogs can appear after the permission
        // tip shown below.
        updateVersion();
        checkProtocolVersion();

        // Only the confirm listener stores the flag, so the tip keeps appearing on each creation
        // until the user confirms it once.
        if (!SystemPermission.getInstance().getPermissionTipFlag()){
            PermissionTipDialog dialog = new PermissionTipDialog();
            dialog.setContent("您在使用家友趣时，最小必要权限为：使用手机存储权限、相机权限，如不提供以上权限，将无法使用相关功能。您可自行手动设置权限管理关闭，您在登陆后点击右上角设置-权限设置中开启和关闭权限。")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemPermission.getInstance().savePermissionTipFlag( true );
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    private void initView() {
        NavigationController navigationController;

        // Reviewing layout indices: 0 home, 1 example, 2 person. Normal layout: 0 home, 1 example,
        // 2 publish, 3 activity, 4 person.
        if (AppReviewUtils.reviewing()) {
            navigationController = tab.custom()
                    .addItem(newItem(R.mipmap.tab_home, R.mipmap.tab_home_pre, "首页"))
                    .addItem(newItem(R.mipmap.tab_anli, R.mipmap.tab_anli_pre, "案例"))
                    .addItem(newItem(R.mipmap.tab_pc, R.mipmap.tab_pc_pre, "我的"))
                    .build();
        } else {
            navigationController = tab.custom()
                    .addItem(newItem(R.mipmap.tab_home, R.mipmap.tab_home_pre, "首页"))
                    .addItem(newItem(R.mipmap.tab_anli, R.mipmap.tab_anli_pre, "案例"))
                    .addItem(newRoundItem(R.mipmap.icon_tab_issue, R.mipmap.icon_tab_issue, "发布"))
                    .addItem(newItem(R.mipmap.tab_huodong, R.mipmap.tab_huodong_pre, "活动"))
                    .addItem(newItem(R.mipmap.tab_pc, R.mipmap.tab_pc_pre, "我的"))
                    .build();
        }
        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Re-reads the flag on each selection to choose which index table applies.
                if (AppReviewUtils.reviewing()){
                    switch (index){
                        case 0:
                            // Each case hands the fragment class, the container id and no
                            // arguments to BaseActivity's addFragment.
                            addFragment(getSupportFragmentManager(), MainHomeFragment.class, R.id.container, null);
                            break;
                        case 1:
                            addFragment(getSupportFragmentManager(), MainExampleFragment.class, R.id.container, null);
                            break;
                        case 2:
                            addFragment(getSupportFragmentManager(), MainPersonFragment.class, R.id.container, null);
                            break;
                    }
                } else {
                    switch (index){
                        case 0:
                            addFragment(getSupportFragmentManager(), MainHomeFragment.class, R.id.container, null);
                            break;
                        case 1:
                            addFragment(getSupportFragmentManager(), MainExampleFragment.class, R.id.container, null);
                            break;
                        case 2:
                            // The issue tab only opens a menu, so keep the previous tab selected
                            navigationController.setSelect(old);
                            showIssueMenus();
                            break;
                        case 3:
                            addFragment(getSupportFragmentManager(), MainActivityFragment.class, R.id.container, null);
                            break;
                        case 4:
                            addFragment(getSupportFragmentManager(), MainPersonFragment.class, R.id.container, null);
                            break;
                    }
                }

            }
        });

        // Shows the home fragment directly at startup; it sits at index 0 in both layouts.
        addFragment(getSupportFragmentManager(), MainHomeFragment.class, R.id.container, null);
    }


    /**
     * Builds a plain tab item with normal and checked icons; both text colours are the same
     * 0xff323232, so only the icon changes when the tab is selected.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        TabBarItem mainTab = new TabBarItem(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(0xff323232);
        mainTab.setTextCheckedColor(0xff323232);
        return mainTab;
    }

    /**
     * Same as newItem but with the round item style used for the publish tab, which passes one
     * icon for both states.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        TabBarRoundItem mainTab = new TabBarRoundItem(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(0xff323232);
        mainTab.setTextCheckedColor(0xff323232);
        return mainTab;
    }

    /**
     * Both callbacks are empty, so this activity takes no action on confirm or cancel; whatever
     * the menu does is handled inside the dialog.
     */
    private void showIssueMenus() {
        IssueEntranceDialog issueEntranceDialog = new IssueEntranceDialog();
        issueEntranceDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {

            }

            @Override
            public void onClickCancel() {

            }
        });

        issueEntranceDialog.show(getSupportFragmentManager());
    }

    private void initData() {

    }

    private void initListenes() {

    }

    /**
     * On success, a user who has not yet agreed is marked as agreed and the server code is stored
     * without a dialog. For one who has, a higher server code shows the update dialog, and only
     * confirming stores it. Example: stored 3, server 4, so the dialog shows and confirming stores
     * 4. On the next launch 4 < 4 is false and nothing appears. Cancelling keeps 3, so the dialog
     * returns on the next launch.
     */
    private void checkProtocolVersion(){
        // Both values are read before the request, so the callback compares against the state at
        // call time, not at response time.
        final boolean isAgreePrivacy = SystemPermission.getInstance().getPrivacyAnyXyFlag();
        final int localCode = SystemPermission.getInstance().getPrivacyVersion();
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://admin.app-backend.example/index.php?s=/ApiV2/common/checkPrivacyModifyCode", this, params, new JsonCallback<BaseResponseBean<VersionUpdateBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onSuccess(response);
                // The response's list field carries a VersionUpdateBean whose code is used here as
                // the agreement version.
                int code = response.body().list.getCode();
                if (!isAgreePrivacy){
                    SystemPermission.getInstance().savePrivacyAnyXyFlag(true);
                    SystemPermission.getInstance().savePrivacyVersion(code);
                } else {
                    Log.i("协议版本号", code+"--"+localCode);
                    if (localCode<code){
                        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog();
                        dialog.setUpdate(true);
                        dialog.setDialgCallback(new DialogActionCallback() {
                            @Override
                            public void onClickConfirm(Object object) {
                                SystemPermission.getInstance().savePrivacyVersion(code);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    }

                }

            }

            @Override
            public void onError(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Compares the installed version code from DeviceUtils with the server's code and prompts only
     * when the installed one is lower. Example: installed 12 and server 13 shows the dialog, while
     * 13 against 13 does nothing. Cancel does nothing, so the prompt returns on every launch while
     * the app is behind.
     */
    private void updateVersion() {
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://admin.app-backend.example/index.php?s=/ApiV2/Default/getVersion", this, params, new JsonCallback<BaseResponseBean<VersionUpdateBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onSuccess(response);
                VersionUpdateBean bean = response.body().list;
                int versionCode = DeviceUtils.getVersionCode(MainActivity.this);
                int currentVersionCode = bean.getCode();
                if (versionCode < currentVersionCode) {
                    VersionUpdateDialog dialog = new VersionUpdateDialog();
                    dialog.setContent(bean.getContent());
                    dialog.setVersion(bean.getVersion());
                    dialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object object) {
                            // downloadOnly takes the bean's path as the download URL;
                            // setForceRedownload(true) fetches the file again even if an earlier
                            // download exists.
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(UIData.create().setDownloadUrl(bean.getPath()))
                                    .setForceRedownload(true)
                                    .executeMission(MainActivity.this);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    long mExitTime = 0l;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 keeps a held-down key from counting as further presses, and
        // returning true stops the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {


            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 gives
        // 1500, which is not above 2000, so every activity is finished and the process exits. A
        // press at 12500 instead gives 2500, so the toast shows again and the time resets. A gap
        // of exactly 2000 also exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            MyActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }
}
