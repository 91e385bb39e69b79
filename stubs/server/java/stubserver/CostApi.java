/*
 * Stub backend: Cost and Power controllers (the packages a store buys and what each allows).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CostApi {
    static void register(final StubServer server) {
        // The packages of a store type (p_cat_id) of one kind (cost_type 1: settle-in, 2: same-city top).
        server.route("Cost/getCostList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject cost : server.rows("costs")) {
                if (StubServer.text(cost, "p_cat_id").equals(request.param("p_cat_id"))
                        && StubServer.text(cost, "cost_type").equals(request.param("cost_type"))) {
                    JsonObject answer = cost.deepCopy();
                    answer.remove("powers");
                    found.add(answer);
                }
            }
            return found;
        });
        // The caller's function permissions (e.g. ActivitySource).
        server.route("Power/getUserPower", request -> {
            JsonObject user = request.requireUser();
            return user.has("permissions") ? user.get("permissions") : new JsonArray();
        });
        // The powers of a package (cost_id): each power id with flag 1 (allowed) or 0.
        server.route("Power/getPowerList", request -> {
            List<JsonObject> found = new ArrayList<>();
            JsonObject cost = server.find("costs", "id", request.param("cost_id"));
            if (cost == null || !cost.has("powers")) return found;
            for (Map.Entry<String, JsonElement> power : cost.getAsJsonObject("powers").entrySet()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", power.getKey());
                answer.addProperty("flag", power.getValue().getAsInt());
                found.add(answer);
            }
            return found;
        });
    }
}
