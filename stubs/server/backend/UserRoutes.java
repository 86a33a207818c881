/*
 * Part of the backend stand-in (see StubServer): login, favourites, reminders, feedback, reports,
 * uploads, messages, device binding, the update check and download, and the analytics paths.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.StubServer.obj;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(final StubServer s) {
        final JsonObject seed = s.seed;
        s.on("/j/oauth/immediate_login", q -> {
            String openId = q.s("open_id") == null || q.s("open_id").isEmpty() ? q.s("user_id") : q.s("open_id");
            if (openId == null || openId.isEmpty()) return obj("responsecode", "_400", "errorinfo", "open_id missing");
            StubServer.User u = s.users.get(openId);
            if (u == null) {
                int id = s.users.size() + 1;
                u = new StubServer.User(id, openId, orEmpty(q.s("oauth_nick_name")), orEmpty(q.s("oauth_avatar_url")),
                        "t" + id + "x" + Integer.toHexString(openId.hashCode()));
                for (JsonElement f : seed.getAsJsonArray("favorites")) u.favorites.add(f.getAsInt());
                s.users.put(openId, u);
            }
            JsonObject user = obj("id", u.id, "userName", u.nick, "avatar", u.avatar, "accessToken", u.token, "activeStatus", 1,
                    "setedNickName", !u.nick.isEmpty());
            JsonObject reply = obj("responsecode", "_200", "data", obj("loginResult", obj("user", user)));
            s.setCookie = "login_token=" + u.token + "; Path=/";
            return reply;
        });
        // ---- favourites of the cookie's user ----
        s.on("/cn/api/f/deal/all/v2", q -> {
            if (q.user.id == 0) return obj("status", 0, "msg", "login required");
            List<JsonObject> all = new ArrayList<>();
            for (int id : q.user.favorites) if (s.deals.containsKey(id)) all.add(s.deals.get(id));
            return favoritePage(all, q);
        });
        s.on("/cn/api/f/deal/guess", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : s.categoryDeals.values().iterator().next()) {
                if (d.get("view_type").getAsInt() == 0 && !q.user.favorites.contains(d.get("id").getAsInt()) && all.size() < 20) all.add(d);
            }
            return favoritePage(all, q);
        });
        s.on("/cn/api/f/deal/del", UserRoutes::favoriteDelete);
        // ---- reminders of the cookie's user (or the guest) ----
        s.on("/cn/api/remind/active_ids", q -> obj("status", 1, "result", q.user.reminders));
        s.on("/cn/api/remind/add", q -> {
            int id = q.i("deal_id", 0);
            if (!s.deals.containsKey(id)) return obj("status", 0, "msg", "no such deal");
            return q.user.reminders.add(id) ? obj("status", 1, "result", "remind set") : obj("status", 0, "msg", "remind already set");
        });
        s.on("/cn/api/remind/remove", q -> q.user.reminders.remove(q.i("deal_id", 0))
                ? obj("status", 1, "result", "remind cancelled") : obj("status", 0, "msg", "no such remind"));
        // ---- new-user flag: new until a payment is uploaded for that user or device ----
        s.on("/cn/api/check_new_user", q -> obj("status", 1,
                "result", s.payers.contains(q.s("user_id")) || s.payers.contains(q.s("device_id")) ? 0 : 1));
        s.on("/cn/api/upload_pay_info", q -> {
            s.payers.add(q.s("user_id"));
            s.payers.add(q.s("device_id"));
            return obj("status", 1, "result", 0);
        });
        // ---- feedback (its commit counts status 0 as success) and deal reports ----
        s.on("/cn/hui/feedbacks/commit", q -> {
            String content = q.s("content");
            if (content == null || content.trim().isEmpty() || q.s("device_id") == null) return obj("status", -1, "msg", "content missing");
            Map<String, String> f = StubServer.copy(q.hit.params);
            f.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            f.put("reply", "");
            for (JsonElement r : seed.getAsJsonArray("feedback_replies")) {
                if (f.get("reply").isEmpty() && content.contains(r.getAsJsonObject().get("match").getAsString())) f.put("reply", r.getAsJsonObject().get("reply").getAsString());
            }
            s.feedbacks.computeIfAbsent(q.s("device_id"), k -> new ArrayList<>()).add(0, f);
            return obj("status", 0, "msg", "ok");
        });
        s.on("/cn/hui/my_feedbacks/v2", q -> {
            JsonArray list = new JsonArray();
            for (Map<String, String> f : s.feedbacks(q.s("device_id"))) {
                list.add(obj("feedback", obj("content", f.get("content"), "time", f.get("time")), "reply", obj("content", f.get("reply"))));
            }
            return obj("status", 1, "my_feedbacks", list);
        });
        s.on("/cn/hui/report_reason", q -> {
            if (!seed.getAsJsonObject("report_reasons").has(String.valueOf(q.s("reason_id")))) return obj("status", 0, "msg", "unknown reason");
            s.reports.add(StubServer.copy(q.hit.params));
            return obj("status", 1, "msg", "ok");
        });
        // ---- uploads: the settings log upload and the page's picture upload ----
        s.on("/tt/file-service/upload", q -> {
            String url = store(s, q, "file");
            return url == null ? obj("responsecode", "_400") : obj("responsecode", "_200", "data", url);
        });
        s.on("/upload/avatar", q -> {
            String url = store(s, q, "avatar_file");
            return url == null ? obj("status", 0, "msg", "no file") : obj("status", 1, "image_url", url);
        });
        // ---- messages: groups with unread counts, pages per type, read marks ----
        s.on("/cn/api/message/my", q -> {
            JsonArray groups = new JsonArray();
            for (Map.Entry<Integer, List<JsonObject>> e : messages(s).entrySet()) {
                int unread = 0;
                for (JsonObject m : e.getValue()) if (!s.readMessages.contains(m.get("id").getAsInt())) unread++;
                JsonObject last = e.getValue().get(0);
                groups.add(obj("title", seed.getAsJsonObject("message_groups").get(String.valueOf(e.getKey())), "message", last.get("title"),
                        "num", unread, "message_type", e.getKey(), "time", last.get("time")));
            }
            return obj("status", 1, "data", groups);
        });
        s.on("/cn/api/message/list", q -> {
            int type = q.i("message_type", 0), page = q.i("page", 1), per = q.i("per_page", 20);
            List<JsonObject> all = messages(s).get(type);
            if (all == null) all = new ArrayList<>();
            return obj("status", 1, "message_type", type, "has_next", StubServer.more(all, page, per),
                    "data", obj("data" + type, StubServer.slice(all, page, per)));
        });
        s.on("/cn/api/message/has_message", q -> {
            int unread = 0;
            for (List<JsonObject> l : messages(s).values()) for (JsonObject m : l) if (!s.readMessages.contains(m.get("id").getAsInt())) unread++;
            return obj("status", 1, "result", unread > 0 ? 1 : 0);
        });
        s.on("/cn/api/message/read", q -> {
            List<JsonObject> list = messages(s).get(q.i("message_type", 0));
            for (JsonObject m : list == null ? new ArrayList<JsonObject>() : list) {
                if (m.get("id").getAsInt() == q.i("id", -1)) {
                    s.readMessages.add(m.get("id").getAsInt());
                    return obj("status", 1, "msg", "ok");
                }
            }
            return obj("status", 0, "msg", "no such message");
        });
        // ---- device binding, update check and download ----
        s.on("/api/device/bind", q -> {
            Map<String, String> d = StubServer.copy(q.hit.params);
            d.put("user_id", String.valueOf(q.user.id));
            s.devices.add(d);
            return obj("status", 1, "msg", "ok");
        });
        s.on("/pack-repo/checkVersionUpdate", q -> {
            JsonObject u = seed.getAsJsonObject("update");
            String version = String.valueOf(q.s("version"));
            String state = older(version, u.get("min_version").getAsString()) ? "2" : older(version, u.get("version").getAsString()) ? "1" : "0";
            return obj("responseCode", "_200", "data", obj("state", state, "version", u.get("version"), "description", u.get("description"),
                    "url", s.link("/apk/" + u.get("apk").getAsString() + ".apk")));
        });
        s.on("/apk/" + seed.getAsJsonObject("update").get("apk").getAsString() + ".apk", q -> new StubServer.Raw(200,
                "application/vnd.android.package-archive", seed.get("apk_bytes").getAsString().getBytes(StandardCharsets.UTF_8)));
        // ---- analytics: the hit is kept and printed by StubServer ----
        StubServer.Route received = q -> obj("status", 1);
        for (String path : StubServer.ANALYTICS) s.on(path, received);
    }

    private static JsonObject favoritePage(List<JsonObject> all, StubServer.Req q) {
        int page = q.i("page", 1), per = q.i("per_page", 10);
        return obj("status", 1, "result", obj("has_next", StubServer.more(all, page, per), "objects", StubServer.slice(all, page, per)));
    }

    /** result 1 when at least one of the listed ids was added (or removed), else 0. */
    private static JsonObject favoriteDelete(StubServer.Req q) {
        if (q.user.id == 0) return obj("status", 0, "msg", "login required", "result", 0);
        boolean changed = false;
        for (int id : StubServer.ids(q.s("ids"))) changed |= q.user.favorites.remove(id);
        return obj("status", 1, "result", changed ? 1 : 0);
    }

    private static String store(StubServer s, StubServer.Req q, String part) {
        if (!q.files.containsKey(part)) return null;
        String path = "/uploads/" + (s.uploads.size() + 1) + "-" + q.fileNames.get(part);
        s.uploads.put(path, q.files.get(part));
        return s.baseUrl() + path;
    }

    /** The seed's messages by type, newest first, an entry with "count" standing for that many. */
    private static Map<Integer, List<JsonObject>> messages(StubServer s) {
        Map<Integer, List<JsonObject>> byType = new TreeMap<>();
        for (JsonElement e : s.seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            int count = m.has("count") ? m.get("count").getAsInt() : 1, type = m.get("type").getAsInt();
            for (int k = 0; k < count; k++) {
                int id = m.get("id").getAsInt() + k;
                byType.computeIfAbsent(type, t -> new ArrayList<>()).add(obj("id", id, "title", m.get("title").getAsString() + (count > 1 ? " " + (k + 1) : ""),
                        "message", m.get("message"), "time", m.get("time"), "url", m.get("url").getAsString().isEmpty() ? null : s.link(m.get("url").getAsString()), "hit", m.get("hit"),
                        "image", s.img("msg" + id, 690, 280)));
            }
        }
        return byType;
    }

    /** Whether dotted version a is below b, part by part ("1.2" < "1.10"). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, r = i < y.length ? num(y[i]) : 0;
            if (p != r) return p < r;
        }
        return false;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D.*", "")); } catch (NumberFormatException e) { return 0; }
    }
}
