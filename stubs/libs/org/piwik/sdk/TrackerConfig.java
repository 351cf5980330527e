// Stand-in for the Piwik SDK's TrackerConfig (org.piwik.sdk:piwik-sdk, not served): where a Tracker
// sends its hits (the piwik.php URL), the site id and the tracker's name.
package org.piwik.sdk;

public class TrackerConfig {
    private final String apiUrl;
    private final int siteId;
    private final String trackerName;

    public TrackerConfig(String apiUrl, int siteId, String trackerName) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.trackerName = trackerName;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTrackerName() {
        return trackerName;
    }
}
