/*
 * Adds a progress dialog to the JSON request callback, shown when the request starts and dismissed
 * when it finishes; touching outside does not cancel it.
 */
package com.fentefen.cnn.callback;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 请求期间显示加载框
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart() {
        // The isShowing guard keeps a second onStart from calling show again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
