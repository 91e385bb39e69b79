/*
 * Stub backend: Article controller (strategies type 1, diaries type 2).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ArticleApi {
    static void register(final StubServer server) {
        // Articles of the type, tag and city asked for whose title holds the search text, page by page.
        server.route("Article/getArticleList", request -> StubServer.page(
                StubServer.searched(server.rowsWhere("articles", request, "type", "p_tag_id", "city_name"), request), request));
        // One user's articles of the type asked for, page by page.
        server.route("Article/getUserArticleList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject article : server.rowsWhere("articles", request, "type")) {
                if (StubServer.text(article, "user_id").equals(request.param("user_id"))) found.add(article);
            }
            return StubServer.page(found, request);
        });
    }
}
