// Stand-in for the Piwik SDK's Tracker (org.piwik.sdk:piwik-sdk, not served). Each hit is one HTTP GET to
// the tracker URL with the Piwik tracking parameters (idsite, rec, url, action_name, e_c/e_a/e_v),
// sent in order on a background thread; a failed send is logged and dropped.
package org.piwik.sdk;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tracker {
    private static final String TAG = "PiwikTracker";
    private final URL apiUrl;
    private final int siteId;
    private final String name;
    private final String visitorId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "piwik-sender");
        t.setDaemon(true);
        return t;
    });

    Tracker(URL apiUrl, int siteId, String name) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.name = name;
    }

    /** Queues one hit whose parameters are given; the tracker adds site, visitor and the rest. */
    public void track(Map<String, String> params) {
        StringBuilder query = new StringBuilder("idsite=").append(siteId)
                .append("&rec=1&apiv=1&_id=").append(visitorId)
                .append("&rand=").append(System.nanoTime());
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) query.append('&').append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        String url = apiUrl + (apiUrl.getQuery() == null ? "?" : "&") + query;
        sender.execute(() -> send(url));
    }

    private void send(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code >= 400) Log.w(TAG, name + ": hit refused, HTTP " + code);
        } catch (Exception e) {
            Log.w(TAG, name + ": hit not sent: " + e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
