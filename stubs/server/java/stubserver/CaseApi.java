/*
 * Stub backend: Case controller (room types, styles, a store's designers, publishing and editing cases).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class CaseApi {
    static void register(final StubServer server) {
        server.route("Case/getApartment", request -> server.rows("apartments"));
        server.route("Case/getStyle", request -> server.rows("styles"));
        // The designers of the caller's store; none for a caller without one.
        server.route("Case/getDesignerList", request -> {
            String store = request.user == null ? "" : StubServer.text(request.user, "facilitator_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject designer : server.rows("designers")) {
                if (StubServer.text(designer, "facilitator_id").equals(store)) found.add(designer);
            }
            return found;
        });
        // Approved cases of the city, filtered by style, room type, area range and title, page by page, each with its cover.
        server.route("Case/getCaseList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : StubServer.searched(server.rowsWhere("cases", request, "style_id", "apartment_id"), request)) {
                double acreage = Double.parseDouble(StubServer.text(row, "acreage"));
                if (StubServer.text(row, "status").equals("1") && StubServer.text(row, "city_name").equals(request.param("city_name"))
                        && (request.param("min_area").isEmpty() || acreage >= Double.parseDouble(request.param("min_area")))
                        && (request.param("max_area").isEmpty() || acreage < Double.parseDouble(request.param("max_area")))) {
                    JsonObject answer = row.deepCopy();
                    answer.addProperty("cover", row.getAsJsonArray("files").get(0).getAsJsonObject().get("file_path").getAsString());
                    found.add(answer);
                }
            }
            return StubServer.page(found, request);
        });
        server.route("Case/getAreaRange", request -> server.rows("area_ranges"));
        // The case with its files, or none when it does not exist.
        server.route("Case/getCase", request -> server.find("cases", "id", request.param("case_id")));
        server.route("Case/addCase", request -> {
            JsonObject user = request.requireUser();
            JsonObject store = server.find("facilitators", "id", StubServer.text(user, "facilitator_id"));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", StubServer.text(user, "id"));
            row.addProperty("facilitator_id", StubServer.text(user, "facilitator_id"));
            row.addProperty("city_name", store == null ? "" : StubServer.text(store, "city_name"));
            server.insert("cases", fill(server, row, request));
            return null;
        });
        // Only the caller's own case; an edited case goes back to review.
        server.route("Case/editCase", request -> {
            JsonObject row = server.find("cases", "id", request.param("id"));
            if (row == null || !StubServer.text(row, "user_id").equals(StubServer.text(request.requireUser(), "id"))) {
                throw new StubServer.ApiError(400, "案例不存在");
            }
            fill(server, row, request);
            return null;
        });
    }

    /** Stores the posted form (files as sent in JSON) with the names of its style and room type; status 0: in review. */
    private static JsonObject fill(StubServer server, JsonObject row, StubServer.Request request) throws StubServer.ApiError {
        JsonObject style = server.find("styles", "id", request.param("style_id"));
        JsonObject apartment = server.find("apartments", "id", request.param("apartment_id"));
        JsonArray files = request.param("files").isEmpty() ? new JsonArray() : JsonParser.parseString(request.param("files")).getAsJsonArray();
        if (style == null || apartment == null || files.isEmpty()) throw new StubServer.ApiError(400, "参数错误");
        for (String field : new String[]{"title", "style_id", "apartment_id", "acreage", "designer_id", "remark"}) {
            row.addProperty(field, request.param(field));
        }
        row.addProperty("style_name", StubServer.text(style, "cat_name"));
        row.addProperty("apart_name", StubServer.text(apartment, "name"));
        row.add("files", files);
        row.addProperty("status", "0");
        row.addProperty("reason", "");
        return row;
    }
}
