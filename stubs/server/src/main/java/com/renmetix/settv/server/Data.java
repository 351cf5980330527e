// Stand-in for the app's servers (stubs/server): reads its data, the plain JSON files in stubs/server/data.
package com.renmetix.settv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** data/NAME.json from the class path (the build copies stubs/server/data there); each file is read once. */
final class Data {

    private final Map<String, JsonElement> cache = new ConcurrentHashMap<>();

    JsonElement get(String name) {
        return cache.computeIfAbsent(name, n -> JsonParser.parseString(text(n + ".json")));
    }

    /** Replaces the content of data/NAME.json for this run; null reads the file again. */
    void put(String name, JsonElement content) {
        if (content == null) cache.remove(name);
        else cache.put(name, content);
    }

    JsonObject obj(String name) {
        return get(name).getAsJsonObject();
    }

    JsonArray list(String name) {
        return get(name).getAsJsonArray();
    }

    /** A file of data/ as text (JSON, playlists, pages). */
    String text(String file) {
        try (InputStream in = Data.class.getResourceAsStream("/data/" + file)) {
            if (in == null) throw new IllegalArgumentException("no data file " + file);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first object of the array whose field equals value (compared as text), else null. */
    static JsonObject find(JsonArray items, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** items[offset, offset + limit), clamped; a limit of 0 or less means all the rest. */
    static JsonArray page(JsonArray items, int offset, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, offset);
        int to = limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
        for (int i = from; i < to; i++) out.add(items.get(i));
        return out;
    }
}
