/*
 * Stand-in for the app's backend (no real server exists here): a small HTTP server on the JDK's
 * com.sun.net.httpserver and Gson. It answers every path of the app's Retrofit interfaces, reading
 * each request's query and form fields, uploaded files and login cookie, and computes each reply
 * from stubs/server/data/seed.json and the state that requests change.
 * Start: java backend.StubServer [port] (default 8765). Tests: StubServer.start(0).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {
    /** One request as received: form and multipart text fields are merged into params. */
    public static final class Hit {
        public final String method, path, body, cookie;
        public final Map<String, String> params;

        Hit(String method, String path, Map<String, String> params, String body, String cookie) {
            this.method = method; this.path = path; this.params = params; this.body = body; this.cookie = cookie;
        }

        @Override public String toString() { return method + " " + path + " " + params; }
    }

    /** A user made by /j/oauth/immediate_login; id 0 is the guest that requests without a cookie get. */
    public static final class User {
        public final int id;
        public final String openId, nick, avatar, token;
        public final Set<Integer> favorites = new LinkedHashSet<>(), reminders = new LinkedHashSet<>();

        User(int id, String openId, String nick, String avatar, String token) {
            this.id = id; this.openId = openId; this.nick = nick; this.avatar = avatar; this.token = token;
        }
    }

    interface Route { Object answer(Req q) throws IOException; }

    /** The request a route answers: its hit, the cookie's user and the multipart parts. */
    static final class Req {
        Hit hit; User user; Map<String, byte[]> files = new LinkedHashMap<>(); Map<String, String> fileNames = new HashMap<>();
        String s(String k) { return hit.params.get(k); }
        int i(String k, int def) {
            try { return Integer.parseInt(s(k).trim()); } catch (RuntimeException e) { return def; }
        }
    }

    /** A reply that is not JSON. */
    static final class Raw {
        final int code; final String type; final byte[] bytes;
        Raw(int code, String type, byte[] bytes) { this.code = code; this.type = type; this.bytes = bytes; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Set<String> ANALYTICS = new HashSet<>(Arrays.asList(
            "/mobilelog/normal/report.gif", "/mobilelog/applog/mobilelog", "/bgl_v2.gif"));

    final JsonObject seed;
    final long startedAt = System.currentTimeMillis();
    final Map<String, Route> routes = new HashMap<>();
    final List<Hit> hits = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final User guest = new User(0, "", "", "", "");
    final Map<String, List<Map<String, String>>> feedbacks = new HashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>(), devices = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Set<Integer> readMessages = new HashSet<>();
    final Set<String> payers = new HashSet<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<Integer, JsonObject> deals = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> categoryDeals = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> brandDeals = new HashMap<>();
    String setCookie;
    private HttpServer http;
    private String base;

    StubServer(JsonObject seed) { this.seed = seed; }

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer(loadSeed());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        HomeRoutes.register(s);
        UserRoutes.register(s);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] a) throws IOException {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8765);
        System.out.println("Backend stand-in serving at " + s.baseUrl());
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    // ---- test-facing state ----

    /** Requests received on that path, oldest first (all requests for null). */
    public synchronized List<Hit> hits(String path) {
        List<Hit> out = new ArrayList<>();
        for (Hit h : hits) if (path == null || path.equals(h.path)) out.add(h);
        return out;
    }

    /** The seed data, live: a test may change it (e.g. the update version) before the app asks. */
    public JsonObject seed() { return seed; }

    /** A category's deals, live: a test may empty or refill them before the app asks. */
    public synchronized List<JsonObject> categoryDeals(String urlName) { return categoryDeals.get(urlName); }

    /** The user logged in with that open id, null if none; null or "" gives the guest. */
    public synchronized User user(String openId) { return openId == null || openId.isEmpty() ? guest : users.get(openId); }

    public synchronized List<Map<String, String>> feedbacks(String deviceId) {
        return new ArrayList<>(feedbacks.getOrDefault(deviceId, Collections.<Map<String, String>>emptyList()));
    }

    public synchronized List<Map<String, String>> reports() { return new ArrayList<>(reports); }

    public synchronized List<Map<String, String>> devices() { return new ArrayList<>(devices); }

    /** Stored uploads by the path they are served at (/uploads/...). */
    public synchronized Map<String, byte[]> uploads() { return new LinkedHashMap<>(uploads); }

    public synchronized Set<Integer> readMessages() { return new HashSet<>(readMessages); }

    // ---- serving ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        Object out;
        setCookie = null;
        try {
            out = answer(ex);
        } catch (RuntimeException e) {
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : out instanceof String ? new Raw(200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8))
                : out == null ? new Raw(404, "application/json", "{\"status\":0,\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8))
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (setCookie != null) ex.getResponseHeaders().set("Set-Cookie", setCookie);
        ex.sendResponseHeaders(raw.code, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(raw.bytes); }
    }

    private Object answer(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Req q = new Req();
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(new String(body, StandardCharsets.UTF_8), params);
        if (type.startsWith("multipart/")) parseMultipart(type, body, params, q);
        String path = ex.getRequestURI().getPath(), cookie = ex.getRequestHeaders().getFirst("Cookie");
        q.hit = new Hit(ex.getRequestMethod(), path, params, new String(body, StandardCharsets.UTF_8), cookie);
        q.user = userOf(cookie);
        hits.add(q.hit);
        if (ANALYTICS.contains(path)) System.out.println("[stub analytics] " + path + " " + params);
        Route r = routes.get(path);
        if (r != null) return r.answer(q);
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return new Raw(200, "image/png", picture(path.substring(5, path.length() - 4), q.i("w", 200), q.i("h", 200)));
        }
        if (uploads.containsKey(path)) return new Raw(200, "application/octet-stream", uploads.get(path));
        if (path.startsWith("/api/") || path.startsWith("/cn/") && !path.startsWith("/cn/p/") || path.startsWith("/j/")) return null;
        return page(path);
    }

    /** An H5 page for a web entry of the app: its title from the seed's pages, else its path. */
    private String page(String path) {
        JsonObject pages = seed.getAsJsonObject("pages");
        String title = pages.has(path) ? pages.get(path).getAsString() : path;
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    private User userOf(String cookie) {
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("login_token")) {
                    String token = kv[1].replace("\"", "");
                    for (User u : users.values()) if (u.token.equals(token)) return u;
                }
            }
        }
        return guest;
    }

    // ---- helpers for the routes ----

    void on(String path, Route r) { routes.put(path, r); }

    /** A URL on this server for a seed link that starts with "/"; other links pass unchanged. */
    String link(String s) { return s != null && s.startsWith("/") ? base + s : s; }

    String img(String name, int w, int h) { return base + "/img/" + name + ".png?w=" + w + "&h=" + h; }

    /** A solid placeholder PNG, its colour taken from the name. */
    byte[] picture(String name, int w, int h) throws IOException {
        String key = name + w + "x" + h;
        if (!images.containsKey(key)) {
            BufferedImage im = new BufferedImage(Math.min(Math.max(w, 1), 1000), Math.min(Math.max(h, 1), 1000), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = im.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f));
            g.fillRect(0, 0, im.getWidth(), im.getHeight());
            g.dispose();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(im, "png", o);
            images.put(key, o.toByteArray());
        }
        return images.get(key);
    }

    /** A JSON object from key/value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** One page (1-based) of a list, and whether more follow. */
    static <T> List<T> slice(List<T> all, int page, int per) {
        int from = Math.max(0, (page - 1) * per);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    static boolean more(List<?> all, int page, int per) { return page * per < all.size(); }

    /** The whole numbers in a caller-built id list such as "12,15" or "[{\"id\":12}]". */
    static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        if (s == null) return out;
        Matcher m = Pattern.compile("\\d+").matcher(s);
        while (m.find()) out.add(Integer.parseInt(m.group()));
        return out;
    }

    static Map<String, String> copy(Map<String, String> m) { return new LinkedHashMap<>(m); }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub-data/seed.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(Paths.get("stubs/server/data/seed.json"));
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        in.close();
        return o.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            into.putIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** Text parts go into params, file parts (those with a filename) into the request's files. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> params, Req q) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + bm.group(1)))) {
            int sep = chunk.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(chunk);
            if (sep < 0 || !name.find() || name.start() > sep) continue;
            String data = chunk.substring(sep + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(chunk.substring(0, sep));
            if (file.find()) {
                q.files.put(name.group(1), bytes);
                q.fileNames.put(name.group(1), file.group(1));
            } else {
                params.putIfAbsent(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
