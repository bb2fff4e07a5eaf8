// Stand-in for the app's media server and the ad network, which can't be had here. It serves on
// 127.0.0.1 and a free port, computes every answer from stubs/data/server.json and records what the
// app posts. start() points the app at it through the api.url, server.url and ads.url properties.
package com.peltelor.orthomezmur.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static StubServer running;

    private final HttpServer server;
    private final JSONObject data;
    /** What the app posted or asked to record, in order. */
    public final List<Map<String, String>> users = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> musicLogs = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> adClicks = Collections.synchronizedList(new ArrayList<>());
    private final Random random = new Random();

    private StubServer() throws IOException, JSONException {
        data = new JSONObject(new String(read("/server.json"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in once for this process and points the app's server settings at it. */
    public static synchronized StubServer start() throws IOException, JSONException {
        if (running == null) running = new StubServer();
        String url = running.url();
        System.setProperty("server.url", url);
        System.setProperty("api.url", url + "/api");
        System.setProperty("ads.url", url);
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The data file's song with this id, as it stands now. */
    public JSONObject song(int id) throws JSONException {
        return find("songs", id);
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(resource)) {
            if (in == null) return null;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toByteArray();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/media/")) {
                byte[] file = read(path);
                if (file == null) send(exchange, 404, "application/json", "{\"status\":false}".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, path.endsWith(".png") ? "image/png" : "audio/wav", file);
                return;
            }
            if (exchange.getRequestMethod().equals("POST")) {
                Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (path.equals("/api/user/mobile")) registerUser(exchange, fields);
                else if (path.equals("/api/music/log")) logMusic(exchange, fields);
                else json(exchange, 404, new JSONObject().put("status", false));
                return;
            }
            Matcher m;
            if (path.equals("/api/artist/all")) {
                JSONArray list = new JSONArray();
                for (JSONObject artist : all("artists")) list.put(artist(artist));
                json(exchange, 200, new JSONObject().put("data", list));
            } else if ((m = Pattern.compile("/api/artist/(\\d+)/album").matcher(path)).matches()) {
                JSONArray list = new JSONArray();
                for (JSONObject album : all("albums")) {
                    if (album.getInt("artist_id") == Integer.parseInt(m.group(1))) list.put(album(album));
                }
                json(exchange, 200, new JSONObject().put("data", list));
            } else if (path.equals("/api/music/all")) {
                json(exchange, 200, new JSONObject().put("data", songs(null, 0)));
            } else if ((m = Pattern.compile("/api/(artist|album)/(\\d+)/music").matcher(path)).matches()) {
                json(exchange, 200, new JSONObject().put("data", songs(m.group(1) + "_id", Integer.parseInt(m.group(2)))));
            } else if ((m = Pattern.compile("/api/music/(\\d+)").matcher(path)).matches()) {
                JSONObject song = find("songs", Integer.parseInt(m.group(1)));
                if (song == null) json(exchange, 404, new JSONObject().put("status", false).put("error", "No such song"));
                else json(exchange, 200, new JSONObject().put("data", new JSONArray().put(song(song))));
            } else if ((m = Pattern.compile("/api/music/(\\d+)/comment").matcher(path)).matches()) {
                JSONArray list = new JSONArray();
                for (JSONObject c : all("comments")) {
                    if (c.getInt("music_id") == Integer.parseInt(m.group(1))) {
                        list.put(new JSONObject().put("comment", c.get("comment")).put("rating", c.get("rating"))
                                .put("created_at", c.get("created_at")).put("user", new JSONObject().put("name", c.get("user"))));
                    }
                }
                json(exchange, 200, new JSONObject().put("data", list));
            } else if (path.equals("/api/ad/random")) {
                JSONArray ads = data.getJSONObject("ad_units").optJSONArray(query.get("ad_unit_id"));
                Object result = JSONObject.NULL;
                if (ads != null && ads.length() > 0) {
                    JSONObject ad = new JSONObject(ads.getJSONObject(random.nextInt(ads.length())).toString());
                    ad.put("gallery", gallery(ad.opt("gallery_id")));
                    result = ad;
                }
                json(exchange, 200, new JSONObject().put("result", result));
            } else if (path.equals("/api/ad/click")) {
                adClicks.add(query);
                json(exchange, 200, new JSONObject().put("status", true));
            } else {
                json(exchange, 404, new JSONObject().put("status", false).put("error", "No such route"));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // A user needs a name of 2 or more characters and a phone of 9 or more.
    private void registerUser(HttpExchange exchange, Map<String, String> fields) throws IOException, JSONException {
        JSONObject error = new JSONObject();
        if (fields.getOrDefault("full_name", "").trim().length() < 2) error.put("full_name", "The name is too short");
        if (fields.getOrDefault("phone", "").trim().length() < 9) error.put("phone", "The phone is too short");
        if (error.length() > 0) {
            json(exchange, 422, new JSONObject().put("status", false).put("error", error));
            return;
        }
        users.add(fields);
        json(exchange, 200, new JSONObject().put("status", true).put("data", new JSONObject(fields)));
    }

    // Type "1" is a download: it adds to the song's download count.
    private void logMusic(HttpExchange exchange, Map<String, String> fields) throws IOException, JSONException {
        JSONObject song = find("songs", Integer.parseInt(fields.getOrDefault("music_id", "0")));
        if (song == null) {
            json(exchange, 404, new JSONObject().put("status", false).put("error", "No such song"));
            return;
        }
        musicLogs.add(fields);
        if ("1".equals(fields.get("type"))) song.put("downloads_count", song.getInt("downloads_count") + 1);
        json(exchange, 200, new JSONObject().put("status", true));
    }

    private List<JSONObject> all(String table) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = data.getJSONArray(table);
        for (int i = 0; i < array.length(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }

    private synchronized JSONObject find(String table, int id) throws JSONException {
        for (JSONObject row : all(table)) if (row.getInt("id") == id) return row;
        return null;
    }

    private Object gallery(Object id) throws JSONException {
        return id instanceof Number ? find("galleries", ((Number) id).intValue()) : JSONObject.NULL;
    }

    private int count(String table, String key, int id) throws JSONException {
        int n = 0;
        for (JSONObject row : all(table)) if (row.optInt(key, -1) == id) n++;
        return n;
    }

    private JSONObject artist(JSONObject a) throws JSONException {
        return new JSONObject().put("id", a.getInt("id")).put("full_name", a.get("full_name"))
                .put("gallery_id", a.get("gallery_id")).put("gallery", gallery(a.opt("gallery_id")))
                .put("music_count", count("songs", "artist_id", a.getInt("id")))
                .put("album_count", count("albums", "artist_id", a.getInt("id")));
    }

    private JSONObject album(JSONObject a) throws JSONException {
        return new JSONObject().put("id", a.getInt("id")).put("name", a.get("name")).put("year", a.get("year"))
                .put("music_count", count("songs", "album_id", a.getInt("id")))
                .put("gallery_id", a.get("gallery_id")).put("gallery", gallery(a.opt("gallery_id")));
    }

    /** Every song, or those whose key (artist_id, album_id) is id. */
    private JSONArray songs(String key, int id) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject s : all("songs")) if (key == null || s.optInt(key, -1) == id) list.put(song(s));
        return list;
    }

    private synchronized JSONObject song(JSONObject s) throws JSONException {
        JSONObject artist = find("artists", s.getInt("artist_id"));
        JSONObject album = s.isNull("album_id") ? null : find("albums", s.getInt("album_id"));
        return new JSONObject().put("id", s.getInt("id")).put("title", s.get("title"))
                .put("gallery_id", s.get("gallery_id")).put("gallery", gallery(s.opt("gallery_id")))
                .put("artist", new JSONObject().put("id", artist.getInt("id")).put("full_name", artist.get("full_name")))
                .put("album", album == null ? JSONObject.NULL
                        : new JSONObject().put("id", album.getInt("id")).put("name", album.get("name")).put("year", album.get("year")))
                .put("category_id", s.get("category_id")).put("composer", s.get("composer"))
                .put("duration", s.get("duration")).put("size", s.get("size")).put("tags", s.get("tags"))
                .put("url", s.get("file")).put("created_at", s.get("created_at"))
                .put("played_count", s.get("played_count")).put("downloads_count", s.get("downloads_count"));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void json(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
