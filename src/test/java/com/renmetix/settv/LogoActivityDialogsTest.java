package com.renmetix.settv;

import static com.renmetix.settv.Screens.nextStarted;
import static com.renmetix.settv.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's dialogs: a newer app version on the server is offered (optional) or
 * required (forced); a configuration that can't be loaded is told, with retry and close.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityDialogsTest {

    private static AlertDialog dialog() {
        // The dialog appears only after asynchronous loads, so this waits with the looper clock
        // running until the latest dialog is an AlertDialog and showing.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aNewerVersionIsOfferedOrRequired() {
        StubServer server = StandInServer.server();
        try {
            // With force_update false, the dialog shows the announcement text. Its negative button
            // goes on to the home page and finishes the launcher.
            server.setData("update", "{\"app_version\": \"1.10.0\", \"force_update\": false, \"announcement_description\": \"新功能\"}");
            LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
            AlertDialog offer = dialog();
            assertEquals("新功能", message(offer));
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(logo.isFinishing());

            server.setData("update", "{\"app_version\": \"1.9.63\", \"force_update\": true, \"announcement_description\": \"請更新\"}");
            logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
            AlertDialog required = dialog();
            // Makes sure a new dialog was taken, not the offer still reported as latest.
            assertNotEquals(offer, required);
            // When the update is forced, the dialog gives no way to skip it. The positive button
            // starts ExternalLinkOpen with the store link built from the package name.
            assertNotEquals(View.VISIBLE, required.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            required.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent store = nextStarted();
            assertEquals(ExternalLinkOpen.class.getName(), store.getComponent().getClassName());
            assertEquals("market://details?id=" + logo.getPackageName(), store.getDataString());
        } finally {
            server.setData("update", null);
        }
    }

    @Test
    public void aConfigurationThatCannotBeLoadedIsToldWithRetry() {
        String url = StandInServer.start();
        // Points the configuration at a missing path so loading fails. The settings URL is cleared
        // so the launcher tries to load again.
        APIConfig.setConfigUrl(url + "settings/missing");
        APIConfig.setConfigSettingURL(null);
        try {
            LogoActivity closed = Robolectric.buildActivity(LogoActivity.class).setup().get();
            // The negative button closes the launcher; runUntil waits because finishing may follow
            // later.
            dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            runUntil(closed::isFinishing);

            LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
            AlertDialog told = dialog();
            assertEquals(logo.getString(R.string.config_failed), message(told));
            // Points back at the served configuration before retrying, so the retry succeeds and
            // the home page starts.
            APIConfig.setConfigUrl(url + "settings/config");
            told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            StandInServer.start();
        }
    }
}
