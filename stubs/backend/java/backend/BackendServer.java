// Stand-in for the app's backend (news, TV channel and media hub APIs) and the YouTube Data API, answering from stubs/backend/data.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * A local HTTP server meant to be the JVM's http proxy: it sees absolute URLs and answers by host
 * and path, computing every answer from the data file (system property {@code backend.data}, by
 * default {@code stubs/backend/data.json}). PNG images come from {@code thumb.png} beside it.
 */
public final class BackendServer {

    private static final String DEFAULT_DATA = "stubs/backend/data.json";
    private static final String API = "/api/index.php/";

    private final HttpServer server;
    private final JSONObject data;
    // the one image served for every *.png URL
    private final byte[] png;

    private BackendServer(JSONObject data, byte[] png) throws IOException {
        this.data = data;
        this.png = png;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Reads the data, binds 127.0.0.1 on a free port and starts answering. */
    public static BackendServer start() {
        try {
            File dataFile = new File(System.getProperty("backend.data", DEFAULT_DATA));
            JSONObject data = new JSONObject(Files.readString(dataFile.toPath(), StandardCharsets.UTF_8));
            File thumb = new File(dataFile.getAbsoluteFile().getParentFile(), "thumb.png");
            return new BackendServer(data, Files.readAllBytes(thumb.toPath()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("backend stand-in cannot start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() == null ? "" : uri.getHost();
            String path = uri.getPath() == null ? "" : uri.getPath();
            Object answer = answer(host.toLowerCase(Locale.ROOT), path, query(uri.getRawQuery()));
            if (answer instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) answer);
            } else if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no such resource: " + uri).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | JSONException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer for one request: a JSONObject/JSONArray, PNG bytes, or null for 404. */
    private Object answer(String host, String path, Map<String, String> q) throws JSONException {
        if (path.toLowerCase(Locale.ROOT).endsWith(".png")) {
            return png;
        }
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        switch (host) {
            case "news.example":
                if (p.equals("/api2")) {
                    return category(q.get("category"));
                }
                if (p.equals("/news-api2")) {
                    return post(q.get("post"));
                }
                return null;
            case "mediahub.example":
                return p.equals("/hub-api2") ? category(q.get("category")) : null;
            case "app.tvnews.example":
                return p.startsWith(API + "channel/get/") ? channel(rest(p, "channel/get/")) : null;
            case "app.mediahub.example":
                if (p.startsWith(API + "playlist/index/")) {
                    return section(rest(p, "playlist/index/"), "playlists", "yt_playlist_id");
                }
                if (p.startsWith(API + "video/index/")) {
                    return section(rest(p, "video/index/"), "videos", "yt_video_id");
                }
                if (p.startsWith(API + "search/index/")) {
                    return search(rest(p, "search/index/"));
                }
                return null;
            case "www.googleapis.com":
                return p.equals("/youtube/v3/playlistItems") ? playlistItems(q) : null;
            default:
                return null;
        }
    }

    private JSONArray category(String id) throws JSONException {
        if (id == null) {
            return null;
        }
        JSONArray all = data.getJSONArray("articles");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (id.equals(all.getJSONObject(i).getString("category"))) {
                out.put(article(all.getJSONObject(i)));
            }
        }
        return out;
    }

    private JSONObject post(String id) throws JSONException {
        JSONArray all = data.getJSONArray("articles");
        for (int i = 0; id != null && i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (!id.equals(a.getString("ID"))) {
                continue;
            }
            JSONArray related = new JSONArray();
            JSONArray same = category(a.getString("category"));
            for (int j = 0; j < same.length(); j++) {
                if (!id.equals(same.getJSONObject(j).getString("ID"))) {
                    related.put(same.getJSONObject(j));
                }
            }
            return new JSONObject().put("post", article(a)).put("rel_posts", related);
        }
        return null;
    }

    private static JSONObject article(JSONObject a) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : new String[] {"ID", "title", "description", "image_url", "slug", "url"}) {
            out.put(k, a.getString(k));
        }
        return out;
    }

    private JSONObject channel(String id) throws JSONException {
        JSONArray all = data.getJSONArray("channels");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("id").equals(id)) {
                return new JSONObject().put("id", id).put("name", c.getString("name")).put("link", c.getString("link"));
            }
        }
        return null;
    }

    private JSONArray section(String key, String kind, String ytKey) throws JSONException {
        JSONObject s = data.getJSONObject("sections").optJSONObject(key);
        if (s == null) {
            return null;
        }
        JSONArray items = s.optJSONArray(kind);
        JSONArray out = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            out.put(show(items.getJSONObject(i), ytKey, null));
        }
        return out;
    }

    private static JSONObject show(JSONObject item, String ytKey, String type) throws JSONException {
        JSONObject out = new JSONObject().put("id", item.getString("id")).put("title", item.getString("title"));
        if (type != null) {
            out.put("type", type);
        }
        return out.put("image_link", item.getString("image_link")).put(ytKey, item.getString(ytKey));
    }

    /** Playlists, then videos, of every section whose title contains each word of the query. */
    private JSONArray search(String query) throws JSONException {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JSONArray out = new JSONArray();
        if (words[0].isEmpty()) {
            return out;
        }
        JSONObject sections = data.getJSONObject("sections");
        for (String[] kind : new String[][] {{"playlists", "yt_playlist_id", "playlist"}, {"videos", "yt_video_id", "video"}}) {
            for (Iterator<String> it = sections.keys(); it.hasNext(); ) {
                JSONArray items = sections.getJSONObject(it.next()).optJSONArray(kind[0]);
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String title = item.getString("title").toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String w : words) {
                        all &= title.contains(w);
                    }
                    if (all) {
                        out.put(show(item, kind[1], kind[2]));
                    }
                }
            }
        }
        return out;
    }

    /** One page of a YouTube playlist; the page token is "OFFSET" + the index of its first item. */
    private JSONObject playlistItems(Map<String, String> q) throws JSONException {
        // The part and key parameters are ignored here, while the YouTube Data API requires part
        // and rejects a request that lacks it. An unknown playlistId gives an empty page with
        // totalResults 0 here, whereas YouTube answers 404 with playlistNotFound.
        String id = q.get("playlistId");
        JSONArray all = id == null ? null : data.getJSONObject("youtube").optJSONArray(id);
        if (all == null) {
            all = new JSONArray();
        }
        // maxResults defaults to 5 and is at most 50, as on YouTube
        int max = 5;
        int offset = 0;
        try {
            if (q.containsKey("maxResults")) {
                max = Math.max(0, Math.min(50, Integer.parseInt(q.get("maxResults"))));
            }
            String token = q.get("pageToken");
            if (token != null && !token.isEmpty()) {
                if (!token.startsWith("OFFSET")) {
                    return null;
                }
                offset = Integer.parseInt(token.substring(6));
                if (offset < 0) {
                    return null;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        JSONArray items = new JSONArray();
        for (int i = offset; i < Math.min(all.length(), offset + max); i++) {
            JSONObject v = all.getJSONObject(i);
            // Each item carries only snippet.title, one medium thumbnail and resourceId.videoId;
            // items from the real API also carry kind, etag and id, among other fields.
            items.put(new JSONObject().put("snippet", new JSONObject()
                    .put("title", v.getString("title"))
                    .put("thumbnails", new JSONObject().put("medium", new JSONObject().put("url", v.getString("thumb"))))
                    .put("resourceId", new JSONObject().put("videoId", v.getString("videoId")))));
        }
        // Only nextPageToken is ever set here; YouTube also returns prevPageToken on pages after
        // the first, and gives kind, etag and resultsPerPage in the response.
        JSONObject out = new JSONObject();
        if (max > 0 && offset + max < all.length()) {
            out.put("nextPageToken", "OFFSET" + (offset + max));
        }
        return out.put("pageInfo", new JSONObject().put("totalResults", all.length())).put("items", items);
    }

    /** What follows the API prefix and the given route (already decoded by URI.getPath). */
    private static String rest(String path, String route) {
        return path.substring((API + route).length());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
