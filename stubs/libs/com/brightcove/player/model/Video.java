// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): a video from the
// catalog, its properties (name, custom fields, ...), its duration in ms (0 or less: a live stream) and
// its sources by delivery type.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Video {
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<DeliveryType, SourceCollection> sourceCollections = new LinkedHashMap<>();
    private final int duration;

    public Video(int duration) {
        this.duration = duration;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getStringProperty(String key) {
        Object value = properties.get(key);
        return value == null ? null : value.toString();
    }

    public int getDuration() {
        return duration;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }

    @Override
    public String toString() {
        return "Video{" + properties.get(Fields.ID) + ", " + properties.get(Fields.NAME) + "}";
    }

    public static final class Fields {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String CUSTOM_FIELDS = "customFields";

        private Fields() {
        }
    }
}
