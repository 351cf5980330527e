// Stand-in for the Piwik Android tracker SDK (org.piwik.sdk:piwik-sdk, not served): the entry point that
// makes Trackers. The stand-in Tracker sends each hit over HTTP to the tracker URL it is given.
package org.piwik.sdk;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

public class Piwik {
    private static Piwik instance;

    private Piwik() {
    }

    public static synchronized Piwik getInstance(Context context) {
        if (instance == null) instance = new Piwik();
        return instance;
    }

    /** Throws MalformedURLException when the config's API URL is not a URL. */
    public Tracker newTracker(TrackerConfig config) throws MalformedURLException {
        return new Tracker(new URL(config.getApiUrl()), config.getSiteId(), config.getTrackerName());
    }
}
