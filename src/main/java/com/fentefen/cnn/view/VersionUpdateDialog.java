/*
 * Dialog that shows a version and a content string. Callers set both strings, and initData copies
 * them into the two text views, so they must be set before initData runs; later setter calls
 * change nothing on screen. Both buttons close the dialog and then report the choice to the
 * optional callback.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.callback.DialogActionCallback;

/**
 * 版本更新弹窗
 */
public class VersionUpdateDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_version)
    TextView versionTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    String version, content;
    DialogActionCallback dialgCallback;

    @Override
    protected int initLayout() {
        return R.layout.dialog_version_update;
    }

    @Override
    protected void initView(View view) {
        setOutCancel(false);
    }

    @Override
    protected void initData(Context context) {
        // A null version prints as "null" through string concatenation.
        versionTv.setText("发现新版本 V" + version);
        contentTv.setText(content);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }

    @OnClick({R.id.bt_confirm, R.id.bt_cancel})
    public void onClickView(View view) {
        // The dialog is dismissed before the null check, so it closes even when no callback is
        // set.
        dismiss();
        if (dialgCallback == null) {
            return;
        }
        if (view.getId() == R.id.bt_confirm) {
            // Any id other than bt_confirm counts as cancel.
            dialgCallback.onClickConfirm(null);
        } else {
            dialgCallback.onClickCancel();
        }
    }
}
