package com.renmetix.settv;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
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
import com.renmetix.settv.mqtt.MqttManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test helper: signs a member in or out the way the app does (member.MemberManager against the
 * server stand-in), opens a screen through its opener (or the home page as the app starts it),
 * reads what a screen or dialog shows, clicks what shows a text, and takes the activities started.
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

    /**
     * Starts the home page with intent against the stand-in, as from a new start of the app: the
     * MQTT manager, which lives as long as the process, is made anew.
     */
    public static HomePageActivity home(Intent intent) {
        StandInServer.start();
        MqttManager.Companion.setMMqttManager(null);
        return Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
    }

    /** As waitFor, with the main looper's clock running too, 100 ms a turn (for what is posted delayed). */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Publishes again and again (the app may not have joined the topic yet) until done holds. */
    public static void publishUntil(Runnable publish, BooleanSupplier done) {
        long[] sent = {0};
        runUntil(() -> {
            if (System.currentTimeMillis() - sent[0] > 300) {
                sent[0] = System.currentTimeMillis();
                try {
                    publish.run();
                } catch (IllegalStateException brokerChanging) {
                    // another test run's broker went away: the stand-in reconnects, try again
                }
            }
            return done.getAsBoolean();
        });
    }

    /** The texts shown under v, one an item (none when v is null), laid out first as texts(v) does. */
    public static List<String> shown(View v) {
        return v == null ? new ArrayList<>() : List.of(texts(v).split("\n", -1));
    }

    /** The shown TextView under root whose text is text, else null. */
    public static TextView find(View root, String text) {
        texts(root);
        return find(root, text, true);
    }

    private static TextView find(View v, String text, boolean shown) {
        shown = shown && v.getVisibility() == View.VISIBLE;
        if (shown && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text, shown);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until root shows text, then clicks the nearest view with a click listener that holds it. */
    public static void click(View root, String text) {
        try {
            runUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + shown(root));
        }
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits for the next activity the app starts (running what the start posted), and gives its Intent. */
    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen of the given class that the activity starts (others it starts are passed over). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** The list a page shows, laid out so that its rows are there to read and tap. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return list;
    }

    /** The view of the activity's fragment of the given class, once it is there. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) view[0] = f.getView();
            }
            return view[0] != null;
        });
        return view[0];
    }
}
