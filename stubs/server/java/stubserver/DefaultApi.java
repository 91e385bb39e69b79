/*
 * Stub backend: Default controller.
 */
package stubserver;

import com.google.gson.JsonObject;

class DefaultApi {
    static void register(final StubServer server) {
        // One setting by its key, e.g. Business_Consultation or an agreement's text.
        server.route("Default/getSetUp", request -> {
            JsonObject setting = server.find("setup", "key", request.param("key"));
            if (setting == null) throw new StubServer.ApiError(400, "配置不存在");
            return setting;
        });
    }
}
