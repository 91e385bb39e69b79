/*
 * Stub backend: Activity controller.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ActivityApi {
    static void register(final StubServer server) {
        // Recommended and hot activities are all of the city's; 团装 lists type 1, 商家 types 0 and 2.
        server.route("Activity/getRecommendList", request -> ofCity(server, request, "0", "1", "2"));
        server.route("Activity/getHotList", request -> ofCity(server, request, "0", "1", "2"));
        server.route("Activity/getTuanList", request -> ofCity(server, request, "1"));
        server.route("Activity/getClaimList", request -> ofCity(server, request, "0", "2"));
    }

    /** The activities of the posted city (one without a city is everywhere) whose type is one of types. */
    private static List<JsonObject> ofCity(StubServer server, StubServer.Request request, String... types) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject activity : server.rows("activities")) {
            String city = StubServer.text(activity, "city_name");
            boolean here = city.isEmpty() || city.equals(request.param("city_name"));
            if (here && Arrays.asList(types).contains(StubServer.text(activity, "type"))) found.add(activity);
        }
        return found;
    }
}
