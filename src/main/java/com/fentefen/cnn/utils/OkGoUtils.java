/*
 * Sends form POST requests through OkGo, attaching the stored user token as a header, and cancels
 * them by tag. serverUrl swaps a URL's scheme and host for the cnn.server system property when it
 * is set; Oss2Utils also runs its upload endpoint through it.
 */
package com.fentefen.cnn.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 网络请求. 系统属性cnn.server设置时,请求发往该地址(保留原地址的路径和参数)
 */
public class OkGoUtils {

    public static <T> void postRequest(String url, Object tag, Map<String, String> params, AbsCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(serverUrl(url)).tag(tag).params(params);
        // The header is sent only when a token is stored, so requests made before one exists go
        // without it.
        String token = MMKV.defaultMMKV().decodeString("dayu_user_token");
        if (!StringUtils.isEmpty(token)) {
            request.headers("token", token);
        }
        request.execute(callback);
    }

    public static void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public static String serverUrl(String url) {
        String server = System.getProperty("cnn.server");
        HttpUrl httpUrl = HttpUrl.parse(url.trim());
        // An unset property or a URL OkHttp can't parse returns the URL unchanged.
        if (StringUtils.isEmpty(server) || httpUrl == null) {
            return url;
        }
        String query = httpUrl.encodedQuery();
        return server + httpUrl.encodedPath() + (query == null ? "" : "?" + query);
    }
}
