/*
 * Stub backend: Facilitator controller (stores, settle-in, same-city top placement).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class FacilitatorApi {
    /** The counts the heat orders 1 to 6 sort by, most first. */
    private static final String[] ORDERS = {"", "subscribe_num", "case_num", "fans_num", "collect_num", "strategy_num", "diary_num"};

    static void register(final StubServer server) {
        // The store of the user asked for.
        server.route("Facilitator/getModify", request -> {
            JsonObject store = server.find("facilitators", "user_id", request.param("user_id"));
            if (store == null) throw new StubServer.ApiError(400, "店铺不存在");
            return store;
        });
        // Stores of the city as listed, page by page.
        server.route("Facilitator/getNearbyFacilitator", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : server.rows("facilitators")) {
                if (StubServer.text(store, "city_name").equals(request.param("city_name"))) found.add(listed(server, store));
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
        // The services a store type (cat_id) offers.
        server.route("Facilitator/getService", request -> server.rowsWhere("facilitator_services", request, "cat_id"));
        // Stores of the type, city and area (全部: any) asked for that offer the service (0: any),
        // sorted by the heat order, page by page.
        server.route("Facilitator/getlist", request -> {
            String area = request.param("area_name");
            String service = request.param("service_id");
            int order = request.intParam("order", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : server.rowsWhere("facilitators", request, "cat_id", "city_name")) {
                if (!area.isEmpty() && !area.equals("全部") && !area.equals(StubServer.text(store, "area_name"))
                        || !service.isEmpty() && !service.equals("0") && !ids(store, "service_id").contains(service)) {
                    continue;
                }
                found.add(listed(server, store));
            }
            if (order > 0 && order < ORDERS.length) {
                found.sort(Comparator.comparingInt((JsonObject row) -> -Integer.parseInt("0" + StubServer.text(row, ORDERS[order]))));
            }
            return StubServer.page(found, request);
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

    private static List<String> ids(JsonObject row, String field) {
        return Arrays.asList(StubServer.text(row, field).split(","));
    }

    /**
     * A store as listed: its owner's certification, its tag names, first three goods, cases and the
     * counts of its bookings, cases, strategies (articles of type 1) and diaries (type 2).
     */
    private static JsonObject listed(StubServer server, JsonObject store) {
        JsonObject row = store.deepCopy();
        String userId = StubServer.text(store, "user_id");
        JsonObject user = server.find("users", "id", userId);
        row.addProperty("auth_status", user == null ? "0" : StubServer.text(user, "auth_status"));
        List<String> tags = new ArrayList<>();
        for (JsonObject tag : server.rows("facilitator_tags")) {
            if (ids(store, "tag_id").contains(StubServer.text(tag, "id"))) tags.add(StubServer.text(tag, "tag_name"));
        }
        row.addProperty("tag", String.join(",", tags));
        JsonArray goods = new JsonArray();
        for (JsonObject item : server.rows("goods")) {
            if (goods.size() < 3 && StubServer.text(item, "user_id").equals(userId)) goods.add(item);
        }
        row.add("goods", goods);
        if (!row.has("case")) row.add("case", new JsonArray());
        row.addProperty("case_num", String.valueOf(row.getAsJsonArray("case").size()));
        int strategies = 0, diaries = 0, bookings = 0;
        for (JsonObject article : server.rows("articles")) {
            if (!StubServer.text(article, "user_id").equals(userId)) continue;
            if (StubServer.text(article, "type").equals("1")) strategies++;
            if (StubServer.text(article, "type").equals("2")) diaries++;
        }
        for (JsonObject booking : server.rows("bookings")) {
            if (StubServer.text(booking, "fac_id").equals(StubServer.text(store, "id"))) bookings++;
        }
        row.addProperty("strategy_num", String.valueOf(strategies));
        row.addProperty("diary_num", String.valueOf(diaries));
        row.addProperty("subscribe_num", String.valueOf(bookings));
        // The app sends no position (lng, lat empty), so no distance can be told.
        row.addProperty("distance", "0");
        return row;
    }
}
