// Stand-in for the Piwik SDK's TrackHelper (org.piwik.sdk:piwik-sdk, not served): builds an event or
// screen-view hit and hands it to a Tracker with with(tracker).
package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {
    private final Map<String, String> params = new LinkedHashMap<>();

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public EventBuilder event(String category, String action) {
        params.put("e_c", category);
        params.put("e_a", action);
        return new EventBuilder();
    }

    public ScreenBuilder screen(String path) {
        params.put("url", path);
        return new ScreenBuilder();
    }

    public class EventBuilder {
        public EventBuilder path(String path) {
            params.put("url", path);
            return this;
        }

        public EventBuilder value(Float value) {
            params.put("e_v", value == null ? null : String.valueOf(value));
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(params);
        }
    }

    public class ScreenBuilder {
        public ScreenBuilder title(String title) {
            params.put("action_name", title);
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(params);
        }
    }
}
