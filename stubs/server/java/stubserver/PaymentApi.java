/*
 * Stub backend: Payment controller (orders for settle-in and same-city top packages, and grabs).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

class PaymentApi {
    static void register(final StubServer server) {
        // An unpaid order of the caller for a package (from_id), or for a grab (type 3, from_id:
        // its log id); a free one is paid at once and answered with 112 (nothing to pay).
        server.route("Payment/createOrder", request -> {
            JsonObject user = request.requireUser();
            boolean grab = request.param("type").equals("3");
            JsonObject cost = server.find(grab ? "grabs" : "costs", "id", request.param("from_id"));
            if (cost == null) throw new StubServer.ApiError(400, grab ? "抢单记录不存在" : "套餐不存在");
            boolean free = new BigDecimal(request.param("payment").isEmpty() ? "0" : request.param("payment")).signum() == 0;
            JsonObject order = new JsonObject();
            order.addProperty("orderid", "JYQ" + System.currentTimeMillis() + (server.rows("orders").size() + 1));
            order.addProperty("user_id", StubServer.text(user, "id"));
            order.addProperty("type", request.param("type"));
            order.addProperty("from_id", request.param("from_id"));
            order.addProperty("order_price", request.param("order_price"));
            order.addProperty("payment", request.param("payment"));
            order.addProperty("status", free ? "1" : "0");
            order.addProperty("remark", StubServer.text(cost, "name"));
            order.addProperty("term", StubServer.text(cost, "term"));
            order.addProperty("term_type", StubServer.text(cost, "term_type"));
            order.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            server.insert("orders", order);
            JsonObject answer = new JsonObject();
            answer.addProperty("orderid", StubServer.text(order, "orderid"));
            return free ? new StubServer.Coded(112, answer) : answer;
        });
        // The caller's newest unpaid settle-in order (type 1), or null.
        server.route("Payment/getSettledOrder", request -> {
            JsonObject user = request.requireUser();
            JsonObject found = null;
            for (JsonObject order : server.rows("orders")) {
                if (StubServer.text(order, "user_id").equals(StubServer.text(user, "id"))
                        && StubServer.text(order, "type").equals("1") && StubServer.text(order, "status").equals("0")) {
                    found = order;
                }
            }
            return found;
        });
    }
}
