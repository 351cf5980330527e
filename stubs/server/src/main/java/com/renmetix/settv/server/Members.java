// Stand-in for the app's servers (stubs/server): member accounts, tokens and per-member lists, kept in memory for
// the life of the server and seeded from data/accounts.json.
package com.renmetix.settv.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts, with the sign-in checks and the tokens they issue. All methods are synchronized on this. */
final class Members {

    /** The form of a token's created_at, e.g. "2024-05-01T20:00:00+0800". */
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** Lifetime of an access token, in seconds. */
    static final int EXPIRES_IN = 3600;

    /** Fields of an account that a profile never shows. */
    private static final List<String> PRIVATE = List.of("password", "facebook_id", "transferred", "has_setg_sub_id",
            "done_transfer");

    private static final class Session {
        final JsonObject account;
        final String access;
        final String refresh;
        final long createdAt;

        Session(JsonObject account, String access, String refresh) {
            this.account = account;
            this.access = access;
            this.refresh = refresh;
            this.createdAt = System.currentTimeMillis() / 1000;
        }

        boolean expired() {
            return System.currentTimeMillis() / 1000 > createdAt + EXPIRES_IN;
        }
    }

    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, Session> byAccess = new LinkedHashMap<>();
    private final Map<String, Session> byRefresh = new LinkedHashMap<>();
    private final Map<String, Session> keycloakByAccess = new LinkedHashMap<>();
    private final Map<String, Session> keycloakByRefresh = new LinkedHashMap<>();
    /** member_id to the episode ids of its list, newest first */
    private final Map<String, List<String>> watchLater = new LinkedHashMap<>();
    private final Map<String, List<String>> watchHistory = new LinkedHashMap<>();
    /** QR code id (shown by a TV) to the member_id that signed it in */
    private final Map<String, String> qrLogins = new LinkedHashMap<>();
    private int nextId;

    Members(Data data) {
        this.data = data;
        for (JsonElement e : data.list("accounts")) accounts.add(e.getAsJsonObject().deepCopy());
        for (JsonObject a : accounts) nextId = Math.max(nextId, a.get("member_id").getAsInt());
    }

    /** An error body the app reads: {"status_code": code, "message": text from data/errors.json}. */
    JsonObject error(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        JsonElement m = data.obj("errors").get(String.valueOf(code));
        o.addProperty("message", m != null ? m.getAsString() : "error " + code);
        return o;
    }

    synchronized JsonObject register(String email, String username, String password) {
        if (blank(email) || blank(password)) return error(40001);
        if (!email.contains("@")) return error(40003);
        if (byEmail(email) != null || (!blank(username) && byName(username) != null)) return error(40002);
        JsonObject a = new JsonObject();
        a.addProperty("member_id", String.valueOf(++nextId));
        a.addProperty("user_id", "u" + nextId);
        a.addProperty("username", blank(username) ? email : username);
        a.addProperty("email", email);
        a.addProperty("password", password);
        a.addProperty("nick_name", email.substring(0, email.indexOf('@')));
        a.addProperty("email_verified", false);
        a.addProperty("parentLock", false);
        accounts.add(a);
        return issue(a, byAccess, byRefresh);
    }

    /** The password grant: an unknown account, a moved (transferred) one and a wrong password each have their code. */
    synchronized JsonObject login(String username, String password) {
        JsonObject a = byName(username);
        if (a == null) return error(40402);
        if (flag(a, "transferred")) return error(40703);
        if (!a.get("password").getAsString().equals(password)) return error(40401);
        return issue(a, byAccess, byRefresh);
    }

    /** The refresh_token grant: a new token pair; the old pair stops working. */
    synchronized JsonObject refresh(String refreshToken) {
        Session s = byRefresh.remove(refreshToken == null ? "" : refreshToken);
        if (s == null) return error(40103);
        byAccess.remove(s.access);
        return issue(s.account, byAccess, byRefresh);
    }

