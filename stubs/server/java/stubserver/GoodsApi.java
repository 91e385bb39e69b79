/*
 * Stub backend: Goods controller.
 */
package stubserver;

class GoodsApi {
    static void register(final StubServer server) {
        // Goods of the category and city asked for whose title holds the search text, page by page.
        server.route("Goods/getGoodsList", request -> StubServer.page(
                StubServer.searched(server.rowsWhere("goods", request, "p_cat_id", "cat_id", "city_name"), request), request));
    }
}
