/*
 * Exercises LivePlayerVideo in a home-feed row, and the two full-screen live activities, against
 * the /live list that setUp fetches from StandInServer. setUp starts the server, initialises
 * MemberManager and loads the list once, so each test picks item 0 (a video-platform show) or item
 * 1 (a YouTube show) from the same answer. The full-screen activities are built with no intent;
 * showing first sets the item on the MqttManager singleton, and that order is what lets them find
 * it.
 */
package com.renmetix.settv.ui.player;

import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brightcove.player.view.BaseVideoView;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.LiveFullScreenActivity;
import com.renmetix.settv.ui.YoutubeFullScreenActivity;
import com.renmetix.settv.ui.main.ViewHolder.LiveDataViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import retrofit2.Callback;

/** The live show in a row of the home feed and over the whole screen, on the video platform and on YouTube. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerVideoTest {

    /**
     * The /live answer loaded in setUp; the tests choose items by their index in this list.
     */
    private ArrayList<LiveData> live;

    @Before
    public void setUp() {
        StandInServer.start();
        // Done before the /live call and before any screen in the tests is built.
        MemberManager.getInstance().init(RuntimeEnvironment.getApplication());
        // StandInServer.call turns the callback-style APIManager request into a Response, whose
        // body is the parsed list.
        live = StandInServer.call((Callback<ArrayList<LiveData>> cb) -> APIManager.INSTANCE.getLive(null, cb)).body();
    }

    /** The live item the full-screen screens show: the one MqttManager holds (from /live, or the home page's load). */
    private void showing(LiveData item) {
        MqttManager.Companion.getInstance(RuntimeEnvironment.getApplication()).setLiveDataObject(item);
    }

    @Test
    public void aLiveRowPlaysMutedAndOpensTheFullScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The row view is inflated with no parent; the holder only needs to find its child views.
        LiveDataViewHolder row = new LiveDataViewHolder(LayoutInflater.from(home).inflate(R.layout.adapter_livedata_view, null));
        LivePlayerVideo<LiveDataViewHolder> player = new LivePlayerVideo<>(row, home);
        player.initPlayerData(live.get(0), true); // data/live.json: started 10 minutes ago
        waitFor(() -> row.mBrightcoveLiveView.isPlaying());
        assertEquals(live.get(0).getTitle(), row.mBrightcoveTitle.getText().toString());
        assertEquals(View.VISIBLE, row.mCountLayout.getVisibility());
        // A row starts muted. One click on the mute button flips that state, and a click on the
        // image pauses playback.
        assertTrue(player.isStatusMute());
        row.mBrightcoveMute.performClick();
        assertFalse(player.isStatusMute());
        row.mBrightcoveImg.performClick();
        assertFalse(row.mBrightcoveLiveView.isPlaying());

        row.mFullScreen.performClick();
        // Only the started intent is checked here; the full-screen screen itself is covered by the
        // next test.
        assertEquals(LiveFullScreenActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFullScreenLiveShowsPlaysAndCloses() throws Exception {
        showing(live.get(0));
        LiveFullScreenActivity screen = Robolectric.buildActivity(LiveFullScreenActivity.class).setup().get();
        BaseVideoView video = screen.findViewById(R.id.mBrightcoveView);
        // The method reference polls isPlaying until the video starts.
        waitFor(video::isPlaying);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLiveCountLayout).getVisibility());
        screen.findViewById(R.id.fullscreen_btn).performClick();
        // The full-screen button closes this screen rather than turning it.
        assertTrue(screen.isFinishing());

        showing(live.get(1)); // a YouTube live show
        YoutubeFullScreenActivity youtube = Robolectric.buildActivity(YoutubeFullScreenActivity.class).setup().get();
        assertEquals(live.get(1).getTitle(), ((TextView) youtube.findViewById(R.id.youtube_live_title)).getText().toString());
        youtube.findViewById(R.id.fullscreen_btn).performClick(); // in its player's own controls
        assertTrue(youtube.isFinishing());
    }
}
