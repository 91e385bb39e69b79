/*
 * Confirmation dialog. The caller sets the message, button labels and callback, and initData
 * copies the texts into the views. Each button only reports to the callback: onClickConfirm with
 * null, or onClickCancel. Nothing here dismisses the dialog, so the callback must close it.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.callback.DialogActionCallback;

/**
 * 提示弹窗: 消息加取消/确认按钮, 由回调方关闭
 */
public class TipDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_message)
    TextView messageTv;
    @BindView(R.id.bt_cancel)
    Button cancelBtn;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;
    /**
     * Read once in initData, so the texts must be set before the view is built. A null text shows
     * an empty view.
     */
    String messageText;
    String cancelText;
    String confirmText;
    DialogActionCallback dialgCallback;

    @Override
    protected int initLayout() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Context context) {
        messageTv.setText(messageText);
        cancelBtn.setText(cancelText);
        confirmBtn.setText(confirmText);
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onClickView(View view) {
        // Any tap that is not on confirm is treated as cancel.
        if (view.getId() == R.id.bt_confirm) {
            dialgCallback.onClickConfirm(null);
        } else {
            dialgCallback.onClickCancel();
        }
    }
}
