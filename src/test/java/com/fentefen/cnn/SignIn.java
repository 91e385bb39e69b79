package com.fentefen.cnn;

import com.fentefen.cnn.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import stubserver.StubServer;

/** Stores a seed user's login the way the login screens do, with a token the stub backend knows. */
public final class SignIn {
    public static void as(StubServer server, String userId) {
        JsonObject user = server.find("users", "id", userId);
        user.addProperty("token", "token-" + userId);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("dayu_user_login_flag", true);
        mmkv.encode("dayu_user_token", "token-" + userId);
        mmkv.encode("dayu_user_info", new Gson().fromJson(user, UserInfo.class));
    }
}
