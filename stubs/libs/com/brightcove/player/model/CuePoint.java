// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): a point in a video, in
// ms, of a given type, that the player reports with a CUE_POINT event when playback passes it.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class CuePoint {
    private final int position;
    private final String type;
    private final Map<String, Object> properties;

    public CuePoint(int position, String type, Map<String, Object> properties) {
        this.position = position;
        this.type = type;
        this.properties = properties == null ? new HashMap<>() : properties;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "CuePoint{" + position + ", " + type + "}";
    }
}
