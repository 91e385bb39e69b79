/*
 * Stub backend: Default controller.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class DefaultApi {
    static void register(final StubServer server) {
        // One setting by its key, e.g. Business_Consultation or an agreement's text.
        server.route("Default/getSetUp", request -> {
            JsonObject setting = server.find("setup", "key", request.param("key"));
            if (setting == null) throw new StubServer.ApiError(400, "配置不存在");
            return setting;
        });
        // The caller's unread messages.
        server.route("Default/getMassageNum", request -> {
            int unread = 0;
            for (JsonObject message : server.rows("messages")) {
                if (StubServer.text(message, "user_id").equals(StubServer.text(request.requireUser(), "id"))
                        && StubServer.text(message, "is_read").equals("0")) unread++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("massage_num", String.valueOf(unread));
            return answer;
        });
        // A configuration block by its key, e.g. Customer_Service_Set.
        server.route("Default/getCollocation", request -> {
            JsonObject block = server.find("collocation", "key", request.param("key"));
            if (block == null) throw new StubServer.ApiError(400, "配置不存在");
            return block;
        });
        // The region of that level whose name starts with region_name, as a province with its
        // city; level 2 brings all the city's areas, level 3 the one area.
        server.route("Default/getRegionByname", request -> {
            String level = request.param("level");
            List<JsonObject> provinces = new ArrayList<>();
            for (JsonObject region : server.rows("regions")) {
                if (!StubServer.text(region, "level").equals(level) || request.param("region_name").isEmpty()
                        || !StubServer.text(region, "name").startsWith(request.param("region_name"))) {
                    continue;
                }
                JsonObject city = "3".equals(level) ? server.find("regions", "id", StubServer.text(region, "parent_id")) : region;
                JsonObject province = named(server.find("regions", "id", StubServer.text(city, "parent_id")));
                JsonObject cityAnswer = named(city);
                JsonArray areas = new JsonArray();
                if ("3".equals(level)) {
                    areas.add(named(region));
                } else {
                    for (JsonObject area : children(server, StubServer.text(city, "id"))) areas.add(named(area));
                }
                cityAnswer.add("area", areas);
                JsonArray cities = new JsonArray();
                cities.add(cityAnswer);
                province.add("city", cities);
                provinces.add(province);
            }
            return provinces;
        });
        // Every province with its cities and their areas.
        server.route("Default/getarea", request -> {
            List<JsonObject> provinces = new ArrayList<>();
            for (JsonObject province : children(server, "0")) {
                JsonObject provinceAnswer = named(province);
                JsonArray cities = new JsonArray();
                for (JsonObject city : children(server, StubServer.text(province, "id"))) {
                    JsonObject cityAnswer = named(city);
                    JsonArray areas = new JsonArray();
                    for (JsonObject area : children(server, StubServer.text(city, "id"))) areas.add(named(area));
                    cityAnswer.add("area", areas);
                    cities.add(cityAnswer);
                }
                provinceAnswer.add("city", cities);
                provinces.add(provinceAnswer);
            }
            return provinces;
        });
        // The regions under area_id.
        server.route("Default/getregion", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject region : children(server, request.param("area_id"))) found.add(named(region));
            return found;
        });
    }

    private static List<JsonObject> children(StubServer server, String parentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject region : server.rows("regions")) {
            if (StubServer.text(region, "parent_id").equals(parentId)) found.add(region);
        }
        return found;
    }

    private static JsonObject named(JsonObject region) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", StubServer.text(region, "id"));
        answer.addProperty("name", StubServer.text(region, "name"));
        return answer;
    }
}
