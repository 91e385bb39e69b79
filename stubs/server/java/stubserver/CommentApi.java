/*
 * Stub backend: Comment controller (favorites).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CommentApi {
    static void register(final StubServer server) {
        // The caller's favorite articles of the type asked for, page by page.
        server.route("Comment/getMyFavoritesList", request -> {
            String userId = StubServer.text(request.requireUser(), "id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject favorite : server.rowsWhere("favorites", request, "type")) {
                JsonObject article = server.find("articles", "id", StubServer.text(favorite, "article_id"));
                if (StubServer.text(favorite, "user_id").equals(userId) && article != null) found.add(article);
            }
            return StubServer.page(found, request);
        });
    }
}
