/*
 * Plays episode 1001 in PlayerActivityKt and follows its overlay ad. The ad is absent before 60 s,
 * placed at fractions of the video size once the position passes 60 s, opens ExternalLinkOpen when
 * clicked, and is gone after 90 s. A separate Paho client subscribes to /server/statistics/ on the
 * local broker and keeps only reports for overlay uid 1 stamped at or after the test's start, so
 * reports left by other runs on the shared broker are ignored. connected is also used by
 * MessageFTTest.
 */
package com.renmetix.settv.ui.player;

import static com.renmetix.settv.ui.player.PlayerActivityKtTest.episode;
import static com.renmetix.settv.ui.player.PlayerActivityKtTest.play;
import static com.renmetix.settv.ui.player.PlayerActivityKtTest.player;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmetix.settv.ExternalLinkOpen;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.mqtt.MqttManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** An episode's overlay ad shows over the video at its time, in its place, and is reported over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {

    /** The app's MQTT connection (with a screen of the app in front); one made while none was does not connect by itself. */
    static void connected() throws InterruptedException {
        // Up to 300 passes of idling plus a 10 ms sleep, about 3 seconds, give a connection
        // attempt already under way time to finish before one is started here.
        MqttManager mqtt = MqttManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 300 && !mqtt.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // connectToServer is called only when the wait ran out without a connection.
        if (!mqtt.isConnected()) mqtt.connectToServer();
        waitFor(mqtt::isConnected);
    }

    @Test
    public void anOverlayShowsAtItsTimeAndIsReported() throws Exception {
        StandInServer.start();
        MemberManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Whole seconds, the same number the report's timestamp field is compared with below.
        long since = System.currentTimeMillis() / 1000;
        // A CopyOnWriteArrayList, because the MQTT callback adds reports on the client's thread
        // while waitFor reads them on the test thread.
        List<JsonObject> reports = new CopyOnWriteArrayList<>();
        MqttClient listener = new MqttClient("tcp://localhost:1883", "overlay-test-" + UUID.randomUUID(), new MemoryPersistence());
        listener.connect();
        listener.subscribe("/server/statistics/", (topic, message) -> {
            JsonObject o = JsonParser.parseString(message.toString()).getAsJsonObject();
            if ("1".equals(o.get("oad_uid").getAsString()) && o.get("timestamp").getAsLong() >= since) reports.add(o);
        });
        try {
            EpgItem epg = episode(1001); // data/overlay.json: uid 1 at 60 s for 30 s, at x 0.65 y 0.7, 0.3 x 0.2 of the video
            PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, epg, false, null, -1, null, false));
            connected();
            // Waits until the manager exists and has an overlay to add, so play(5) below runs with
            // the schedule loaded.
            waitFor(() -> p.getMOverlayManager() != null && p.getMOverlayManager().isNeedToAddOverlayAD());
            ViewGroup overlays = p.findViewById(R.id.vOverlayView);
            play(5);
            // Five seconds in is before the 60 s start, so no overlay view exists yet.
            assertEquals(0, overlays.getChildCount());

            p.player.seekToPosition(60, SettvBcPlayer.Direction.FORWARD);
            play(1);
            assertEquals(1, overlays.getChildCount());
            ViewGroup.LayoutParams video = p.baseVideoView.getLayoutParams();
            // With x 0.65 the overlay's left edge sits at 0.65 of the video width, e.g. 650 for a
            // width of 1000; a delta of 1 allows for rounding.
            assertEquals(video.width * 0.65, overlays.getChildAt(0).getX(), 1);
            assertEquals(video.height * 0.7, overlays.getChildAt(0).getY(), 1);
            // The preview report arrives over the broker after the overlay shows, so it is waited
            // for rather than asserted at once.
            waitFor(() -> reports.stream().anyMatch(r -> r.get("oad_preview").getAsInt() == 1));

            overlays.getChildAt(0).performClick();
            Intent link = shadowOf(p).getNextStartedActivity();
            assertEquals(ExternalLinkOpen.class.getName(), link.getComponent().getClassName());
            // StandInServer.start() gives the server's base URL, from which the expected link is
            // built.
            assertEquals(StandInServer.start() + "api/v1/programmes/102", link.getDataString());
            waitFor(() -> reports.stream().anyMatch(r -> r.get("oad_click").getAsInt() == 1));

            play(31); // past 90 s
            assertEquals(0, overlays.getChildCount());
        } finally {
            listener.disconnect();
            listener.close();
        }
    }
}
