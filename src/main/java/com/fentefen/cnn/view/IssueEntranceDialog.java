/*
 * Bottom menu with a single action that opens the case-publishing screen. Either button dismisses
 * the dialog first. Then, if a callback was set, it reports the choice: onClickConfirm with null
 * for the publish entry, onClickCancel for cancel.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.IssueExampleActivity;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.callback.DialogActionCallback;

/**
 * 发布菜单: 发布案例
 */
public class IssueEntranceDialog extends BaseFragmentDialog {
    DialogActionCallback dialgCallback;

    @Override
    protected int initLayout() {
        return R.layout.dialog_issue_entrance;
    }

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.bottomDialog);
        setShowGrivity(Gravity.BOTTOM);
    }

    @Override
    protected void initData(Context context) {
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }

    @OnClick({R.id.tv_issue_example, R.id.bt_cancel})
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_issue_example) {
            startActivity(new Intent(getContext(), IssueExampleActivity.class));
        }
        dismiss();
        // The callback is optional. Without it a tap only navigates, when it is the publish entry,
        // and closes the dialog.
        if (dialgCallback == null) {
            return;
        }
        if (view.getId() == R.id.tv_issue_example) {
            dialgCallback.onClickConfirm(null);
        } else {
            dialgCallback.onClickCancel();
        }
    }
}
