/*
 * Stub backend: Hongbao controller (coupons).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HongbaoApi {
    static void register(final StubServer server) {
        // Coupons of the city asked for (a coupon without a city is for every city), of one store when dianpu_id is sent.
        server.route("Hongbao/getHongbaoList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject coupon : server.rows("hongbao")) {
                String city = StubServer.text(coupon, "city_name");
                if ((city.isEmpty() || city.equals(request.param("city_name")))
                        && (request.param("dianpu_id").isEmpty() || request.param("dianpu_id").equals(StubServer.text(coupon, "dianpu_id")))) {
                    found.add(coupon);
                }
            }
            return found;
        });
        // The caller claims a coupon once.
        server.route("Hongbao/signHongbao", request -> {
            String userId = StubServer.text(request.requireUser(), "id");
            if (server.find("hongbao", "id", request.param("hongbao_id")) == null) throw new StubServer.ApiError(400, "红包不存在");
            for (JsonObject claim : server.rows("hongbao_claims")) {
                if (StubServer.text(claim, "user_id").equals(userId) && StubServer.text(claim, "hongbao_id").equals(request.param("hongbao_id"))) {
                    throw new StubServer.ApiError(400, "您已领取过该红包");
                }
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("user_id", userId);
            claim.addProperty("hongbao_id", request.param("hongbao_id"));
            server.insert("hongbao_claims", claim);
            return null;
        });
    }
}
