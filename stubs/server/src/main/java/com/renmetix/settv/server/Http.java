// Stand-in for the app's servers (stubs/server): the request, reply and routing layer over the JDK's HTTP server.
package com.renmetix.settv.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Routes "METHOD path" patterns ({name} matches one path segment) to handlers; replies are JSON unless a Reply is returned. */
final class Http implements HttpHandler {

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request: path variables, query, body (JSON or form fields), headers. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> query;
        final JsonObject body;
        final String rawBody;
        final HttpExchange exchange;

        Req(HttpExchange ex, String path) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            this.path = path;
            query = form(ex.getRequestURI().getRawQuery());
            rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = parseBody(rawBody);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A body field, else a query parameter, else a path variable; null when absent. */
        String param(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String q = query.get(name);
            return q != null ? q : vars.get(name);
        }

        int intParam(String name, int fallback) {
            try {
                String v = param(name);
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        /** The token of an "Authorization: Bearer ..." header, else null. */
        String bearer() {
            String a = header("Authorization");
            return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }

        /** The host name and port the client used (the Host header), e.g. "localhost:8089". */
        String host() {
            return Http.host(exchange);
        }

        /** The host name alone, without the port. */
        String hostName() {
            String h = host();
            if (h.startsWith("[")) return h.substring(0, h.indexOf(']') + 1);
            int colon = h.lastIndexOf(':');
            return colon < 0 ? h : h.substring(0, colon);
        }

        /** This server's root URL as the client reaches it, ending with "/". */
        String base() {
            return "http://" + host() + "/";
        }
    }

    /** A reply other than a 200 JSON one. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object body) {
            return new Reply(status, "application/json; charset=utf-8", StubServer.GSON.toJson(body));
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Req req, String[] segs) {
            if (!method.equals(req.method) || segs.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].startsWith("{") && !parts[i].equalsIgnoreCase(segs[i])) return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) req.vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Gson gson;

    Http(Gson gson) {
        this.gson = gson;
    }

    /** Adds a route: method ("GET", "POST", "DELETE", ...) and a path without the leading "/". */
    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Req req = new Req(ex, path);
            String[] segs = path.isEmpty() ? new String[0] : path.split("/");
            Object out = null;
            boolean found = false;
            for (Route r : routes) {
                if (r.matches(req, segs)) {
                    found = true;
                    out = r.handler.handle(req);
                    break;
                }
                req.vars.clear();
            }
            if (!found) reply = Reply.json(404, Map.of("status_code", 404, "message", "no such path: " + path));
            else if (out instanceof Reply) reply = (Reply) out;
            else reply = new Reply(200, "application/json; charset=utf-8", gson.toJson(out));
        } catch (Exception e) {
            reply = Reply.json(500, Map.of("status_code", 500, "message", String.valueOf(e)));
        }
        byte[] body = reply.body;
        if (reply.type.startsWith("application/json") || reply.type.startsWith("text/") || reply.type.contains("mpegurl")) {
            // "{base}" in the data stands for this server's root as the client reached it
            String base = "http://" + host(ex) + "/";
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null ? h : "localhost:" + ex.getLocalAddress().getPort();
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A JSON object body as it is, a form body as an object of strings. */
    private static JsonObject parseBody(String raw) {
        JsonObject o = new JsonObject();
        if (raw.isBlank()) return o;
        if (!raw.trim().startsWith("{")) {
            form(raw).forEach(o::addProperty);
            return o;
        }
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : o;
        } catch (RuntimeException notJson) {
            return o;
        }
    }
}
