// Stand-in for the app's servers (stubs/server), which can't be had here: one HTTP server (the REST API, the
// configuration document, the news/ad server, the tracker, the video lookup and HLS playlists) plus an MQTT broker.
package com.renmetix.settv.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server stand-in. Run alone it listens on port 8089 (or the port given as the first argument); tests start it
 * in-process with {@link #start(int)} and end it with {@link #stop()}. Every URL it hands out (configuration,
 * pages, MQTT host) is built from the Host header of the request, so it answers on any port.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Times in the data and in live items: local time of the service. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final ZoneId ZONE = ZoneId.of("Asia/Taipei");

    final Data data = new Data();
    final Members members = new Members(data);
    private final Broker broker = new Broker();
    /** chat topic to the MQTT client ids that joined it (the viewer count) */
    private final Map<String, Set<String>> viewers = new ConcurrentHashMap<>();
    Api api;
    /** the root URL as the last configuration request reached it (MQTT messages have no Host header) */
    volatile String lastBase;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
    }

    /** Starts the HTTP server on port (0 = a free one) and the MQTT broker on 1883, and publishes the live list. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.broker.start(s::joined, s::publishLive);
        try {
            s.pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "settv-server");
                t.setDaemon(true);
                return t;
            });
            s.http = HttpServer.create(new InetSocketAddress(port), 0);
            s.http.createContext("/", Api.routes(s));
            s.http.setExecutor(s.pool);
            s.http.start();
        } catch (IOException | RuntimeException e) {
            s.stop();
            throw e;
        }
        s.publishLive();
        return s;
    }

    /** "http://localhost:PORT/": the root of every URL this server serves. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        broker.stop();
    }

    /** The tracker hits received so far, each as its fields (e.g. "idsite", "url", "action_name", "e_c"). */
    public List<Map<String, String>> trackerHits() {
        synchronized (api.trackerHits) {
            return new ArrayList<>(api.trackerHits);
        }
    }

    /** How often each news ad (by its ADRowid) was reported tapped. */
    public Map<String, Integer> adTaps() {
        synchronized (api.adTaps) {
            return new LinkedHashMap<>(api.adTaps);
        }
    }

    /** The contact forms received so far, by ticket id, as sent (with "image": true once their picture came). */
    public Map<String, JsonObject> tickets() {
        synchronized (api.tickets) {
            return new LinkedHashMap<>(api.tickets);
        }
    }

    /** Publishes the live items (data/live.json, times made current) on /live, retained for later subscribers. */
    public void publishLive() {
        broker.publish("/live", GSON.toJson(live()).replace("{base}", base()), true);
    }

    /** The root URL for messages without a request: as the last configuration request reached it, else baseUrl(). */
    String base() {
        return lastBase != null ? lastBase : baseUrl();
    }

    /** Publishes a system announcement on /systems/announcement: shown when show is true, closed when false. */
    public void publishAnnouncement(boolean show, String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("sys_announce", show);
        o.addProperty("title", title);
        o.addProperty("content", content);
        broker.publish("/systems/announcement", GSON.toJson(o), false);
    }

    /** Publishes a chat message on a chat topic (/chat/live/ID or /chat/channel/ID), as a posted message is. */
    public void publishChat(String topic, String nickName, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("nick_name", nickName);
        m.addProperty("messages", text);
        publish(topic, chat("message_update", m));
    }

    /** Publishes any JSON body on a topic. */
    public void publish(String topic, Object body) {
        broker.publish(topic, GSON.toJson(body).replace("{base}", base()), false);
    }

    /** {"cmd_type": type, "data": [entry]}: the shape of every chat-topic message. */
    static JsonObject chat(String type, JsonObject entry) {
        JsonObject o = new JsonObject();
        o.addProperty("cmd_type", type);
        JsonArray d = new JsonArray();
        d.add(entry);
        o.add("data", d);
        return o;
    }

    /** The live items with server_time now and start_time now + start_in seconds (negative: already started). */
    JsonArray live() {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.list("live")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonElement in = o.remove("start_in");
            o.addProperty("server_time", TIME.format(now));
            o.addProperty("start_time", TIME.format(now.plusSeconds(in == null ? 0 : in.getAsLong())));
            out.add(o);
        }
        return out;
    }

    /**
     * The app announces each topic it subscribes to on "/server" + topic. A live list is sent again to whoever joins
     * /live; a chat topic gets the count of clients that joined it.
     */
    private void joined(String topic, String payload) {
        if (topic.equals("/live")) {
            publishLive();
        } else if (topic.startsWith("/chat/")) {
            Set<String> ids = viewers.computeIfAbsent(topic, t -> ConcurrentHashMap.newKeySet());
            ids.add(clientOf(payload));
            JsonObject count = new JsonObject();
            count.addProperty("current_users", ids.size());
            publish(topic, chat("users_get", count));
        }
    }

    /** The client id a join message carries (its "client_id", as mqtt.MqttPublishData writes it), else its text. */
    private static String clientOf(String payload) {
        try {
            JsonElement id = GSON.fromJson(payload, JsonObject.class).get("client_id");
            if (id != null && !id.isJsonNull()) return id.getAsString();
        } catch (RuntimeException notJson) {
            // counted by its text
        }
        return payload;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("settv-server: " + s.baseUrl() + " (configuration: " + s.baseUrl() + "settings/config), MQTT on port "
                + Broker.PORT);
    }
}
