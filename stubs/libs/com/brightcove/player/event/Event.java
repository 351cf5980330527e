// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): one player event, its
// type and its properties.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    public static final String PLAYHEAD_POSITION = "playheadPosition";
    public static final String CUE_POINT = "cue_point";
    public static final String CUE_POINTS = "cue_points";

    private final String type;
    public final Map<String, Object> properties;

    public Event(String type, Map<String, ?> properties) {
        this.type = type;
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
    }

    public String getType() {
        return type;
    }

    /** The property as an int, 0 when it is missing or not a number. */
    public int getIntegerProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public String toString() {
        return "Event{" + type + ", " + properties + "}";
    }
}
