// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): one playable source of
// a video, its URL and the catalog's other fields about it (type, ext_x_version, ...).
package com.brightcove.player.model;

import java.util.Map;

public class Source {
    private final String url;
    private final Map<String, Object> properties;

    public Source(String url, Map<String, Object> properties) {
        this.url = url;
        this.properties = properties;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "Source{" + url + "}";
    }
}
