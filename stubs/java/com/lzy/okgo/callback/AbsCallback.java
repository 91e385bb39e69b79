/*
 * Stand-in for OkGo's com.lzy.okgo.callback.AbsCallback: the life of one request as OkGo reports
 * it. onStart runs on the calling thread, convertResponse on OkHttp's thread, the rest on the
 * main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public void onStart() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) response.getException().printStackTrace();
    }

    public void onFinish() {
    }
}
