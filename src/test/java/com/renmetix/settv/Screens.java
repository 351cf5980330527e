package com.renmetix.settv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetix.settv.mqtt.MqttManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the main looper (and its clock) until something holds, reads the texts a view
 * shows, clicks what shows a text, and takes the activities the app starts.
 */
public final class Screens {

    private Screens() {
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

    /** Runs the main looper, its clock 100 ms a turn, until done holds (20 s at most). */
    public static void waitFor(BooleanSupplier done) {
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

    /** The texts shown under v (none when v is null), laid out 1080 x 8000 px first so that a list binds all its rows. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
        collect(v, out, null);
        return out;
    }

    /** The shown TextView under root whose text is text, else null. */
    public static TextView find(View root, String text) {
        texts(root);
        List<TextView> found = new ArrayList<>();
        collect(root, null, found);
        for (TextView t : found) {
            if (t.getText().toString().equals(text)) return t;
        }
        return null;
    }

    /** Waits until root shows text, then clicks the nearest view with a click listener that holds it. */
    public static void click(View root, String text) {
        try {
            waitFor(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root));
        }
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits for the next activity the app starts (running what the start posted), and gives its Intent. */
    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void collect(View v, List<String> texts, List<TextView> views) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && texts != null) texts.add(((TextView) v).getText().toString());
        if (v instanceof TextView && views != null) views.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts, views);
        }
    }
}
