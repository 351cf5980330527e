package com.renmetix.settv;

import static com.renmetix.settv.Screens.home;
import static com.renmetix.settv.Screens.nextStarted;
import static com.renmetix.settv.Screens.publishUntil;
import static com.renmetix.settv.Screens.shown;
import static com.renmetix.settv.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.view.BaseVideoView;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.server.StubServer;
import com.renmetix.settv.ui.LiveFullScreenActivity;
import com.renmetix.settv.ui.YoutubeFullScreenActivity;
import com.renmetix.settv.ui.event.EventDetailActivity;
import com.renmetix.settv.ui.newssite.activity.NewsSiteDetailActivity;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;
import com.renmetix.settv.ui.search.SearchActivity;
import com.renmetix.settv.ui.searchview.view.MaterialSearchView;
import com.renmetix.settv.ui.star.StarDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's search, its deep links (one of them starting the app)
 * and its live show.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * Depth-first search that returns the first EditText found, checking the view itself before
     * its children in index order, or null when the tree holds none. The loop condition also
     * guards the cast, so a view that is not a group ends the loop at once.
     */
    private static EditText queryField(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = queryField(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The toolbar menu is filled after setup, so clicking the search item any earlier would fail.
     * Waits until the item exists and is visible, then clicks it through the activity shadow,
     * asserts that the search view opened, and returns the query field inside it.
     */
    private static EditText openSearch(HomePageActivity home) {
        Toolbar bar = home.findViewById(R.id.toolbar);
        runUntil(() -> bar.getMenu().findItem(R.id.action_search) != null && bar.getMenu().findItem(R.id.action_search).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_search);
        MaterialSearchView search = home.findViewById(R.id.search_view);
        assertTrue(search.isSearchOpen());
        return queryField(search);
    }

    @Test
    public void theToolbarSearchShowsTheResults() {
        // The first page opens its search once; home() also makes the MQTT manager anew for this
        // start.
        openSearch(home(new Intent()));
        // a second start in the same process (the live item is kept): the search shows again
        EditText query = openSearch(Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup().get());
        query.setText("團圓");
        // The IME search action submits the typed text, which must start SearchActivity with the
        // query under Configs.Bundle_key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = nextStarted();
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("團圓", results.getStringExtra(Configs.Bundle_key));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        runUntil(() -> shown(search.findViewById(android.R.id.content)).contains("團圓飯"));
    }

    @Test
    public void anEmptyQueryDoesNothingTheVoiceFillsTheQueryAndBackClosesTheSearchFirst() {
        HomePageActivity home = home(new Intent());
        EditText query = openSearch(home);
        // An empty submit must start nothing; this is checked together with the voice step by the
        // single null check further down.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Opened again before the voice step, which also asserts the search is open at that point.
        query = openSearch(home);
        ArrayList<String> heard = new ArrayList<>(List.of("夏日戀曲", "下日"));
        // Hands the activity a recognizer result as the voice request would return it. Of the two
        // heard strings, only the first fills the field, and no search page is started from it.
        home.onActivityResult(MaterialSearchView.REQUEST_VOICE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("夏日戀曲", query.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With the search open, back closes the search and leaves the page running, as the two
        // asserts after it check.
        home.onBackPressed();
        assertFalse(((MaterialSearchView) home.findViewById(R.id.search_view)).isSearchOpen());
        assertFalse(home.isFinishing());
    }

    /**
     * The home page opened with intent, once its menu is loaded (links are handled then) and its feed
     * is shown (no answer for it is left to arrive while the next test sets up, with no app to show it).
     */
    private static void open(Intent intent) {
        HomePageActivity home = home(intent);
        // The feed counts as shown once the list holds at least one child view, whatever its text.
        runUntil(() -> ((RecyclerView) home.findViewById(R.id.nav_recycler)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildCount() > 0);
    }

    /**
     * Opens a new home page with the link as an ACTION_VIEW intent and takes the next started
     * activity. Its class is asserted with the link as the failure message, so a failing case
     * names its link. The intent is returned for the caller to check its extras.
     */
    private static Intent opened(String link, Class<?> page) {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent started = nextStarted();
        assertEquals(link, page.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void everyLinkOpensItsPage() {
        // Both the "event" and the "events" hosts open EventDetailActivity, each with an EventItem
        // whose Integer id comes from the link.
        assertEquals(Integer.valueOf(201), ((EventItem) opened("vidol://event?id=201", EventDetailActivity.class).getSerializableExtra(Configs.Bundle_key)).getId());
        assertEquals(Integer.valueOf(202), ((EventItem) opened("vidol://events?id=202", EventDetailActivity.class).getSerializableExtra(Configs.Bundle_key)).getId());
        assertEquals(102, ((ProgrammeItem) opened("vidol://programmes?id=102", ProgrammeDetailActivity.class).getSerializableExtra(Configs.Bundle_key)).getId());
        // A star id is passed on as a string extra, while a channel id goes as an int under
        // Bundle_key_ChannelID.
        assertEquals("3", opened("vidol://stars?id=3", StarDetailActivity.class).getStringExtra(Configs.Bundle_key));
        assertEquals(2, opened("vidol://channel?id=2", PlayerActivityKt.class).getIntExtra(Configs.Bundle_key_ChannelID, -1));
        Intent episode = opened("vidol://episodes?id=1002&t=90", PlayerActivityKt.class);
        assertEquals("團圓飯 第2集", ((EpgItem) episode.getSerializableExtra(Configs.Bundle_key)).getTitle());
        assertEquals(90, episode.getIntExtra("epgPlaySec", -1));
        // A movie link starts the same player as an episode, told apart by the isMovie flag.
        assertTrue(opened("vidol://movies?id=1011", PlayerActivityKt.class).getBooleanExtra(Configs.Bundle_key_isMovie, false));
        // A news id goes to NewsSiteDetailActivity as the int extra "newId".
        assertEquals(7, opened("vidol://news?id=7", NewsSiteDetailActivity.class).getIntExtra("newId", -1));
    }

    @Test
    public void aLinkThatStartsTheAppLoadsTheConfigurationThroughTheLauncherThenOpensItsPage() {
        StandInServer.start();
        // With the settings URL cleared, this page starts as if no configuration were loaded. It
        // is expected to finish at once and start the launcher.
        APIConfig.setConfigSettingURL(null);
        HomePageActivity first = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vidol://programmes?id=102"))).setup().get();
        assertTrue(first.isFinishing());
        Intent launcher = nextStarted();
        assertEquals(LogoActivity.class.getName(), launcher.getComponent().getClassName());
        // The launcher loads the configuration and starts the home page. That intent must still
        // carry the link, since the home page it starts then opens the programme page.
        Robolectric.buildActivity(LogoActivity.class, launcher).setup();
        Intent home = nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomePageActivity.class, home).setup();
        Intent page = nextStarted();
        assertEquals(ProgrammeDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(102, ((ProgrammeItem) page.getSerializableExtra(Configs.Bundle_key)).getId());
    }

    @Test
    public void anUnknownHostAMissingIdOrIdMinusOneIsDropped() {
        // Three cases that must be dropped: an unknown host, a link passed in the
        // Configs.Bundle_key extra with no id, and id -1. open() waits for the menu and feed each
        // time, so any start would already be queued by the check below.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("vidol://actors?id=3")));
        open(new Intent().putExtra(Configs.Bundle_key, "vidol://programmes"));
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("vidol://programmes?id=-1")));
        // A single check covers all three cases, since started activities stay queued on the
        // application shadow until taken.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anEmptyLiveMessageIsPassedOverAndALiveItemWithoutAPlayerGetsTheLiveRow() {
        StubServer server = StandInServer.server();
        HomePageActivity home = home(new Intent());
        runUntil(() -> shown(home.findViewById(R.id.recyclerView)).contains("頒獎典禮紅毯直擊"));
        try {
            // Both messages are sent again every 300 ms until the title shows. The JSON null must
            // be passed over without stopping the next message. The item has no "player" field,
            // only a video platform id and account, yet must still get the live row.
            publishUntil(() -> {
                server.publish("/live", JsonNull.INSTANCE);
                server.publish("/live", JsonParser.parseString("[{\"id\": 9063, \"event_id\": 9063, \"episode_id\": 906301, "
                        + "\"title\": \"無播放器轉播\", \"brightcove_id\": \"bc1001\", \"media_account\": \"6000000001\", \"hide_live_count\": \"1\"}]"));
            }, () -> shown(home.findViewById(R.id.recyclerView)).contains("無播放器轉播"));
        } finally {
            try {
                server.publishLive();
            } catch (IllegalStateException brokerChanging) {
                // the stand-in publishes it again once it has reconnected
            }
        }
    }

    @Test
    public void liveFromTheBrokerReplacesTheRowAndSidewaysOpensItFullScreen() {
        StubServer server = StandInServer.server();
        MqttManager.Companion.setMMqttManager(null);
        // Unlike home(), which does the same MQTT reset, this keeps the controller so the page can
        // be paused later.
        ActivityController<HomePageActivity> page = Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup();
        HomePageActivity home = page.get();
        runUntil(() -> shown(home.findViewById(R.id.recyclerView)).contains("頒獎典禮紅毯直擊"));
        // 90 reads as sideways, so with the live row showing, the page starts
        // LiveFullScreenActivity.
        home.mOrientationEventListener.onOrientationChanged(90);
        assertEquals(LiveFullScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 93 is still sideways, so no second start follows; a start comes only on turning into
        // sideways.
        home.mOrientationEventListener.onOrientationChanged(93);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        home.mOrientationEventListener.onOrientationChanged(358); // upright again, read just short of 360
        // After the upright reading, turning sideways starts full screen again.
        home.mOrientationEventListener.onOrientationChanged(90);
        assertEquals(LiveFullScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        try {
            // a YouTube live show (ids of this test's own; other apps on the broker may put theirs back
            // in between, so it is sent until seen) replaces the row and plays full screen sideways
            publishUntil(() -> server.publish("/live", JsonParser.parseString("[{\"id\": 9062, \"event_id\": 9062, \"episode_id\": 906201, \"title\": \"測試轉播\", "
                    + "\"player\": \"YouTube\", \"source\": \"Yt0Test9062\", \"hide_live_count\": \"1\"}]")), () -> {
                // While the title is missing, this returns false so publishUntil sends again. Once
                // the title shows, the page is tilted upright and then sideways the other way
                // (270). The start this causes is taken off the queue and must be
                // YoutubeFullScreenActivity.
                if (!shown(home.findViewById(R.id.recyclerView)).contains("測試轉播")) return false;
                home.mOrientationEventListener.onOrientationChanged(0);
                home.mOrientationEventListener.onOrientationChanged(270);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started != null && YoutubeFullScreenActivity.class.getName().equals(started.getComponent().getClassName());
            });
            // the show on the video platform back in the row stops when the page is left
            publishUntil(server::publishLive, () -> shown(home.findViewById(R.id.recyclerView)).contains("頒獎典禮紅毯直擊")
                    && ((BaseVideoView) home.findViewById(R.id.vBrightcoveLiveView)).isPlaying());
            // Pausing the page must stop the live video view; the wait holds until isPlaying turns
            // false.
            page.pause();
            runUntil(() -> !((BaseVideoView) home.findViewById(R.id.vBrightcoveLiveView)).isPlaying());
        } finally {
            try {
                server.publishLive();
            } catch (IllegalStateException brokerChanging) {
                // the stand-in publishes it again once it has reconnected
            }
        }
    }
}
