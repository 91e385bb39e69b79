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
            // The loginToken is taken as the phone number itself, whereas a real one-tap login
            // token must be exchanged with the login service for the number.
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
        server.route("Index/getUserInfo", request -> {
            JsonObject answer = request.requireUser().deepCopy();
            answer.remove("password");
            return answer;
        });
        server.route("Index/getOrderNewInfo", request -> redDots(server, request.requireUser()));
        // Keeps the push registration id of the caller.
        server.route("Index/setRegistrationId", request -> {
            request.requireUser().addProperty("registration_id", request.param("registration_id"));
            return null;
        });
        server.route("Index/login", request -> {
            JsonObject user = server.find("users", "mobile", request.param("mobile"));
            if (user == null || !StubServer.text(user, "password").equals(request.param("password"))) {
                throw new StubServer.ApiError(400, "账号或密码错误");
            }
            return signIn(user);
        });
    }

    /** The caller's red dots: unpaid settle-in orders (dzforder), bookings of the caller's store (yyorder) and unpaid coupon (3), activity (4) and group (5) orders. */
    private static JsonObject redDots(StubServer server, JsonObject user) {
        int[] unpaid = new int[6];
        for (JsonObject order : server.rows("orders")) {
            if (StubServer.text(order, "user_id").equals(StubServer.text(user, "id")) && StubServer.text(order, "status").equals("0")) {
                int type = Integer.parseInt(StubServer.text(order, "type"));
                if (type < unpaid.length) unpaid[type]++;
            }
        }
        int bookings = 0;
        for (JsonObject booking : server.rows("bookings")) {
            if (!StubServer.text(user, "facilitator_id").equals("0") && StubServer.text(booking, "fac_id").equals(StubServer.text(user, "facilitator_id"))) bookings++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dzforder", unpaid[1]);
        answer.addProperty("yyorder", bookings);
        answer.addProperty("hborder", unpaid[3]);
        answer.addProperty("hdorder", unpaid[4]);
        answer.addProperty("tzorder", unpaid[5]);
        return answer;
    }

    /** Gives the user a new token and answers the user without the password. */
    private static JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        return answer;
    }
}
