/*
 * Stub backend: the map's place search web service (/v3/place/text and /v3/place/around), which
 * the AMap POI search stand-in asks. Answers in that service's own shape.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PlaceApi {
    static void register(final StubServer server) {
        server.route("v3/place/text", request -> search(server, request, false));
        server.route("v3/place/around", request -> search(server, request, true));
    }

    /** Places whose name, address or city holds the keywords; around a location, only those within radius metres. */
    private static StubServer.Raw search(StubServer server, StubServer.Request request, boolean around) {
        String keywords = request.param("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : server.rows("places")) {
            // Keywords match here only as a plain substring of the name, address or city name, and
            // empty keywords match every place, unlike the real AMap search, which ranks by
            // relevance.
            boolean matches = keywords.isEmpty() || StubServer.text(place, "name").contains(keywords)
                    || StubServer.text(place, "address").contains(keywords) || StubServer.text(place, "cityname").contains(keywords);
            if (matches && around) {
                String[] center = request.param("location").split(",");
                String[] at = StubServer.text(place, "location").split(",");
                matches = distance(Double.parseDouble(center[1]), Double.parseDouble(center[0]),
                        Double.parseDouble(at[1]), Double.parseDouble(at[0])) <= request.intParam("radius", 3000);
            }
            if (matches) found.add(place);
        }
        int limit = Math.max(1, request.intParam("offset", 20));
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray pois = new JsonArray();
        for (JsonObject place : found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit))) {
            pois.add(place);
        }
        // Only status, count and pois are sent, without AMap's info and infocode fields.
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("count", String.valueOf(found.size()));
        answer.add("pois", pois);
        return new StubServer.Raw(answer);
    }

    /** Metres between two points on the earth. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
