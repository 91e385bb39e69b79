/*
 * Stub backend: Facilitator controller (stores).
 */
package stubserver;

import com.google.gson.JsonObject;

class FacilitatorApi {
    static void register(final StubServer server) {
        // The store of the user asked for.
        server.route("Facilitator/getModify", request -> {
            JsonObject store = server.find("facilitators", "user_id", request.param("user_id"));
            if (store == null) throw new StubServer.ApiError(400, "店铺不存在");
            return store;
        });
    }
}
