/*
 * Stub backend: the app's version and privacy policy version, and the download of a version's file.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class CommonApi {
    static void register(final StubServer server) {
        // The newest version, its path made absolute on this server.
        server.route("Default/getVersion", request -> {
            JsonObject newest = null;
            for (JsonObject version : server.rows("versions")) {
                if (newest == null || version.get("code").getAsInt() > newest.get("code").getAsInt()) newest = version;
            }
            if (newest == null) throw new StubServer.ApiError(400, "暂无版本信息");
            JsonObject answer = newest.deepCopy();
            answer.addProperty("path", server.origin() + StubServer.text(newest, "path"));
            return answer;
        });
        // The current privacy policy version.
        server.route("common/checkPrivacyModifyCode", request -> server.rows("privacy").get(0));
        // download/<file>: the file of the version with that path.
        server.route("download", request -> {
            JsonObject version = server.find("versions", "path", "/" + request.path);
            if (version == null) throw new StubServer.ApiError(404, "文件不存在");
            return ("家友趣 V" + StubServer.text(version, "version")).getBytes(StandardCharsets.UTF_8);
        });
    }
}
