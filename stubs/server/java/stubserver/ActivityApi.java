/*
 * Stub backend: Activity controller.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ActivityApi {
    static void register(final StubServer server) {
        // Recommended activities of the city (an activity without a city is everywhere).
        server.route("Activity/getRecommendList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject activity : server.rows("activities")) {
                String city = StubServer.text(activity, "city_name");
                if (city.isEmpty() || city.equals(request.param("city_name"))) found.add(activity);
            }
            return found;
        });
    }
}
