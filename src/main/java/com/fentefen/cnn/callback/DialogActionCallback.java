/*
 * Dialog button listener: confirm receives an untyped result and cancel receives nothing.
 */
package com.fentefen.cnn.callback;

/**
 * 弹窗按钮回调, onClickConfirm带弹窗的结果
 */
public interface DialogActionCallback {
    void onClickConfirm(Object object);

    void onClickCancel();
}
