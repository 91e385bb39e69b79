/*
 * Stub backend: Subscribe controller (bookings; the clue hall's reservation orders and grabs).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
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
        // The clue hall: the orders of the city sent, page by page; one the caller has grabbed shows 4.
        server.route("Subscribe/GetReceiptHallList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject receipt : server.rowsWhere("receipts", request, "city_name")) {
                JsonObject row = receipt.deepCopy();
                if (grab(server, request.user, StubServer.text(row, "id")) != null) row.addProperty("status", "4");
                found.add(row);
            }
            return StubServer.page(found, request);
        });
        // Before a grab: a store with free clues left is asked first (status 1) whether to use one.
        server.route("Subscribe/cluesAlertWindow", request -> {
            int clues = clues(request.requireUser());
            JsonObject answer = new JsonObject();
            answer.addProperty("status", clues > 0 ? 1 : 0);
            return new StubServer.Coded(200, answer, clues > 0 ? "您还有" + clues + "条免费线索，本次抢单将使用1条，是否抢单？" : null);
        });
        // Records a grab of an open order (receipt_id). A free clue or a free order completes it
        // (112); otherwise it waits for its order (from_id: log_id) to be paid.
        server.route("Subscribe/buyDispatch", request -> {
            JsonObject user = request.requireUser();
            JsonObject receipt = server.find("receipts", "id", request.param("receipt_id"));
            if (receipt == null || !StubServer.text(receipt, "status").equals("1")) throw new StubServer.ApiError(400, "该订单已不能抢");
            if (grab(server, user, request.param("receipt_id")) != null) throw new StubServer.ApiError(400, "您已抢过该订单");
            int clues = clues(user);
            boolean free = clues > 0 || new BigDecimal(StubServer.text(receipt, "price")).signum() == 0;
            if (clues > 0) user.addProperty("clues_num", String.valueOf(clues - 1));
            JsonObject log = new JsonObject();
            log.addProperty("receipt_id", request.param("receipt_id"));
            log.addProperty("user_id", StubServer.text(user, "id"));
            log.addProperty("status", free ? "1" : "0");
            log.addProperty("name", "预约抢单");
            server.insert("grabs", log);
            JsonObject answer = new JsonObject();
            answer.addProperty("log_id", StubServer.text(log, "id"));
            return free ? new StubServer.Coded(112, answer) : answer;
        });
    }

    private static int clues(JsonObject user) {
        String clues = StubServer.text(user, "clues_num");
        return clues.isEmpty() ? 0 : Integer.parseInt(clues);
    }

    /** The user's completed grab (status 1; 0 waits for payment) of a receipt, or null. */
    private static JsonObject grab(StubServer server, JsonObject user, String receiptId) {
        for (JsonObject log : server.rows("grabs")) {
            if (user != null && StubServer.text(log, "user_id").equals(StubServer.text(user, "id"))
                    && StubServer.text(log, "receipt_id").equals(receiptId) && StubServer.text(log, "status").equals("1")) {
                return log;
            }
        }
        return null;
    }
}
