package com.fentefen.cnn.callback;

/**
 * 弹窗按钮回调
 */
public interface DialogActionCallback {
    void onClickConfirm(Object object);

    void onClickCancel();
}
