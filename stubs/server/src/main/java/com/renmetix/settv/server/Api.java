// Stand-in for the app's servers (stubs/server): every endpoint the app calls. Paths without a leading "/", as the
// app's Retrofit interfaces write them; all base URLs handed out point at this server's root.
package com.renmetix.settv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static com.renmetix.settv.server.Members.blank;
import static com.renmetix.settv.server.Members.str;

final class Api {

    /** The base URLs the configuration hands out (all on this server), as paths under its root. */
    static final String SESSION = "api/v1/";
    static final String USERS = "users/v1/";
    static final String BILLING = "billing/v1/";
    static final String PLUGIN = "plugin/v1/";
    static final String NEWS = "news/";
    static final String KEYCLOAK = "keycloak/";
    static final String TRACKER = "tracker/piwik.php";
    static final String PLAYBACK = "playback/";

    private final StubServer s;
    private final Data data;
    private final Members members;
    /** Matomo/Piwik hits as they came (the query or form fields of each) */
    final List<Map<String, String>> trackerHits = Collections.synchronizedList(new ArrayList<>());
    /** news ad row id to its tap count */
    final Map<String, Integer> adTaps = Collections.synchronizedMap(new LinkedHashMap<>());
    /** contact-form ticket id to the form fields sent, and whether an image came with it */
    final Map<String, JsonObject> tickets = Collections.synchronizedMap(new LinkedHashMap<>());
    /** chat messages posted since the start, per "video_type/video_id" */
    private final Map<String, JsonArray> posted = Collections.synchronizedMap(new LinkedHashMap<>());
    /** member_id to the coupon codes it used */
    private final Map<String, List<String>> usedCoupons = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicInteger nextTicket = new AtomicInteger(5000);

    private Api(StubServer s) {
        this.s = s;
        this.data = s.data;
        this.members = s.members;
    }

    static Http routes(StubServer s) {
        Api a = new Api(s);
        Http h = new Http(StubServer.GSON);
        a.configuration(h);
        a.content(h);
        a.member(h);
        a.purchase(h);
        a.player(h);
        a.news(h);
        a.support(h);
        s.api = a;
        return h;
    }

    // ---- configuration, update check, pages --------------------------------------------------------------------

    private void configuration(Http h) {
        h.on("GET", "settings/config", r -> config(r));
        h.on("GET", SESSION + "settings/update_app", r -> data.obj("update"));
        h.on("GET", SESSION + "static_file/vidol_set", r -> page(r.param("file")));
        h.on("GET", "img/{name}", r -> image(r.var("name")));
    }

    /** The configuration document: every URL in it points back at this server, as the client reached it. */
    private JsonObject config(Http.Req r) {
        String base = r.base();
        s.lastBase = base;
        JsonObject urls = new JsonObject();
        urls.addProperty("API_SESSION_URL", base + SESSION);
        urls.addProperty("API_USERS_URL", base + USERS);
        urls.addProperty("API_BILLING_URL", base + BILLING);
        urls.addProperty("API_PLUGIN_URL", base + PLUGIN);
        urls.addProperty("API_STATIC_URL", base + "img/");
        urls.addProperty("WSS_TVBOX_URL", "ws://" + r.host() + "/tvbox");
        JsonObject c = data.obj("config").deepCopy();
        c.remove("profile_requirements");
        c.add("apiUrls", urls);
        c.addProperty("NEWS_URL", base + NEWS);
        c.addProperty("TRACKER_URL", base + TRACKER);
        c.addProperty("KEYCLOAK_URL", base + KEYCLOAK);
        c.addProperty("PLAYBACK_URL", base + PLAYBACK);
        c.addProperty("eMQTT_URL", r.hostName());
        return c;
    }

    private Object page(String file) {
        if (file == null || !List.of("about", "terms", "privacy", "profile").contains(file)) return notFound();
        return new Http.Reply(200, "text/html; charset=utf-8", data.text("pages/" + file + ".html"));
    }

    /** A placeholder picture for any image name in the data: 160x90, one solid colour picked by the name. */
    private static Object image(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Http.Reply(200, "image/png", out.toByteArray());
    }

    // ---- channels, menu, home, programmes, episodes, events, live, stars, search -----------------------------

