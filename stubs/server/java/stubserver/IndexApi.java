/*
 * Stub backend: Index controller (logins).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

class IndexApi {
    static void register(final StubServer server) {
        // One-tap login: the token names the phone number; a new number becomes a new owner (level 1).
        server.route("Index/jgLoign", request -> {
            String mobile = request.param("loginToken");
            if (mobile.isEmpty()) throw new StubServer.ApiError(400, "登录凭证无效");
            JsonObject user = server.find("users", "mobile", mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("password", "");
                user.addProperty("level", 1);
                user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                user.addProperty("auth_status", "0");
                user = server.insert("users", user);
            }
            return signIn(user);
        });
        server.route("Index/login", request -> {
            JsonObject user = server.find("users", "mobile", request.param("mobile"));
            if (user == null || !StubServer.text(user, "password").equals(request.param("password"))) {
                throw new StubServer.ApiError(400, "账号或密码错误");
            }
            return signIn(user);
        });
    }

    /** Gives the user a new token and answers the user without the password. */
    private static JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        return answer;
    }
}
