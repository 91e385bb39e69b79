/*
 * Stub backend: Oss controller. Hands out STS-style temporary keys; StubServer's object storage
 * accepts uploads signed with them.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.UUID;

class OssApi {
    static void register(final StubServer server) {
        server.route("Oss/getOssTolen", request -> {
            request.requireUser();
            JsonObject token = new JsonObject();
            token.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("SecurityToken", UUID.randomUUID().toString());
            token.addProperty("Expiration", Instant.now().plusSeconds(3600).toString());
            server.insert("oss_tokens", token);
            return token;
        });
    }
}
