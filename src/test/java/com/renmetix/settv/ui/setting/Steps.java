package com.renmetix.settv.ui.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.settv.StandInServer;
import com.renmetix.settv.common.AnnouncementUtil;
import com.renmetix.settv.common.DialogCommon;
import com.renmetix.settv.member.MemberManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test helper of the member screens: waits, clicks and types as a member would, signs in and out. */
final class Steps {
    private Steps() {
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then runs the main looper (ButterKnife's click debounce is lifted there). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The screen that screen started last, as Android would bring it up. */
    static <T extends Activity> T next(Activity screen, Class<T> type) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** No member stored, as after a logout; the stand-in runs. */
    static void signOut() {
        StandInServer.start();
        MemberManager.getInstance().init(RuntimeEnvironment.getApplication());
        MemberManager.getInstance().logout();
        AnnouncementUtil.logoutReset(RuntimeEnvironment.getApplication());
    }

    /** The seeded member signed in by password as the login screen does it, through the account-transfer check. */
    static void signIn() {
        signIn(host -> MemberManager.getInstance().login(host, "demo@settv.test", "demo1234"));
    }

    /** An account registered just now, signed in; the transfer it is asked for is put off. */
    static void signInNew() {
        String email = "m" + System.nanoTime() + "@settv.test";
        signIn(host -> MemberManager.getInstance().registerMember(host, email, "pass1234"));
    }

    private static void signIn(Consumer<Activity> how) {
        signOut();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MemberManager.getInstance().setProgressBar(new ProgressBar(host));
        how.accept(host);
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> host.isFinishing() || ShadowDialog.getLatestDialog() != before);
        DialogCommon.closeMessageDialog();
    }
}
