/*
 * Single-method listener that hands the picker's chosen value over as an untyped Object.
 */
package com.fentefen.cnn.callback;

/**
 * 选择器确认回调
 */
public interface PickerActionCallback {
    void onClickConfirm(Object object);
}
