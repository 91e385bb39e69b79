/*
 * Stub backend: Advert controller.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AdvertApi {
    static void register(final StubServer server) {
        // Adverts of a position (en_name) for the city asked for; an advert without a city shows everywhere.
        server.route("Advert/getAdvert", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject advert : server.rows("adverts")) {
                String city = StubServer.text(advert, "city_name");
                if (StubServer.text(advert, "en_name").equals(request.param("en_name"))
                        && (city.isEmpty() || city.equals(request.param("city_name")))) {
                    found.add(advert);
                }
            }
            return found;
        });
        server.route("Advert/getAdvertPosition", request -> server.rows("advert_positions"));
    }
}
