/*
 * Stub backend: Subscribe controller (bookings).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class SubscribeApi {
    static void register(final StubServer server) {
        // Stores a booking (type 2: a store, 3: free design) as posted, with the caller's user id.
        server.route("Subscribe/bespoke", request -> {
            JsonObject booking = new JsonObject();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                booking.addProperty(param.getKey(), param.getValue());
            }
            booking.addProperty("user_id", request.user == null ? "" : StubServer.text(request.user, "id"));
            server.insert("bookings", booking);
            return null;
        });
    }
}
