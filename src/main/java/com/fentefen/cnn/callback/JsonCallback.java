/*
 * Base OkGo callback that parses the response body with Gson into the subclass's type argument and
 * rejects wrapped responses whose code is not accepted.
 */
package com.fentefen.cnn.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.bean.BaseResponseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 将返回的json转换为声明的泛型类型. code为200或112时回调onSuccess,其余回调onError,异常信息为msg
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // T is read from the generic superclass, so the runtime class's direct superclass must be
        // parameterized with a concrete type, as in new JsonCallback<BaseResponseBean<List<X>>>()
        // {...}; otherwise the cast fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = new Gson().fromJson(response.body().charStream(), type);
        if (data instanceof BaseResponseBean) {
            BaseResponseBean bean = (BaseResponseBean) data;
            if (bean.code != 200 && bean.code != 112) {
                throw new IllegalStateException(bean.msg);
            }
        }
        return data;
    }

    /**
     * Empty default, so subclasses override it only when they need the result.
     */
    @Override
    public void onSuccess(Response<T> response) {
    }
}
