package com.renmetix.settv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.settv.common.DialogCommon;
import com.renmetix.settv.member.MemberManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test helper: signs a member in or out the way the app does (member.MemberManager against the
 * server stand-in), opens a screen through its opener, and reads what a screen or dialog shows.
 */
public final class Screens {
    private Screens() {
    }

    /** The seeded member (1001), signed in with the password, as the login screen does. */
    public static void signIn() {
        signIn(host -> MemberManager.getInstance().login(host, "demo@settv.test", "demo1234"));
    }

    /** A member registered just now (no purchases, tickets or coupons used; profile incomplete). */
    public static void signInNew() {
        String email = "m" + System.nanoTime() + "@settv.test";
        signIn(host -> MemberManager.getInstance().registerMember(host, email, "pass1234"));
    }

    public static void signOut() {
        StandInServer.start();
        MemberManager members = MemberManager.getInstance();
        members.init(RuntimeEnvironment.getApplication());
        members.logout();
    }

    private static void signIn(Consumer<Activity> how) {
        signOut();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        MemberManager members = MemberManager.getInstance();
        members.setProgressBar(new ProgressBar(host));
        how.accept(host);
        waitFor(() -> members.getMemberData() != null && members.getMemberData().getMemberId() != null);
        // the login ends with the account-transfer check: it closes the host or asks about a transfer
        waitFor(() -> host.isFinishing() || ShadowDialog.getLatestDialog() != before);
        DialogCommon.closeMessageDialog();
    }

    /** Starts a screen from an activity as opener does, and brings the started screen up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Consumer<Activity> opener) {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        opener.accept(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog shown last, once one other than {@code previous} is showing. */
    public static Dialog nextDialog(Dialog previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog next = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Presses a button of an AlertDialog and lets the main looper run what it sets going. */
    public static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view and of all views inside it, laid out first on a 800 x 4000 screen. */
    public static String texts(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 4000);
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("\n", out);
    }

    public static String texts(Dialog d) {
        List<String> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return String.join("\n", out);
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
