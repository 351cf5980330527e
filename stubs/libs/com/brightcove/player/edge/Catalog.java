// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): the video catalog.
// findVideoByID asks the playback API of the app's configuration (GET <PLAYBACK_URL>v1/accounts/{account}/videos/{id}, policy key in the
// Accept header, as Brightcove's) on a background thread and answers on the main looper with a Video
// built from the reply (name, duration, custom fields, caption languages, audio tracks, sources by
// delivery type) or with its errors.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.belrenor.vdapi.model.ConfigSettingInfo;
import com.renmetix.settv.api.APIConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Catalog {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "catalog");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String account;
    private final String policy;

    private Catalog(String account, String policy) {
        this.account = account;
        this.policy = policy;
    }

    /**
     * The playback API address comes from the app's configuration here, and a missing one gives a
     * NO_CATALOG error; the SDK's catalog uses Brightcove's own playback API address unless
     * another base URL is set on it.
     */
    public void findVideoByID(String videoId, VideoListener listener) {
        // where the playback API is (ends with "/"): the app's configuration, as its launcher loaded it
        ConfigSettingInfo config = APIConfig.INSTANCE.getConfigSettingURL();
        String base = config == null ? null : config.getPLAYBACK_URL();
        if (base == null) {
            deliverErrors(listener, new CatalogError("NO_CATALOG", "no playback API address is set"));
            return;
        }
        NETWORK.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + "v1/accounts/"
                        + URLEncoder.encode(account, "UTF-8") + "/videos/" + URLEncoder.encode(videoId, "UTF-8")).openConnection();
                connection.setRequestProperty("Accept", "application/json;pk=" + policy);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                if (code == 200) {
                    Video video = toVideo(new JSONObject(body));
                    main.post(() -> listener.onVideo(video));
                } else {
                    deliverErrors(listener, toErrors(code, body));
                }
            } catch (IOException | JSONException e) {
                deliverErrors(listener, new CatalogError("CLIENT_ERROR", e.toString()));
            }
        });
    }

    private void deliverErrors(VideoListener listener, CatalogError... errors) {
        List<CatalogError> list = new ArrayList<>();
        for (CatalogError error : errors) list.add(error);
        main.post(() -> listener.onError(list));
    }

    private static Video toVideo(JSONObject json) throws JSONException {
        Video video = new Video(json.optInt("duration"));
        Map<String, Object> properties = video.getProperties();
        properties.put(Video.Fields.ID, json.optString("id"));
        properties.put(Video.Fields.NAME, json.optString("name"));
        JSONObject custom = json.optJSONObject("custom_fields");
        if (custom != null) properties.put(Video.Fields.CUSTOM_FIELDS, toMap(custom));
        // caption languages (the text tracks' srclang) and audio tracks, which the video view reports once it is set
        List<Object> languages = new ArrayList<>(), audioTracks = new ArrayList<>();
        JSONArray textTracks = json.optJSONArray("text_tracks"), audio = json.optJSONArray("audio_tracks");
        for (int i = 0; textTracks != null && i < textTracks.length(); i++) languages.add(textTracks.getJSONObject(i).optString("srclang"));
        for (int i = 0; audio != null && i < audio.length(); i++) audioTracks.add(audio.getString(i));
        properties.put("captionsLanguages", languages);
        properties.put("audioTracks", audioTracks);
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject s = sources.getJSONObject(i);
            String url = s.optString("src", null);
            boolean hls = "application/x-mpegURL".equalsIgnoreCase(s.optString("type"))
                    || (url != null && url.contains(".m3u8"));
            // Any source that is not HLS is skipped, so a video with only MP4 or DASH sources gets
            // no sources in this stub, unlike the SDK's catalog, which keeps those under their own
            // delivery types.
            if (url == null || !hls) continue;
            Map<String, Object> sourceProperties = toMap(s);
            sourceProperties.remove("src");
            SourceCollection collection = video.getSourceCollections().get(DeliveryType.HLS);
            if (collection == null) video.getSourceCollections().put(DeliveryType.HLS, collection = new SourceCollection());
            collection.getSources().add(new Source(url, sourceProperties));
        }
        return video;
    }

    private static CatalogError[] toErrors(int code, String body) {
        try {
            JSONArray array = new JSONArray(body);
            CatalogError[] errors = new CatalogError[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject e = array.getJSONObject(i);
                errors[i] = new CatalogError(e.optString("error_code"), e.optString("message"));
            }
            return errors;
        } catch (JSONException e) {
            return new CatalogError[]{new CatalogError("HTTP_" + code, body)};
        }
    }

    private static HashMap<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static class Builder {
        private final String account;
        private String policy = "";

        public Builder(EventEmitter eventEmitter, String account) {
            this.account = account;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(account, policy);
        }
    }
}