    private void content(Http h) {
        h.on("GET", SESSION + "channels", r -> data.list("channels"));
        h.on("GET", SESSION + "menu", r -> data.list("menu"));
        h.on("GET", SESSION + "menu/{menu}/submenu_items/{sub}", r -> block(r));
        h.on("GET", SESSION + "highlight_banners", r -> data.list("banners"));
        h.on("GET", SESSION + "live", r -> s.live());
        h.on("GET", SESSION + "programmes/{id}", r -> byId("programmes", r.var("id")));
        h.on("GET", SESSION + "programmes/{id}/episodes", r -> episodesOf(r));
        h.on("GET", SESSION + "episodes/{id}", r -> episode(r));
        h.on("GET", SESSION + "events/{id}", r -> byId("events", r.var("id")));
        h.on("GET", SESSION + "stars", r -> stars(r));
        h.on("GET", SESSION + "stars/{id}", r -> byId("stars", r.var("id")));
        h.on("GET", SESSION + "stars/{id}/programmes_feat", r -> starProgrammes(r));
        h.on("GET", SESSION + "search/home", r -> search(r));
    }

    private Object byId(String list, String id) {
        JsonObject o = Data.find(data.list(list), "id", id);
        return o != null ? o : notFound();
    }

    /** One home block: the programmes of a submenu item (data/home.json), paged by offset and limit. */
    private Object block(Http.Req r) {
        JsonElement menu = data.obj("home").get(r.var("menu"));
        JsonObject b = menu == null ? null : Data.find(menu.getAsJsonArray(), "id", r.var("sub"));
        if (b == null) return notFound();
        JsonObject out = b.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("items")) {
            JsonObject p = Data.find(data.list("programmes"), "id", id.getAsString());
            if (p == null) p = Data.find(data.list("events"), "id", id.getAsString());
            if (p != null) items.add(p);
        }
        out.add("items", Data.page(items, r.intParam("offset", 0), r.intParam("limit", 0)));
        return out;
    }

    /** A programme's episodes of one type (all types when none is given), by episode number: offset N starts at the N+1st. */
    private Object episodesOf(Http.Req r) {
        String type = r.param("episode_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.list("episodes")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("programme_id").getAsString().equals(r.var("id"))) continue;
            if (!blank(type) && !type.equals(str(o, "episode_type"))) continue;
            found.add(o);
        }
        found.sort((x, y) -> x.get("episode_number").getAsInt() - y.get("episode_number").getAsInt());
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        return Data.page(all, r.intParam("offset", 0), r.intParam("limit", 20));
    }

    /** An episode, with watch_later set for the member asking, and live while its live item is on air. */
    private Object episode(Http.Req r) {
        JsonObject o = Data.find(data.list("episodes"), "id", r.var("id"));
        if (o == null) return notFound();
        JsonObject m = members.member(r.bearer());
        o = o.deepCopy();
        o.addProperty("watch_later", m != null && members.list(m, true).contains(r.var("id")));
        // the episode of a live item is live while it is on air (from its start on)
        JsonObject live = Data.find(data.list("live"), "episode_id", r.var("id"));
        if (live != null && (!live.has("start_in") || live.get("start_in").getAsLong() <= 0)) o.addProperty("live", true);
        return o;
    }

    private Object stars(Http.Req r) {
        boolean promotedOnly = "true".equals(r.param("promoted"));
        JsonArray all = new JsonArray();
        for (JsonElement e : data.list("stars")) {
            JsonElement p = e.getAsJsonObject().get("featured");
            if (!promotedOnly || (p != null && p.getAsBoolean())) all.add(e);
        }
        return Data.page(all, r.intParam("offset", 0), r.intParam("limit", 0));
    }

    /** The programmes whose cast lists the star, paged by offset and limit. */
    private Object starProgrammes(Http.Req r) {
        String starId = r.var("id");
        if (Data.find(data.list("stars"), "id", starId) == null) return notFound();
        JsonArray out = new JsonArray();
        for (JsonElement e : data.list("programmes")) {
            JsonArray cast = e.getAsJsonObject().getAsJsonArray("cast");
            if (cast != null && Data.find(cast, "id", starId) != null) out.add(e);
        }
        return Data.page(out, r.intParam("offset", 0), r.intParam("limit", 0));
    }

    /** Programmes, episodes, events and stars whose title or name holds the term (any case), each list paged. */
    private Object search(Http.Req r) {
        String term = r.param("search_term") == null ? "" : r.param("search_term").toLowerCase(Locale.ROOT).trim();
        int offset = r.intParam("offset", 0);
        int limit = r.intParam("limit", 20);
        JsonObject out = new JsonObject();
        String[][] kinds = {{"programme", "programmes"}, {"episode", "episodes"}, {"event", "events"}, {"star", "stars"}};
        for (String[] k : kinds) {
            JsonArray hits = new JsonArray();
            for (JsonElement e : data.list(k[1])) {
                JsonObject o = e.getAsJsonObject();
                for (String f : List.of("title", "name", "chinese_stage_name")) {
                    String v = str(o, f);
                    if (!term.isEmpty() && v != null && v.toLowerCase(Locale.ROOT).contains(term)) {
                        hits.add(o);
                        break;
                    }
                }
            }
            out.add(k[0], Data.page(hits, offset, limit));
        }
        return out;
    }

    // ---- members: sign-up, sign-in, tokens, profile, lists -----------------------------------------------------

    private void member(Http h) {
        h.on("POST", USERS + "register", r -> members.register(r.param("email"), r.param("username"), r.param("password")));
        h.on("POST", USERS + "oauth/token", r -> token(r));
        h.on("GET", USERS + "profile", r -> withMember(r, m -> members.profile(m)));
        h.on("POST", USERS + "forgot_password", r -> {
            JsonObject err = members.forgotPassword(r.param("email"));
            return err != null ? err : message(data.obj("errors").get("forgot_sent").getAsString());
        });
        h.on("POST", USERS + "resend_verify_email", r -> {
            JsonObject err = members.resendVerifyEmail(r.param("email"));
            return err != null ? err : message(data.obj("errors").get("verify_sent").getAsString());
        });
        h.on("POST", SESSION + "Users/exist", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("exist", members.exists(r.param("email")));
            return o;
        });
        h.on("GET", USERS + "transfer/check", r -> withMember(r, members::transferState));
        h.on("POST", USERS + "qrcode/login", r -> withMember(r, m -> {
            JsonObject o = new JsonObject();
            o.addProperty("status_code", members.qrLogin(m, r.param("id"), r.param("refresh_token")) ? 0 : 40103);
            return o;
        }));
        // the sign-in (Keycloak) service: password and refresh grants (form fields), user info, logout
        h.on("POST", KEYCLOAK + "protocol/openid-connect/token", r -> keycloakToken(r));
        h.on("GET", KEYCLOAK + "protocol/openid-connect/userinfo", r -> {
            JsonObject o = members.keycloakUserInfo(r.bearer());
            return o != null ? o : Http.Reply.json(401, members.error(40103));
        });
        h.on("POST", KEYCLOAK + "protocol/openid-connect/logout", r -> members.keycloakLogout(r.param("refresh_token"))
                ? new Http.Reply(204, "text/plain", "") : Http.Reply.json(400, members.error(40103)));
        // the member's account page there (GroupManager.modifyKeycloakMemberInfo)
        h.on("GET", KEYCLOAK + "account", r -> page("profile"));
        h.on("GET", SESSION + "watchlater", r -> withMember(r, m -> episodes(members.list(m, true), r, 20)));
        h.on("POST", SESSION + "watchlater", r -> withMember(r, m -> addToList(m, true, r.param("episode_id"))));
        h.on("DELETE", SESSION + "watchlater/{episode_id}", r -> withMember(r, m -> removeFromList(m, true, r.var("episode_id"))));
        h.on("GET", SESSION + "watchhistory", r -> withMember(r, m -> episodes(members.list(m, false), r, 60)));
        h.on("POST", SESSION + "watchhistory", r -> withMember(r, m -> watchHistory(m, r)));
        h.on("DELETE", SESSION + "watchhistory/{episode_id}", r -> withMember(r, m -> removeFromList(m, false, r.var("episode_id"))));
    }

    /**
     * The app's token endpoint, one path for four sign-ins: the refresh_token grant, a Keycloak token to exchange,
     * Facebook (provider FACEBOOK), else the password grant.
     */
    private Object token(Http.Req r) {
        if ("refresh_token".equals(r.param("grant_type"))) return members.refresh(r.param("refresh_token"));
        if (r.param("keycloak_token") != null) return members.keycloakExchange(r.param("keycloak_token"));
        if ("FACEBOOK".equalsIgnoreCase(r.param("provider")) || r.param("facebook_token") != null) {
            JsonObject details = new JsonObject();
            for (String f : List.of("nick_name", "birth_date", "gender", "address")) {
                if (r.param(f) != null) details.addProperty(f, r.param(f));
            }
            return members.facebook(r.param("contact_email"), r.param("user_id"), r.param("facebook_token"), details);
        }
        return members.login(r.param("username"), r.param("password"));
    }

    /** The Keycloak token endpoint: errors as Keycloak gives them, HTTP 400/401 with "error". */
    private Object keycloakToken(Http.Req r) {
        if (!data.obj("config").get("CLIENT_ID").getAsString().equals(r.param("client_id"))) {
            return Http.Reply.json(401, Map.of("error", "invalid_client"));
        }
        JsonObject t = "refresh_token".equals(r.param("grant_type"))
                ? members.keycloakRefresh(r.param("refresh_token"))
                : members.keycloakToken(r.param("username"), r.param("password"));
        return t.has("access_token") ? t : Http.Reply.json(400, Map.of("error", "invalid_grant",
                "error_description", t.get("message").getAsString()));
    }

    interface MemberHandler {
        Object handle(JsonObject account) throws Exception;
    }

    /** Runs the handler for the member of the bearer token; 401 with the token error when there is none. */
    private Object withMember(Http.Req r, MemberHandler handler) throws Exception {
        JsonObject m = members.member(r.bearer());
        return m == null ? Http.Reply.json(401, members.error(40103)) : handler.handle(m);
    }

    private JsonArray episodes(List<String> ids, Http.Req r, int defaultLimit) {
        JsonArray all = new JsonArray();
        for (String id : ids) {
            JsonObject e = Data.find(data.list("episodes"), "id", id);
            if (e != null) all.add(e);
        }
        return Data.page(all, r.intParam("offset", 0), r.intParam("limit", defaultLimit));
    }

    private Object addToList(JsonObject m, boolean later, String episodeId) {
        if (Data.find(data.list("episodes"), "id", episodeId) == null) return members.error(40404);
        members.add(m, later, episodeId);
        JsonObject o = new JsonObject();
        o.addProperty("episode_id", Integer.parseInt(episodeId));
        o.addProperty("message", "ok");
        return o;
    }

    private Object removeFromList(JsonObject m, boolean later, String episodeId) {
        return members.remove(m, later, episodeId) ? status(0, "ok") : members.error(40404);
    }

    /** Playback reports: "keep alive" adds the item to the member's history; "release lock" ends the session. */
    private Object watchHistory(JsonObject m, Http.Req r) {
        if (blank(r.param("session_id"))) return members.error(40001);
        if ("episode".equals(r.param("item_type")) && Data.find(data.list("episodes"), "id", r.param("item_id")) != null) {
            members.add(m, false, r.param("item_id"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", "Allowed");
        o.addProperty("expires_in", "60");
        o.addProperty("isReleaseLock", "release lock".equals(r.param("action_type")));
        return o;
    }

    // ---- purchase: plans, can-purchase, receipts, transactions, coupons, tickets, rights ----------------------

    private void purchase(Http h) {
        h.on("GET", BILLING + "packages/all", r -> packages(null, null));
        h.on("GET", BILLING + "packages/plans", r -> packages(r.param("id"), r.param("type")));
        h.on("POST", BILLING + "packages/can_purchase", r -> withMember(r, m -> canPurchase(m, r)));
        h.on("GET", BILLING + "packages/transactions", r -> withMember(r, m -> history("transactions", m)));
        // no receipt is ever valid here: billing stands in as unpaid
        h.on("POST", BILLING + "InAppPurchase/verify_receipt", r -> withMember(r, m -> unpaid()));
        h.on("POST", BILLING + "InAppPurchase/resend_receipt", r -> withMember(r, m -> unpaid()));
        h.on("POST", SESSION + "resend_receipt", r -> withMember(r, m -> unpaid()));
        h.on("POST", SESSION + "coupons", r -> withMember(r, m -> coupon(m, r.param("code"))));
        h.on("GET", USERS + "profile/billing_check", r -> withMember(r, m -> {
            JsonObject o = new JsonObject();
            o.add("account", completeness(m, r));
            return o;
        }));
        h.on("GET", PLUGIN + "theatersinglerent/theater_voucher_query_used", r -> withMember(r, m -> history("ticket_history", m)));
        h.on("POST", PLUGIN + "theatersinglerent/avil_stock", r -> withMember(r, m -> {
            JsonObject o = new JsonObject();
            o.addProperty("left", 0);
            return o;
        }));
        h.on("POST", PLUGIN + "theatersinglerent/theater_voucher_used", r -> withMember(r, m -> members.error(40802)));
        h.on("POST", SESSION + "rights", r -> rights(r));
    }

    /** A receipt check's answer here: never valid. */
    private JsonObject unpaid() {
        JsonObject o = new JsonObject();
        o.add("data", com.google.gson.JsonNull.INSTANCE);
        o.add("message", members.error(40801).get("message"));
        return o;
    }

    /** The packages on sale in the app with their plans; with an item, only those whose plans cover it. */
    private JsonObject packages(String itemId, String itemType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.list("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (itemId != null && !covers(p, itemId, itemType)) continue;
            out.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("data", out);
        return o;
    }

    /** A package covers everything, or the listed items of one type ("episode", "channel"). */
    private static boolean covers(JsonObject pack, String itemId, String itemType) {
        JsonObject c = pack.getAsJsonObject("covers");
        if (c == null) return true;
        if (itemType != null && !itemType.equals(str(c, "type"))) return false;
        return c.getAsJsonArray("ids").contains(new JsonPrimitive(Integer.parseInt(itemId)));
    }

    /**
     * A plan (by its store item id) can be bought in the app when it exists and is sold on the platform asked
     * (Google Play unless said); the order number is new each time.
     */
    private Object canPurchase(JsonObject m, Http.Req r) {
        String planId = r.param("item_id");
        JsonObject plan = null;
        for (JsonElement e : data.list("packages")) {
            JsonObject p = Data.find(e.getAsJsonObject().getAsJsonArray("plans"), "spp_item_id", planId);
            if (p != null) plan = p;
        }
        JsonObject o = new JsonObject();
        String platform = blank(r.param("platform")) ? "google" : r.param("platform");
        boolean ok = plan != null && plan.getAsJsonArray("platforms").contains(new JsonPrimitive(platform));
        o.addProperty("result", ok);
        if (ok) {
            o.addProperty("order_sn", "SO" + System.currentTimeMillis() + m.get("member_id").getAsString());
        } else {
            o.addProperty("message", members.error(plan == null ? 40404 : 40803).get("message").getAsString());
        }
        return o;
    }

    /** A member's past transactions or ticket uses (data/transactions.json, data/ticket_history.json). */
    private JsonObject history(String file, JsonObject m) {
        JsonElement l = data.obj(file).get(m.get("member_id").getAsString());
        JsonObject o = new JsonObject();
        o.add("data", l == null ? new JsonArray() : l);
        return o;
    }

    /** A coupon code is good when it is listed, not expired, and not used by this member before. */
    private Object coupon(JsonObject m, String code) {
        JsonObject c = Data.find(data.list("coupons"), "code", code == null ? "" : code.trim().toUpperCase(Locale.ROOT));
        if (c == null) return members.error(40901);
        String today = StubServer.TIME.format(ZonedDateTime.now(StubServer.ZONE));
        if (today.compareTo(c.get("expires_at").getAsString()) > 0) return members.error(40902);
        List<String> used = usedCoupons.computeIfAbsent(m.get("member_id").getAsString(), k -> new ArrayList<>());
        if (used.contains(c.get("code").getAsString())) return members.error(40903);
        used.add(c.get("code").getAsString());
        JsonObject o = c.deepCopy();
        o.addProperty("result", true);
        o.addProperty("message", data.obj("errors").get("coupon_ok").getAsString());
        return o;
    }

    /**
     * The right to play an item: free items play for anyone (with ads), items for members need a signed-in member,
     * paid items are refused, since no purchase is ever made here.
     */
    private Object rights(Http.Req r) {
        String type = blank(r.param("item_type")) ? "episode" : r.param("item_type");
        JsonObject item = Data.find(data.list(type.equals("channel") ? "channels" : "episodes"), "id", r.param("item_id"));
        if (item == null) return members.error(40404);
        JsonObject m = members.member(r.bearer());
        JsonObject o = new JsonObject();
        o.addProperty("video_id", item.has("brightcove_id") ? str(item, "brightcove_id") : str(item, "brightcove_ref_id"));
        o.addProperty("is_buyer", false);
        o.addProperty("ad", true);
        boolean free = Boolean.TRUE.equals(bool(item, "free"));
        boolean unLogin = Boolean.TRUE.equals(bool(item, "un_login"));
        if (!free) {
            JsonObject err = members.error(40804);
            o.add("status_code", err.get("status_code"));
            o.add("message", err.get("message"));
        } else if (!unLogin && m == null) {
            JsonObject err = members.error(40103);
            o.add("status_code", err.get("status_code"));
            o.add("message", err.get("message"));
        } else {
            o.addProperty("session_id", Long.toHexString(Double.doubleToLongBits(Math.random())));
            o.addProperty("expires_in", "60");
            o.addProperty("time_last_played", "0");
            o.addProperty("message", "Allowed");
        }
        return o;
    }

    // ---- player: chat board, overlay ads, statistics, video lookup, HLS playlists ------------------------------

    private void player(Http h) {
        h.on("GET", SESSION + "boards/message_app", r -> board(r.param("video_type"), r.param("video_id"), r.param("sort")));
        h.on("POST", SESSION + "message", r -> withMember(r, m -> postChat(m, r)));
        h.on("POST", SESSION + "boards/message", r -> withMember(r, m -> postChat(m, r)));
        h.on("GET", PLUGIN + "overlayad/{episodeId}", r -> overlay(r.var("episodeId")));
        h.on("GET", PLAYBACK + "v1/accounts/{account}/videos/{id}", r -> video(r));
        h.on("GET", "hls/{id}/master.m3u8", r -> playlist(r.var("id"), "master.m3u8"));
        h.on("GET", "hls/{id}/{variant}", r -> playlist(r.var("id"), "media.m3u8"));
    }

    /** The board of a video: its stored messages (data/chat.json), then those posted since, oldest first ("1"). */
    private Object board(String type, String id, String sort) {
        JsonArray all = new JsonArray();
        JsonElement stored = data.obj("chat").get(type + "/" + id);
        if (stored != null) all.addAll(stored.getAsJsonArray());
        JsonArray p = posted.get(type + "/" + id);
        if (p != null) synchronized (p) {
            all.addAll(p);
        }
        if ("0".equals(sort)) {
            JsonArray rev = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) rev.add(all.get(i));
            all = rev;
        }
        JsonObject o = new JsonObject();
        o.add("data", all);
        return o;
    }

    /** Stores a member's message and publishes it on the chat topic of a live or channel video. */
    private Object postChat(JsonObject m, Http.Req r) {
        String type = r.param("video_type");
        String id = r.param("video_id");
        String text = r.param("message") != null ? r.param("message") : r.param("messages");
        if (blank(type) || blank(id) || blank(text)) return members.error(40001);
        JsonObject msg = new JsonObject();
        msg.addProperty("nick_name", blank(str(m, "nick_name")) ? "Guest" : str(m, "nick_name"));
        msg.addProperty("propic", str(m, "profile_image_url"));
        msg.addProperty("messages", text.trim());
        msg.addProperty("time_unix", String.valueOf(System.currentTimeMillis() / 1000));
        msg.addProperty("member_id", str(m, "member_id"));
        posted.computeIfAbsent(type + "/" + id, k -> new JsonArray());
        synchronized (posted.get(type + "/" + id)) {
            posted.get(type + "/" + id).add(msg);
        }
        JsonObject out = StubServer.chat("message_update", msg);
        // the topics the player subscribes to (ui.player.MessageFT): a type holding "live" or "channel"
        s.publish("/chat/" + (type.contains("live") ? "live" : type.contains("channel") ? "channel" : type) + "/" + id, out);
        return out;
    }

    /** The overlay ads of an episode; status_code -1 tells the player there are some. */
    private Object overlay(String episodeId) {
        JsonElement l = data.obj("overlay").get(episodeId);
        JsonObject o = new JsonObject();
        o.addProperty("status_code", l == null ? 40404 : -1);
        if (l != null) o.add("overlay", l);
        return o;
    }

    /**
     * The video platform's playback API (for the player SDK stand-in): a video by id, with its HLS source on this
     * server. The account must be one of the configuration's media accounts and the policy key (in the Accept header,
     * "application/json;pk=KEY") that account's; errors come as the platform gives them, a list of error_code/message.
     */
    private Object video(Http.Req r) {
        JsonObject c = data.obj("config");
        String account = r.var("account");
        String policy = account.equals(str(c, "media_account")) ? str(c, "media_policy")
                : account.equals(str(c, "media_account_second")) ? str(c, "media_policy_second") : null;
        String accept = r.header("Accept");
        String key = accept == null || !accept.contains("pk=") ? null : accept.substring(accept.indexOf("pk=") + 3).split("[;,]")[0];
        if (policy == null || !policy.equals(key)) return platformError(401, "INVALID_POLICY_KEY", "policy key does not match the account");
        String id = r.var("id");
        JsonObject ep = videoOf(id);
        if (ep == null || !account.equals(str(ep, "media_account"))) return platformError(404, "VIDEO_NOT_FOUND", "no video " + id);
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("account_id", account);
        v.addProperty("name", str(ep, "title"));
        v.addProperty("duration", ep.has("duration") ? ep.get("duration").getAsLong() * 1000 : 0L);
        v.addProperty("poster", str(ep, "image_url"));
        JsonObject src = new JsonObject();
        src.addProperty("src", r.base() + "hls/" + id + "/master.m3u8");
        src.addProperty("type", "application/x-mpegURL");
        src.addProperty("ext_x_version", "4");
        JsonArray sources = new JsonArray();
        sources.add(src);
        v.add("sources", sources);
        // captions (text tracks by language) and audio tracks, for a video whose data lists them
        if (ep.has("text_tracks")) v.add("text_tracks", ep.get("text_tracks"));
        if (ep.has("audio_tracks")) v.add("audio_tracks", ep.get("audio_tracks"));
        return v;
    }

    private static Http.Reply platformError(int status, String code, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("error_code", code);
        e.addProperty("message", text);
        JsonArray l = new JsonArray();
        l.add(e);
        return Http.Reply.json(status, l);
    }

    /** The episode or channel of a video id of the video platform. */
    private JsonObject videoOf(String id) {
        JsonObject ep = Data.find(data.list("episodes"), "brightcove_id", id);
        return ep != null || blank(id) ? ep : Data.find(data.list("channels"), "brightcove_ref_id", id);
    }

    private Object playlist(String id, String file) {
        if (videoOf(id) == null) return notFound();
        return new Http.Reply(200, "application/vnd.apple.mpegurl", data.text("hls/" + file));
    }

    // ---- news site: home, articles, ad slots, ad taps ----------------------------------------------------------

    private void news(Http h) {
        h.on("GET", NEWS + "home", r -> data.obj("news").get("site"));
        h.on("GET", NEWS + "news/{id}", r -> {
            JsonElement a = data.obj("news").getAsJsonObject("articles").get(r.var("id"));
            return a != null ? a : notFound();
        });
        h.on("GET", NEWS + "ads/{slot}", r -> {
            JsonElement slot = data.obj("news").getAsJsonObject("ads").get(r.var("slot"));
            return new Http.Reply(200, "text/plain; charset=utf-8", slot == null ? "" : slot.toString());
        });
        h.on("GET", NEWS + "ads/{rowId}/click", r -> adTap(r.var("rowId")));
    }

    private Object adTap(String rowId) {
        for (Map.Entry<String, JsonElement> slot : data.obj("news").getAsJsonObject("ads").entrySet()) {
            for (JsonElement ad : slot.getValue().getAsJsonArray()) {
                if (rowId.equals(str(ad.getAsJsonObject(), "ADRowid"))) {
                    adTaps.merge(rowId, 1, Integer::sum);
                    return new Http.Reply(200, "text/plain; charset=utf-8", String.valueOf(adTaps.get(rowId)));
                }
            }
        }
        return notFound();
    }

    // ---- support: announcements, contact forms and image upload, tracker -------------------------------------

    private void support(Http h) {
        h.on("GET", USERS + "announcements", r -> withMember(r, m -> {
            JsonObject o = new JsonObject();
            o.addProperty("status_code", 0);
            o.add("result", data.list("announcements"));
            o.add("account", completeness(m, r));
            return o;
        }));
        h.on("GET", USERS + "customer_service", r -> {
            JsonObject o = new JsonObject();
            o.add("serviceForm", data.list("contact"));
            JsonObject m = members.member(r.bearer());
            if (m != null) {
                JsonObject p = new JsonObject();
                p.addProperty("fullName", str(m, "full_name"));
                p.addProperty("memberID", str(m, "member_id"));
                p.addProperty("email", str(m, "email"));
                o.add("profile", p);
            }
            return o;
        });
        h.on("POST", USERS + "customer_service", r -> contact(r));
        h.on("POST", USERS + "customer_service/image", r -> upload(r));
        h.on("GET", TRACKER, r -> track(r));
        h.on("POST", TRACKER, r -> track(r));
    }

    /** Whether the member's profile holds what billing needs (data/config.json "profile_requirements"). */
    private JsonObject completeness(JsonObject m, Http.Req r) {
        JsonArray missing = new JsonArray();
        for (JsonElement f : data.obj("config").getAsJsonArray("profile_requirements")) {
            if (blank(str(m, f.getAsString()))) missing.add(f);
        }
        JsonObject a = new JsonObject();
        a.addProperty("isCompleted", missing.isEmpty());
        a.add("requirements", missing);
        a.addProperty("profileUrl", r.base() + SESSION + "static_file/vidol_set?file=profile");
        return a;
    }

    /** A contact form: sent (40601, with a new ticket id) when it has a valid email and some content, else 40602. */
    private Object contact(Http.Req r) {
        String email = r.param("email");
        boolean ok = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !blank(r.param("content"));
        JsonObject o = new JsonObject();
        if (!ok) {
            o.addProperty("status_code", 40602);
            return o;
        }
        String ticket = String.valueOf(nextTicket.incrementAndGet());
        tickets.put(ticket, r.body.deepCopy());
        o.addProperty("status_code", 40601);
        o.addProperty("ticket_id", ticket);
        return o;
    }

    /** An image for a ticket: a base64 data URI for a known ticket is kept (40412); anything else gives 40413. */
    private Object upload(Http.Req r) {
        JsonObject t = tickets.get(r.param("ticket_id"));
        String image = r.param("image");
        boolean ok = false;
        if (t != null && image != null && image.startsWith("data:image/") && image.contains(";base64,")) {
            try {
                ok = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)).length > 0;
            } catch (IllegalArgumentException notBase64) {
                ok = false;
            }
        }
        if (ok) t.addProperty("image", true);
        JsonObject o = new JsonObject();
        o.addProperty("status_code", ok ? 40412 : 40413);
        return o;
    }

    /** Records a tracker hit (its query and form fields); answers 204 as a tracker does. */
    private Object track(Http.Req r) {
        Map<String, String> hit = new LinkedHashMap<>(r.query);
        r.body.entrySet().forEach(e -> hit.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                : e.getValue().toString()));
        if (hit.isEmpty()) return Http.Reply.json(400, members.error(40001));
        trackerHits.add(hit);
        return new Http.Reply(204, "image/gif", new byte[0]);
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    private Http.Reply notFound() {
        return Http.Reply.json(404, members.error(40404));
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject status(int code, String text) {
        JsonObject o = message(text);
        o.addProperty("status_code", code);
        return o;
    }

    private static Boolean bool(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }
}
