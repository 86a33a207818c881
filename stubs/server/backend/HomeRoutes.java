/*
 * Part of the backend stand-in (see StubServer): the catalogue it builds from the seed, and the
 * start, home feed, list, search, brand and config paths, answered from that catalogue.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubServer.obj;

final class HomeRoutes {
    private HomeRoutes() {
    }

    /**
     * Fills the catalogue maps before any route is added, so each handler can read
     * s.categoryDeals, s.brandDeals and s.deals as soon as it can be called. Handlers read the
     * seed on every request, so each seed path they use must be present.
     */
    static void register(final StubServer s) {
        final JsonObject seed = s.seed;
        buildCatalogue(s);
        s.on("/api/start_pics", q -> {
            JsonObject pic = seed.getAsJsonObject("start_pic");
            // Both the picture path and the target path go through s.link, not only the link
            // field.
            return obj("status", 1, "result", obj("android_pic", s.link(pic.get("pic").getAsString()), "link", s.link(pic.get("link").getAsString())));
        });
        s.on("/api/schema", q -> obj("status", 1, "schema", seed.getAsJsonObject("switches").get("schema")));
        s.on("/api/page_type_switch", q -> {
            JsonArray results = new JsonArray();
            for (JsonElement e : seed.getAsJsonObject("switches").getAsJsonArray("page_types")) {
                // The copy keeps the seed entry holding its raw url_user, so each request rewrites
                // a fresh object instead of linking an already linked value again.
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("url_user", s.link(p.get("url_user").getAsString()));
                results.add(p);
            }
            return obj("status", 1, "results", results);
        });
        s.on("/api/tags", q -> {
            JsonArray tags = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("categories")) {
                tags.add(obj("url_name", c.getAsJsonObject().get("url_name"), "category_name", c.getAsJsonObject().get("category_name")));
            }
            return obj("status", 1, "result", tags);
        });
        s.on("/api/default_search_word", q -> obj("status", 1, "data", seed.get("search_word")));
        s.on("/api/hot_search_words", q -> obj("status", 1, "data", seed.get("hot_words")));
        s.on("/api/banners/v3", q -> banners(s, q.s("url_name")));
        // String.valueOf turns a missing url_name into the key "null", which finds no list, and
        // dealPage then answers with an empty page.
        s.on("/api/deals/v4", q -> dealPage(s, q, s.categoryDeals.get(String.valueOf(q.s("url_name")))));
        // The secondary list reads the same catalogue from its cheapest deal up.
        s.on("/api/sec/deals", q -> dealPage(s, q, sorted(s.categoryDeals.get(String.valueOf(q.s("url_name"))), 1)));
        // Defaults to sort_type 0, which keeps the order search returns. The Taobao search below
        // is never sorted.
        s.on("/api/search/tiaotiao", q -> dealPage(s, q, sorted(search(s, q.s("word"), false), q.i("sort_type", 0))));
        s.on("/api/search/taobao", q -> dealPage(s, q, search(s, q.s("word"), true)));
        s.on("/api/brand_deals", q -> {
            // Unknown brand ids give status 0. Pages default to 20 deals here, against 10 in
            // dealPage.
            List<JsonObject> all = s.brandDeals.get(q.i("brand_id", 0));
            if (all == null) return obj("status", 0, "msg", "no such brand");
            int page = q.i("page", 1), per = q.i("per_page", 20);
            return obj("status", 1, "result", obj("has_next", StubServer.more(all, page, per), "deals", StubServer.slice(all, page, per)));
        });
        s.on("/api/brand_detail", q -> {
            JsonObject b = brand(s, q.i("brand_id", 0));
            // end_time is sent as a string here, while the brand tiles built in buildCatalogue
            // carry it as a number.
            return b == null ? obj("status", 0, "msg", "no such brand")
                    : obj("status", 1, "result", obj("id", b.get("id"), "end_time", String.valueOf(endTime(s, b))));
        });
        // Whole seconds since the epoch, from the millisecond clock.
        s.on("/get_unixtime.json", q -> obj("status", 1, "result", obj("time", System.currentTimeMillis() / 1000)));
        // Each requested id scans every deal and matches either the numeric id or the taobao_id
        // text. Results follow the order of the requested ids, and an id asked for twice is
        // returned twice. For example, 500001003 finds the deal with id 1003, whose taobao_id is
        // "500001003".
        StubServer.Route batch = q -> {
            List<JsonObject> found = new ArrayList<>();
            for (int id : StubServer.ids(q.s("deals"))) {
                for (JsonObject d : s.deals.values()) {
                    if (d.get("id").getAsInt() == id || d.get("taobao_id").getAsString().equals(String.valueOf(id))) found.add(d);
                }
            }
            return obj("status", 1, "result", found);
        };
        s.on("/api/batch_deals", batch);
        s.on("/api/batch_deals/v2", batch);
        s.on("/api/popup", q -> {
            JsonObject p = seed.getAsJsonObject("popup");
            return obj("status", 1, "result", obj("id", p.get("id"), "pic", s.img("popup" + p.get("id"), 300, 400),
                    "link", s.link(p.get("link").getAsString()), "type", p.get("type"), "y", p.get("y")));
        });
        s.on("/api/floating_window", q -> obj("status", 1, "result",
                obj("pic", s.img("floating", 80, 80), "link", s.link(seed.getAsJsonObject("floating").get("link").getAsString()))));
        // A missing or empty shop_id gives status 0. A missing pid is concatenated as the text
        // "null".
        s.on("/api/shop_convert", q -> q.s("shop_id") == null || q.s("shop_id").isEmpty() ? obj("status", 0, "msg", "shop_id missing")
                : obj("status", 1, "result", s.link("/p/shop?shop_id=" + q.s("shop_id") + "&pid=" + q.s("pid"))));
        // This path reports success as status 200 rather than 1.
        s.on("/cn/hui/api/cps_url_convert", q -> obj("status", 200, "result", obj(
                "click_url", s.link("/p/item?taobao_id=" + q.s("taobao_id")),
                "coupon_click_url", s.link("/p/coupon?taobao_id=" + q.s("taobao_id")))));
        s.on("/api/cookieconfig", q -> {
            JsonObject c = seed.getAsJsonObject("configures").deepCopy();
            c.addProperty("share_app_url", s.link(c.get("share_app_url").getAsString()));
            // Works on the copy made above, so the seed keeps its plain script text. The client
            // gets the script's UTF-8 bytes in Base64.
            c.addProperty("tbJavaScript", Base64.getEncoder().encodeToString(c.get("tbJavaScript").getAsString().getBytes(StandardCharsets.UTF_8)));
            return obj("status", 1, "configures", c);
        });
    }

    /** Deals of every category and brand, made from the seed's words, prices and specials. */
    private static void buildCatalogue(StubServer s) {
        JsonArray adjectives = s.seed.getAsJsonArray("adjectives");
        // Categories are numbered from 1, and category n gets ids n*1000+1 upward. Ids stay
        // distinct only while a category holds fewer than 1000 deals and there are fewer than 90
        // categories; the brand ranges start at 90000.
        int ci = 0;
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> list = make(s, c, (++ci) * 1000, adjectives);
            if (c.has("specials")) {
                for (JsonElement se : c.getAsJsonArray("specials")) {
                    JsonObject sp = se.getAsJsonObject();
                    // pos is an index into the generated list, so it must be below the category's
                    // count.
                    JsonObject d = list.get(sp.get("pos").getAsInt());
                    if (sp.has("brand")) {
                        // The replaced deal leaves s.deals, and the brand tile is never put there,
                        // so batch lookups find neither. The brand id must exist in the seed's
                        // brands.
                        s.deals.remove(d.get("id").getAsInt());
                        JsonObject b = brand(s, sp.get("brand").getAsInt());
                        d = obj("id", b.get("id"), "taobao_id", "0", "view_type", 5, "title", b.get("name"), "short_title", b.get("name"),
                                "deal_image_url", s.img("brand" + b.get("id"), 750, 300), "end_time", endTime(s, b), "price", 0, "sales", 0);
                    } else {
                        // This object is the one held in s.deals, so the new view_type and wap_url
                        // also show in batch results.
                        d.addProperty("view_type", sp.get("view_type").getAsInt());
                        d.addProperty("wap_url", s.link(sp.get("wap").getAsString()));
                    }
                    // Only needed when a brand tile replaced the deal with a new object. Otherwise
                    // it stores the same object again.
                    list.set(sp.get("pos").getAsInt(), d);
                }
            }
            s.categoryDeals.put(c.get("url_name").getAsString(), list);
        }
        for (JsonElement e : s.seed.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            // Brand b gets ids 90000+b*100+1 upward, e.g. brand 4 gives 90401, 90402 and so on.
            // They stay distinct while a brand has at most 100 deals.
            s.brandDeals.put(b.get("id").getAsInt(), make(s, b, 90000 + b.get("id").getAsInt() * 100, adjectives));
        }
    }

    private static List<JsonObject> make(StubServer s, JsonObject from, int firstId, JsonArray adjectives) {
        JsonArray words = from.getAsJsonArray("words");
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < from.get("count").getAsInt(); i++) {
            // The price offset is ((i*7)%30)*100. For i=5 that is 35%30=5, so 500 above the base
            // price. list_price then adds (10+(i*3)%20)*100: for i=5 that is 25*100=2500, and it
            // is never less than 1000.
            int id = firstId + i + 1, price = from.get("price").getAsInt() + i * 7 % 30 * 100;
            // firstId/1000 shifts the starting adjective per group. Category 2 starts at adjective
            // 2, and brand 4 (firstId 90400) at adjective 90 modulo the list size. Words cycle
            // with i.
            String title = adjectives.get((i + firstId / 1000) % adjectives.size()).getAsString() + words.get(i % words.size()).getAsString();
            // Every fifth deal (i = 4, 9, ...) is marked upcoming: deal_status 0 and the seed's
            // upcoming tag.
            boolean upcoming = i % 5 == 4;
            JsonObject d = obj("id", id, "taobao_id", String.valueOf(500000000L + id), "view_type", 0, "title", title,
                    "short_title", title, "deal_image_url", s.img("deal" + id, 300, 300), "pic_list", s.img("deal" + id, 300, 300),
                    "pic_grid", s.img("deal" + id, 300, 300), "price", price, "list_price", price + (10 + i * 3 % 20) * 100,
                    "sales", id * 37 % 3000, "deal_status", upcoming ? 0 : 1, "wap_url", s.link("/p/item?id=" + id),
                    "share_url", s.link("/p/item?id=" + id), "deal_detail_url", s.link("/p/item?id=" + id));
            if (upcoming) d.add("tag_desc", s.seed.get("upcoming_tag"));
            // The coupon fields go on i = 1, 4, 7, ...
            if (i % 3 == 1) {
                d.addProperty("activity_key", "coupon");
                d.addProperty("coupon_url", s.link("/p/coupon?id=" + id));
            }
            list.add(d);
            // The list and s.deals share each object, so later changes to a deal show in both.
            s.deals.put(id, d);
        }
        return list;
    }

    static JsonObject brand(StubServer s, int id) {
        // Linear scan of the seed's brands. Returns null when no brand has that id.
        for (JsonElement e : s.seed.getAsJsonArray("brands")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static long endTime(StubServer s, JsonObject brand) {
        // Adds ends_in_min minutes counted in milliseconds, e.g. 30 adds 1800000, to the server's
        // startedAt.
        return s.startedAt + brand.get("ends_in_min").getAsLong() * 60000L;
    }

    private static JsonObject dealPage(StubServer s, StubServer.Req q, List<JsonObject> all) {
        // A null list (unknown category) becomes an empty page rather than an error.
        if (all == null) all = new ArrayList<>();
        int page = q.i("page", 1), per = q.i("per_page", 10);
        return obj("status", 1, "result", obj("has_next", StubServer.more(all, page, per), "objects", StubServer.slice(all, page, per)));
    }

    /** 1 cheapest first, 2 best selling first, else catalogue order. */
    private static List<JsonObject> sorted(List<JsonObject> in, int sortType) {
        // Copies the list, so sorting never reorders the catalogue lists in categoryDeals.
        // List.sort is stable, so equal prices or sales keep catalogue order.
        List<JsonObject> out = new ArrayList<>(in == null ? new ArrayList<JsonObject>() : in);
        if (sortType == 1) out.sort(Comparator.comparingInt(d -> d.get("price").getAsInt()));
        // Negating sales gives a descending order. Sales stay below 3000, so the negation cannot
        // overflow.
        if (sortType == 2) out.sort(Comparator.comparingInt(d -> -d.get("sales").getAsInt()));
        return out;
    }

    /**
     * Own search: deals whose title holds the word. Taobao search: the other deals of the
     * categories and brands where the word matched a title, the category name or a seed word.
     */
    private static List<JsonObject> search(StubServer s, String word, boolean related) {
        List<JsonObject> out = new ArrayList<>();
        // A null or blank word finds nothing.
        if (word == null || word.trim().isEmpty()) return out;
        Map<Integer, JsonObject> pool = new LinkedHashMap<>();
        // The copy keeps the seed's own categories array from gaining the brands. Brand objects
        // are added as they are and only read.
        JsonArray groups = s.seed.getAsJsonArray("categories").deepCopy();
        groups.addAll(s.seed.getAsJsonArray("brands"));
        for (JsonElement e : groups) {
            JsonObject c = e.getAsJsonObject();
            // Categories are found by url_name and brands by id. Every seed group got a list in
            // buildCatalogue, so g is not null.
            List<JsonObject> g = c.has("url_name") ? s.categoryDeals.get(c.get("url_name").getAsString()) : s.brandDeals.get(c.get("id").getAsInt());
            // The words array is appended as its JSON text, so the match runs over the name plus
            // the seed words with their quotes and commas.
            boolean hit = ((c.has("name") ? c.get("name") : c.get("category_name")).getAsString() + c.get("words")).contains(word);
            for (JsonObject d : g) hit |= d.get("title").getAsString().contains(word);
            for (JsonObject d : g) {
                boolean own = d.get("title").getAsString().contains(word);
                // Only plain deals (view_type 0) qualify, so specials and brand tiles never show
                // up. Own search keeps titles holding the word. Related search keeps the other
                // deals of a group that matched anywhere. The map keyed by id keeps first-seen
                // order and drops repeats.
                if (d.get("view_type").getAsInt() == 0 && (related ? hit && !own : own)) pool.put(d.get("id").getAsInt(), d);
            }
        }
        out.addAll(pool.values());
        return out;
    }

    /** Banner, operate templates, broadcast and slide group for the home page; the tab bar always. */
    private static JsonObject banners(StubServer s, String urlName) {
        JsonObject seed = s.seed, result = new JsonObject();
        JsonArray banner = new JsonArray(), operate = new JsonArray(), links = seed.getAsJsonArray("links");
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            // A null urlName matches no banner, but the tab bar below is still returned.
            if (b.get("url_name").getAsString().equals(urlName)) {
                banner.add(obj("id", b.get("id"), "pic", s.img("banner_" + b.get("id").getAsString(), 750, 300), "url", s.link(b.get("url").getAsString())));
            }
        }
        result.add("banner", banner);
        if ("home".equals(urlName)) {
            for (JsonElement e : seed.getAsJsonArray("templates")) {
                JsonObject t = e.getAsJsonObject();
                String key = t.get("key").getAsString();
                JsonArray module = new JsonArray();
                // n keeps counting across templates, so the links cycle over the whole home page.
                // If the first template has 2 slots using links 0 and 1, the next template starts
                // at link 2.
                for (int j = 0; j < t.get("n").getAsInt(); j++, n++) {
                    boolean shop = t.has("shop") && j == 0;
                    String url = shop ? t.get("shop").getAsString() : s.link(links.get(n % links.size()).getAsString());
                    module.add(obj("id", key + "_" + j, "pic", s.img(key + "_" + j, 240, 160), "type", shop ? "1" : "0", "url", url,
                            "scheme_url", url.startsWith("shopapp://") ? url : ""));
                }
                operate.add(obj("key", key, "module", module, "height", 240, "bg_color", "#FFFFFF"));
            }
            result.add("operate", operate);
            // Copies of the seed's broadcast and slide group take the image and url rewrites, so
            // the seed stays unchanged between requests.
            JsonObject flip = seed.getAsJsonObject("broadcast").deepCopy();
            flip.addProperty("left_img", s.img("broadcast", 120, 40));
            flip.addProperty("jump_url", s.link(flip.get("jump_url").getAsString()));
            int k = 0;
            for (JsonElement f : flip.getAsJsonArray("flip_data")) f.getAsJsonObject().addProperty("image", s.img("flip" + k++, 80, 80));
            result.add("broadcast", flip);
            JsonObject group = seed.getAsJsonObject("slide_group").deepCopy();
            group.addProperty("url", s.link(group.get("url").getAsString()));
            k = 0;
            for (JsonElement g : group.getAsJsonArray("items")) {
                g.getAsJsonObject().addProperty("image", s.img("group" + k, 160, 160));
                // k is incremented only after the url, so each item's image and url share the same
                // index.
                g.getAsJsonObject().addProperty("url", s.link("/p/item?group=" + k++));
            }
            result.add("slide_group", group);
        }
        // Every urlName, known or not, gets the tab bar.
        JsonObject tabbar = seed.getAsJsonObject("tabbar").deepCopy();
        int k = 0;
        for (JsonElement e : tabbar.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("before_click_icon", s.img("tab" + k + "_off", 48, 48));
            // k is incremented after the on icon, so a tab's off and on icons share its index.
            item.addProperty("after_click_icon", s.img("tab" + k++ + "_on", 48, 48));
            if (item.has("action")) item.addProperty("action", s.link(item.get("action").getAsString()));
        }
        result.add("tabbar", tabbar);
        return obj("status", 1, "result", result);
    }
}