    /**
     * Facebook sign-in, keyed by the contact email: a new email signs up, a known one signs in, unless the account
     * is tied to another Facebook user. The Facebook token itself can't be checked here, only that it is there.
     */
    synchronized JsonObject facebook(String email, String fbUserId, String fbToken, JsonObject details) {
        if (blank(email) || blank(fbUserId) || blank(fbToken)) return error(40001);
        JsonObject a = byEmail(email);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("member_id", String.valueOf(++nextId));
            a.addProperty("user_id", "u" + nextId);
            a.addProperty("username", email);
            a.addProperty("email", email);
            a.addProperty("contact_email", email);
            a.addProperty("password", "");
            for (String f : details.keySet()) a.add(f, details.get(f));
            a.addProperty("email_verified", true);
            a.addProperty("parentLock", false);
            accounts.add(a);
        }
        String linked = str(a, "facebook_id");
        if (linked != null && !linked.equals(fbUserId)) return error(40401);
        a.addProperty("facebook_id", fbUserId);
        if (flag(a, "transferred")) return error(40703);
        return issue(a, byAccess, byRefresh);
    }

    /** The Keycloak password grant (the identity server): its own tokens, over the same accounts. */
    synchronized JsonObject keycloakToken(String username, String password) {
        JsonObject a = byName(username);
        if (a == null || !a.get("password").getAsString().equals(password)) return error(40401);
        return issue(a, keycloakByAccess, keycloakByRefresh);
    }

    synchronized JsonObject keycloakRefresh(String keycloakRefresh) {
        Session s = keycloakByRefresh.remove(keycloakRefresh == null ? "" : keycloakRefresh);
        if (s == null) return error(40103);
        keycloakByAccess.remove(s.access);
        return issue(s.account, keycloakByAccess, keycloakByRefresh);
    }

    /** The Keycloak user info of a Keycloak access token: {"sub": id, ...}, null when the token is unknown. */
    synchronized JsonObject keycloakUserInfo(String keycloakAccess) {
        Session s = live(keycloakByAccess, keycloakAccess);
        if (s == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("sub", "kc-" + s.account.get("member_id").getAsString());
        o.addProperty("email", str(s.account, "email"));
        o.addProperty("preferred_username", str(s.account, "username"));
        return o;
    }

    /** App tokens in exchange for a Keycloak access token; the account has a sign-in service id from then on. */
    synchronized JsonObject keycloakExchange(String keycloakAccess) {
        Session s = live(keycloakByAccess, keycloakAccess);
        if (s == null) return error(40402);
        if (flag(s.account, "transferred")) return error(40703);
        s.account.addProperty("has_setg_sub_id", true);
        return issue(s.account, byAccess, byRefresh);
    }

    /** Ends a Keycloak session by its refresh token; false when there was none. */
    synchronized boolean keycloakLogout(String keycloakRefresh) {
        Session s = keycloakByRefresh.remove(keycloakRefresh == null ? "" : keycloakRefresh);
        if (s == null) return false;
        keycloakByAccess.remove(s.access);
        return true;
    }

    /** The account of a live (issued, not refreshed away, not expired) bearer token, else null. */
    synchronized JsonObject member(String accessToken) {
        Session s = live(byAccess, accessToken);
        return s == null ? null : s.account;
    }

    /** The profile of an account: its fields less the private ones. */
    synchronized JsonObject profile(JsonObject account) {
        JsonObject p = account.deepCopy();
        PRIVATE.forEach(p::remove);
        return p;
    }

    /** Forgot-password: known email gives null (a mail would go out), an unknown one the error. */
    synchronized JsonObject forgotPassword(String email) {
        if (blank(email)) return error(40001);
        return byEmail(email) == null ? error(40402) : null;
    }

    /** Resend of the sign-up mail: for a known account whose email is not verified yet (null = sent). */
    synchronized JsonObject resendVerifyEmail(String email) {
        JsonObject a = byEmail(email);
        if (a == null) return error(40402);
        return flag(a, "email_verified") ? error(40004) : null;
    }

    synchronized boolean exists(String email) {
        return byEmail(email) != null;
    }

    /** Whether the account still has an old-service subscription, and whether it was moved already. */
    synchronized JsonObject transferState(JsonObject account) {
        JsonObject o = new JsonObject();
        o.addProperty("hasSETGSubId", flag(account, "has_setg_sub_id"));
        JsonElement done = account.get("done_transfer");
        o.addProperty("doneTransfer", done == null ? 0 : done.getAsInt());
        return o;
    }

    /**
     * QR sign-in of a TV: the signed-in phone hands the code's id with its own refresh token; true when that token
     * is the member's and live, and the id is one a TV shows. The TV's session is then the member's.
     */
    synchronized boolean qrLogin(JsonObject account, String id, String refreshToken) {
        Session s = byRefresh.get(refreshToken == null ? "" : refreshToken);
        if (s == null || s.account != account || blank(id) || !data.list("tv_codes").contains(new JsonPrimitive(id))) return false;
        qrLogins.put(id, account.get("member_id").getAsString());
        return true;
    }

    /** The episode ids of a member's list (watch later or history), newest first. */
    synchronized List<String> list(JsonObject account, boolean later) {
        return new ArrayList<>(own(account, later));
    }

    private List<String> own(JsonObject account, boolean later) {
        return (later ? watchLater : watchHistory).computeIfAbsent(account.get("member_id").getAsString(),
                k -> new ArrayList<>());
    }

    /** Puts the episode first in the member's list (once). */
    synchronized void add(JsonObject account, boolean later, String episodeId) {
        List<String> l = own(account, later);
        l.remove(episodeId);
        l.add(0, episodeId);
    }

    synchronized boolean remove(JsonObject account, boolean later, String episodeId) {
        return own(account, later).remove(episodeId);
    }

    private JsonObject issue(JsonObject account, Map<String, Session> access, Map<String, Session> refresh) {
        Session s = new Session(account, token(), token());
        access.put(s.access, s);
        refresh.put(s.refresh, s);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", s.access);
        o.addProperty("refresh_token", s.refresh);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", EXPIRES_IN);
        o.addProperty("created_at", CREATED.format(Instant.ofEpochSecond(s.createdAt).atZone(StubServer.ZONE)));
        return o;
    }

    private static Session live(Map<String, Session> sessions, String token) {
        Session s = sessions.get(token == null ? "" : token);
        return s == null || s.expired() ? null : s;
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private JsonObject byName(String name) {
        if (blank(name)) return null;
        JsonObject a = find("username", name);
        return a != null ? a : byEmail(name);
    }

    private JsonObject byEmail(String email) {
        if (blank(email)) return null;
        for (JsonObject a : accounts) if (email.equalsIgnoreCase(str(a, "email"))) return a;
        return null;
    }

    private JsonObject find(String field, String value) {
        for (JsonObject a : accounts) if (value.equals(str(a, field))) return a;
        return null;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }
}
