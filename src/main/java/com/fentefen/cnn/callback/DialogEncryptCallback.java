/*
 * Keeps its parent's loading-dialog behaviour and adds only the constructor that takes an
 * Activity.
 */
package com.fentefen.cnn.callback;

import android.app.Activity;

/**
 * 加密接口的加载框回调
 */
public abstract class DialogEncryptCallback<T> extends DialogCallback<T> {

    public DialogEncryptCallback(Activity activity) {
        super(activity);
    }
}
