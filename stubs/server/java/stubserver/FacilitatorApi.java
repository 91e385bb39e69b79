/*
 * Stub backend: Facilitator controller (stores, settle-in, same-city top placement).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FacilitatorApi {
    static void register(final StubServer server) {
        // The store of the user asked for.
        server.route("Facilitator/getModify", request -> {
            JsonObject store = server.find("facilitators", "user_id", request.param("user_id"));
            if (store == null) throw new StubServer.ApiError(400, "店铺不存在");
            return store;
        });
        // Stores of the city, page by page, with their case and strategy counts.
        server.route("Facilitator/getNearbyFacilitator", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : server.rows("facilitators")) {
                if (!StubServer.text(store, "city_name").equals(request.param("city_name"))) continue;
                JsonObject answer = store.deepCopy();
                int cases = 0, strategies = 0;
                for (JsonObject item : server.rows("cases")) if (StubServer.text(item, "user_id").equals(StubServer.text(store, "user_id"))) cases++;
                for (JsonObject item : server.rows("articles")) if (StubServer.text(item, "user_id").equals(StubServer.text(store, "user_id"))) strategies++;
                answer.addProperty("case_num", String.valueOf(cases));
                answer.addProperty("strategy_num", String.valueOf(strategies));
                found.add(answer);
            }
            return StubServer.page(found, request);
        });
        server.route("Facilitator/getCat", request -> server.rows("facilitator_cats"));
        // The good-field tags of a store type (cat_id).
        server.route("Facilitator/getTag", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject tag : server.rows("facilitator_tags")) {
                if (StubServer.text(tag, "cat_id").equals(request.param("cat_id"))) found.add(tag);
            }
            return found;
        });
        // Stores the settle-in application as posted; the caller's application is then in review.
        server.route("Facilitator/addFacilitator", request -> {
            JsonObject user = request.requireUser();
            JsonObject store = new JsonObject();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                store.addProperty(param.getKey(), param.getValue());
            }
            store.addProperty("user_id", StubServer.text(user, "id"));
            store.addProperty("is_stick", "0");
            store.addProperty("stick_due_time", "");
            server.insert("facilitators", store);
            user.addProperty("check_in", "1");
            return null;
        });
        // Whether the store (fac_id) bought top placement, and until when (seconds).
        server.route("Facilitator/getStickTime", request -> {
            JsonObject store = server.find("facilitators", "id", request.param("fac_id"));
            if (store == null) throw new StubServer.ApiError(400, "服务商不存在");
            JsonObject answer = new JsonObject();
            answer.addProperty("is_stick", StubServer.text(store, "is_stick"));
            answer.addProperty("stick_due_time", StubServer.text(store, "stick_due_time"));
            return answer;
        });
    }
}
