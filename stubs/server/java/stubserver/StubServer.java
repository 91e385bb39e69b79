/*
 * Stub backend for the app (the real PHP backend is not reachable here). It answers
 * POST .../index.php?s=/ApiV2/<Controller>/<action> with {"code","msg","list"} from tables seeded
 * from resources/seed/<table>.json, and keeps what is posted in those tables while it runs.
 * Start it with main (port argument, default 8089) or with start(port) from a test; point the app
 * at it with the system property cnn.server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    /** One action: the posted form and the caller's user (null when no valid token was sent). */
    public interface Action {
        Object answer(Request request) throws ApiError;
    }

    /** An answer with a code other than 200. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final JsonObject user;

        Request(String path, Map<String, String> params, JsonObject user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public JsonObject requireUser() throws ApiError {
            if (user == null) throw new ApiError(401, "请先登录");
            return user;
        }
    }

    private final HttpServer server;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final List<Request> log = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        ActivityApi.register(this);
        AdvertApi.register(this);
        ArticleApi.register(this);
        CommentApi.register(this);
        CostApi.register(this);
        DefaultApi.register(this);
        FacilitatorApi.register(this);
        GoodsApi.register(this);
        IndexApi.register(this);
        OssApi.register(this);
        PaymentApi.register(this);
        SubscribeApi.register(this);
        PlaceApi.register(this);
        CommonApi.register(this);
        HongbaoApi.register(this);
        CaseApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub backend on " + stub.origin());
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the action answering a path (tests may replace one, e.g. to make it fail). */
    public void route(String path, Action action) {
        actions.put(path, action);
    }

    /** The requests answered so far, oldest first. */
    public List<Request> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The requests made to one action, e.g. "Default/getSetUp". */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests()) {
            if (request.path.equals(path)) found.add(request);
        }
        return found;
    }

    /** A table's rows, loaded from seed/<name>.json on first use; changes stay while the server runs. */
    public synchronized JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) {
            InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json");
            rows = in == null ? new JsonArray()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds a row with the next id and answers it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement element : table(table)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : table(table)) rows.add(element.getAsJsonObject());
        return rows;
    }

    /** The rows whose fields equal the params of the same names; a param sent empty filters nothing. */
    public List<JsonObject> rowsWhere(String table, Request request, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            boolean match = true;
            for (String field : fields) {
                match &= request.param(field).isEmpty() || request.param(field).equals(text(row, field));
            }
            if (match) found.add(row);
        }
        return found;
    }

    /** The rows whose title holds the search text sent; all of them when none was sent. */
    public static List<JsonObject> searched(List<JsonObject> rows, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (text(row, "title").contains(request.param("search"))) found.add(row);
        }
        return found;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value.equals(text(row, field))) return row;
        }
        return null;
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The page-th page (from 1) of limit rows. */
    public static <T> List<T> page(List<T> rows, Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int limit = Math.max(1, request.intParam("limit", 10));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** An object stored through the OSS-style storage, by its path (/<bucket>/<key>), or null. */
    public byte[] object(String path) {
        return objects.get(path);
    }

    /**
     * OSS-style object storage for requests without an action: a PUT signed with keys from
     * Oss/getOssTolen stores the body at the path, a GET answers it.
     */
    private void handleObject(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject keys = token == null ? null : find("oss_tokens", "SecurityToken", token);
            if (keys == null || authorization == null || !authorization.startsWith("OSS " + text(keys, "AccessKeyId") + ":")) {
                status = 403;
            } else {
                byte[] bytes = exchange.getRequestBody().readAllBytes();
                objects.put(path, bytes);
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(bytes)) + "\"");
            }
        } else {
            body = objects.get(path);
            status = body == null ? 404 : 200;
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = decode(query == null ? Collections.<String, String>emptyMap() : parseForm(query));
        // App actions are named by ?s=/ApiV2/<Controller>/<action>; other services by their path;
        // any other path is object storage.
        String path = params.containsKey("s") ? params.get("s").replaceFirst("^/?ApiV2/", "")
                : exchange.getRequestURI().getPath().substring(1);
        if (!params.containsKey("s") && !actions.containsKey(path) && !actions.containsKey(path.split("/")[0])) {
            handleObject(exchange);
            return;
        }
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (params.containsKey("s")) params = decode(parseForm(body));
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject user = token == null || token.isEmpty() ? null : find("users", "token", token);
            Request request = new Request(path, params, user);
            log.add(request);
            Action action = actions.containsKey(path) ? actions.get(path) : actions.get(path.split("/")[0]);
            if (action == null) throw new ApiError(404, "接口不存在: " + path);
            Object list;
            synchronized (this) {
                list = action.answer(request);
            }
            if (list instanceof Raw) {
                send(exchange, new Gson().toJson(((Raw) list).json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            if (list instanceof byte[]) {
                send(exchange, (byte[]) list, "application/octet-stream");
                return;
            }
            answer.put("code", list instanceof Coded ? ((Coded) list).code : 200);
            answer.put("msg", list instanceof Coded && ((Coded) list).msg != null ? ((Coded) list).msg : "success");
            answer.put("list", list instanceof Coded ? ((Coded) list).list : list);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("msg", "服务器错误: " + e);
        }
        send(exchange, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A successful answer with a code other than 200 (112: done, nothing to pay). */
    public static class Coded {
        final int code;
        final Object list;
        final String msg;

        public Coded(int code, Object list) {
            this(code, list, null);
        }

        /** With a message of its own instead of "success" (null keeps "success"). */
        public Coded(int code, Object list, String msg) {
            this.code = code;
            this.list = list;
            this.msg = msg;
        }
    }

    /** An answer sent as it is, for a service whose answers are not {"code","msg","list"}. */
    public static class Raw {
        final Object json;

        public Raw(Object json) {
            this.json = json;
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> raw = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            raw.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return raw;
    }

    private static Map<String, String> decode(Map<String, String> raw) {
        Map<String, String> decoded = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            decoded.put(URLDecoder.decode(entry.getKey(), StandardCharsets.UTF_8),
                    URLDecoder.decode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return decoded;
    }
}
