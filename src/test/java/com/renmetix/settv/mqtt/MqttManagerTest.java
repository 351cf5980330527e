/*
 * Calls MqttManager.processSystemAnnouncement directly with JSON payloads and follows the intents
 * it starts. A show message must start SystemAnnouncement, and that screen, built from the intent,
 * must display the title and content. A hide message must arrive with FLAG_ACTIVITY_SINGLE_TOP so
 * that onNewIntent finishes the open screen. Once that screen is destroyed, a further hide must
 * start nothing.
 */
package com.renmetix.settv.mqtt;

import static com.renmetix.settv.Screens.home;
import static com.renmetix.settv.Screens.nextStarted;
import static com.renmetix.settv.Screens.shown;
import static com.renmetix.settv.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renmetix.settv.ui.activity.SystemAnnouncement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * System announcements, as MqttManager takes a /systems/announcement message: one that
 * says show opens SystemAnnouncement with its title and text, one that says hide closes it. (Not
 * sent through the broker: every app on it would open the announcement.)
 */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {

    @Test
    public void anAnnouncementOpensAndItsEndClosesIt() {
        home(new Intent());
        // The manager singleton exists only after the home screen has set it up, so the test polls
        // for it before use.
        runUntil(() -> MqttManager.Companion.getMMqttManager() != null);
        MqttManager mqtt = MqttManager.Companion.getMMqttManager();
        mqtt.processSystemAnnouncement("{\"sys_announce\": true, \"title\": \"維護通知\", \"content\": \"今晚兩點維護\"}");
        Intent open = nextStarted();
        assertEquals(SystemAnnouncement.class.getName(), open.getComponent().getClassName());
        // The captured intent is built into a real activity so its views can be checked for the
        // texts.
        ActivityController<SystemAnnouncement> shown = Robolectric.buildActivity(SystemAnnouncement.class, open).setup();
        assertTrue(shown(shown.get().findViewById(android.R.id.content)).containsAll(List.of("維護通知", "今晚兩點維護")));

        mqtt.processSystemAnnouncement("{\"sys_announce\": false}");
        Intent close = nextStarted();
        // SINGLE_TOP sends the hide to the existing screen through onNewIntent instead of creating
        // a second one.
        assertTrue((close.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        shown.newIntent(close);
        assertTrue(shown.get().isFinishing());
        shown.pause().stop().destroy();
        // No announcement is open now, so this hide must start no activity.
        mqtt.processSystemAnnouncement("{\"sys_announce\": false}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
