/*
 * Opens PlayerActivityKt through each form of IntentUtils.toPlayerActivity and checks its
 * controls, episode chaining, rights handling, preview limit, quality list, special players and
 * watch records against StandInServer data. The static helpers are shared with MessageFTTest and
 * OverlayManagerTest. opened records the intent an opener builds from a host activity, player
 * builds the player from that intent and waits until it plays, finishes or shows a dialog, and
 * play moves the main looper's clock. setUp signs out before each test, so the tests that need a
 * member call Screens.signIn themselves.
 */
package com.renmetix.settv.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renmetix.settv.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.StringUtil;
import com.iheartradio.m3u8.data.PlaylistData;
import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.settvplayer.ViewState;
import com.renmetix.settv.ui.InAppPayActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.renmetix.settv.ui.newssite.activity.BannerAdActivity;
import com.renmetix.settv.ui.player.md360.MD360PlayerActivity;
import com.renmetix.settv.ui.quality.QualityListAdapter;
import com.renmetix.settv.ui.setting.MemberCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Callback;

/** The player from its openers, its controls, the preview end and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityKtTest {

    /** Lets the player's clock run (the stand-in plays by the main looper's clock). */
    static void play(int seconds) {
        // idleFor runs every task due within the span, so play(2) moves playback forward by two
        // seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static EpgItem episode(int id) {
        // Fetches the episode the openers take, asking by id as a string.
        return StandInServer.call((Callback<EpgItem> cb) -> APIManager.INSTANCE.getEpisodeData(String.valueOf(id), cb)).body();
    }

    /** What an opener starts, as it builds the Intent from an activity of the app. */
    static Intent opened(Consumer<Activity> opener) {
        // The host is fully set up so the opener can call startActivity on it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(from);
        // getNextStartedActivity gives null when the opener started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The player as the opener starts it, once it plays (or has finished, or shows a dialog). */
    static PlayerActivityKt player(Consumer<Activity> opener) {
        PlayerActivityKt p = Robolectric.buildActivity(PlayerActivityKt.class, opened(opener)).setup().get();
        // Any of the three outcomes ends the wait, so each caller checks for itself which one
        // happened.
        waitFor(() -> p.isFinishing() || p.player.getPlayState() == ViewState.STATE_PLAY
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return p;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        Screens.signOut();
    }

    @Test
    public void anEpisodePlaysWithItsControls() throws Exception {
        EpgItem epg = episode(1005);
        PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, epg, false, null, -1, null, false));
        play(2);
        int playhead = p.baseVideoView.getCurrentPosition();
        int shown = ((SeekBar) p.findViewById(R.id.vSeekBarTime)).getProgress(); // its last report, every 500 ms
        // The seek bar holds the last 500 ms report. After two seconds it is at least 1500 and
        // trails the playhead by less than 500, e.g. 2000 shown for a playhead of 2300.
        assertTrue(shown >= 1500 && shown <= playhead && playhead - shown < 500);
        assertEquals(StringUtil.stringForTime(shown), text(p, R.id.vCurrentTimeText));
        waitFor(() -> text(p, R.id.vQuality).length() > 0);
        assertEquals("720p", text(p, R.id.vQuality));

        // the video's caption languages and audio tracks (data/episodes.json), as the player reports them; a choice reaches it
        p.findViewById(R.id.vCaptionBtn).performClick();
        RecyclerView captions = p.player.getCaptionDialog().findViewById(R.id.mChooseItem);
        assertEquals(3, captions.getAdapter().getItemCount()); // off, zh-TW, en
        // laidOut gives the list children to click; child 2 is en, the third of off, zh-TW and en.
        Screens.laidOut(captions).getChildAt(2).performClick();
        assertEquals("en", p.baseVideoView.getCaptionLanguage());
        p.player.closeCaptionDialog();
        p.findViewById(R.id.vAudio).performClick();
        RecyclerView tracks = p.player.getAudioDialog().findViewById(R.id.mChooseItem);
        // Child 1 is the second track, the one the player then reports as English.
        Screens.laidOut(tracks).getChildAt(1).performClick();
        assertEquals("English", p.baseVideoView.getAudioTrack());
        p.player.closeAudioDialog();

        p.findViewById(R.id.vPlay).performClick();
        assertEquals(ViewState.STATE_PAUSE, p.player.getPlayState());
        p.findViewById(R.id.vPlay).performClick();
        assertEquals(ViewState.STATE_PLAY, p.player.getPlayState());
        // onProgressUp takes seconds. Moving 60 s ahead from a position of at least 2 s gives at
        // least 62,000 ms.
        p.onProgressUp(60); // a drag of the gesture view 60 s ahead
        assertTrue(p.baseVideoView.getCurrentPosition() >= 62_000);

        // At 90 degrees the player asks for landscape and hides the tab strip. The lock then hides
        // the controls until it is clicked again.
        p.getMOrientationEventListener().onOrientationChanged(90); // the device turned on its side
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, p.getRequestedOrientation());
        assertEquals(View.GONE, p.findViewById(R.id.tabs).getVisibility());
        p.findViewById(R.id.imgbtn_lock).performClick();
        assertTrue(p.isLockScreen());
        assertEquals(View.GONE, p.findViewById(R.id.vMediaControllerLayout).getVisibility());
        p.findViewById(R.id.imgbtn_lock).performClick();
        // vFullscreen leaves landscape and asks for sensor portrait again.
        p.findViewById(R.id.vFullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, p.getRequestedOrientation());

        p.findViewById(R.id.vShared).performClick();
        // The share opens a chooser, which carries the real intent in EXTRA_INTENT; that intent's
        // text ends with the episode path.
        Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/programmes/102/episodes/1005"));
        // leaving shows the exit banner ad (not after a deep link)
        p.findViewById(R.id.vExitImgView).performClick();
        assertEquals(BannerAdActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void aChannelADeepLinkAndAProgrammeOpenThePlayer() throws Exception {
        // Channel 1 plays live, which the hidden seek bar reflects.
        PlayerActivityKt channel = player(a -> IntentUtils.toPlayerActivity(a, 1, true, null, -1, null, false));
        assertEquals(ViewState.STATE_PLAY, channel.player.getPlayState());
        assertEquals(View.GONE, channel.findViewById(R.id.vSeekBarTime).getVisibility());

        EpgItem epg = episode(1005);
        // 90 as the start and true as the last argument make this a deep link, so after one second
        // of play the position is past 90,000 ms.
        PlayerActivityKt deepLink = player(a -> IntentUtils.toPlayerActivity(a, epg, false, null, 90, null, true));
        play(1);
        assertTrue(deepLink.baseVideoView.getCurrentPosition() >= 90_000);

        ProgrammeItems programme = new ProgrammeItems();
        programme.setId(102);
        programme.setLast_episode_id(1005);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A programme opens its last episode, so 1005 comes back from getEpisodeId.
        IntentUtils.toPlayerActivity(home, programme);
        PlayerActivityKt next = Robolectric.buildActivity(PlayerActivityKt.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> next.player.getPlayState() == ViewState.STATE_PLAY);
        assertEquals("1005", next.player.getEpisodeId());
    }

    @Test
    public void theEndStartsTheNextEpisodeTwiceThenAsks() throws Exception {
        // The auto-play count lives in the companion and is shared by every player instance, so it
        // is reset before counting to two.
        PlayerActivityKt.Companion.setAutoPlayCount(0);
        for (int i = 0; i < 3; i++) {
            PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, 1005, false, null, -1, null, false));
            // Seeking to the duration ends the video. Each pass opens 1005 again, so every pass
            // ends the same episode.
            p.baseVideoView.seekTo(p.baseVideoView.getDuration());
            play(1);
            Intent next = shadowOf(p).getNextStartedActivity();
            // Passes 0 and 1 start episode 1006 and finish. Pass 2 starts nothing and shows the
            // still-watching view, whose button then starts 1006.
            if (i < 2) {
                assertEquals(1006, next.getSerializableExtra(Configs.Bundle_key));
                assertTrue(p.isFinishing());
            } else {
                assertEquals(null, next);
                assertEquals(View.VISIBLE, p.findViewById(R.id.stillWatchingViewBG).getVisibility());
                p.findViewById(R.id.keep_watch_btn).performClick();
                assertEquals(1006, shadowOf(p).getNextStartedActivity().getSerializableExtra(Configs.Bundle_key));
            }
        }
    }

    @Test
    public void refusedRightsSendAGuestToLoginAndAMemberToThePlans() throws Exception {
        EpgItem membersOnly = episode(1002);
        // Members-only episode 1002 sends a guest to MemberCenterActivity and closes the player.
        PlayerActivityKt guest = player(a -> IntentUtils.toPlayerActivity(a, membersOnly, false, null, -1, null, false));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());

        Screens.signIn();
        EpgItem paid = episode(1003);
        PlayerActivityKt member = player(a -> IntentUtils.toPlayerActivity(a, paid, false, null, -1, null, false));
        // For a member, paid episode 1003 stays at STATE_NULL behind a dialog. The dialog's
        // positive button opens InAppPayActivity for 1003.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(ViewState.STATE_NULL, member.player.getPlayState());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(member).getNextStartedActivity();
        assertEquals(InAppPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1003, pay.getIntExtra("episodeId", -1));
    }

    @Test
    public void aPreviewEndsAtThePreviewTimeWithThePlans() throws Exception {
        EpgItem movie = episode(1011);
        PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, movie, false, null, -1, null, false));
        assertEquals(View.VISIBLE, p.findViewById(R.id.vPreviewHintGroup).getVisibility());
        // Jumps to 290 s. After 5 more seconds it is at 295, still under 300; after 10 more it is
        // at 305, past it.
        p.onProgressUp(290);
        play(5);
        assertFalse(p.isPreviewOver());
        play(10); // the configuration's movie preview: 300 s
        assertTrue(p.isPreviewOver());
        assertEquals(ViewState.STATE_PAUSE, p.player.getPlayState());
        Intent pay = shadowOf(p).getNextStartedActivity();
        assertEquals(InAppPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1011, pay.getIntExtra("episodeId", -1));

        // a start (a deep link's) past the preview's end and a later ad's cue point
        PlayerActivityKt jump = Robolectric.buildActivity(PlayerActivityKt.class,
                opened(a -> IntentUtils.toPlayerActivity(a, movie, false, null, 1000, null, true))).setup().get();
        waitFor(jump::isPreviewOver);
        assertEquals(ViewState.STATE_PAUSE, jump.player.getPlayState());
    }

    @Test
    public void qualitiesGoTallestFirstAndAFailedPlaylistOffersNone() throws Exception {
        Screens.signIn(); // the quality button is the members'
        EpgItem epg = episode(1001);
        PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, epg, false, null, -1, null, false));
        // The adapter appears once the master playlist is parsed; after that the variants can be
        // read.
        waitFor(() -> p.player.getMQualityListAdapter() != null);
        List<Integer> heights = new ArrayList<>();
        for (PlaylistData d : p.player.getM3u8ListData()) heights.add(d.getStreamInfo().getResolution().height);
        // The variants must come tallest first.
        assertEquals(List.of(1080, 720, 480, 360), heights);
        // The variant chosen by m3u8index has a bandwidth of 2,800,000.
        assertEquals(2_800_000, p.player.getM3u8ListData().get(p.player.getM3u8index()).getStreamInfo().getBandwidth());
        // one who has not bought the item sees nothing above its maximum resolution
        assertEquals(2, new QualityListAdapter(p, p.player.getM3u8PlaylistData(), p.player.getMQualityItemClickListener(),
                false, 480, p.player.getMHeightHashMap()).getItemCount());
        // The quality button is checked in full screen, and full screen is then left again.
        p.findViewById(R.id.vFullscreen).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.vQuality).getVisibility());
        p.findViewById(R.id.vFullscreen).performClick();

        // a video whose playlist is not there: no quality list, the video plays on
        Video missing = new Video(60_000);
        SourceCollection hls = new SourceCollection();
        hls.getSources().add(new Source(StandInServer.start() + "hls/none/master.m3u8", new HashMap<>()));
        missing.getSourceCollections().put(DeliveryType.HLS, hls);
        p.player.setBaseVideo(missing);
        p.player.parserVideo();
        // The flag turning false shows that parserVideo handled the missing playlist.
        waitFor(() -> !p.player.getNeedToShowQualityList());
        p.findViewById(R.id.vFullscreen).performClick();
        assertEquals(View.GONE, p.findViewById(R.id.vQuality).getVisibility());
        assertEquals(ViewState.STATE_PLAY, p.player.getPlayState());
    }

    @Test
    public void aThreeSixtyVideoAndAYouTubeChannelGetTheirPlayers() throws Exception {
        EpgItem epg = episode(1010); // its custom player: "360player"
        PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, epg, false, null, -1, null, false));
        // The 360 button passes the custom player's URL to MD360PlayerActivity as the intent data.
        p.findViewById(R.id.imgbtn_360).performClick();
        Intent vr = shadowOf(p).getNextStartedActivity();
        assertEquals(MD360PlayerActivity.class.getName(), vr.getComponent().getClassName());
        assertEquals(epg.getCustom_player().getUrl(), vr.getDataString());
        MD360PlayerActivity screen = Robolectric.buildActivity(MD360PlayerActivity.class, vr).setup().get();
        assertEquals(epg.getTitle(), text(screen, R.id.title));

        PlayerActivityKt youtube = Robolectric.buildActivity(PlayerActivityKt.class,
                opened(a -> IntentUtils.toPlayerActivity(a, 3, true, null, -1, null, false))).setup().get(); // data/channels.json
        // Channel 3 plays on YouTube: the video view is hidden, and a YouTubePlayerView becomes
        // the second child of the player area.
        waitFor(() -> youtube.baseVideoView.getVisibility() == View.GONE);
        ViewGroup area = youtube.findViewById(R.id.playerLayout);
        assertTrue(area.getChildAt(1) instanceof YouTubePlayerView);
        assertFalse(youtube.isFinishing());
    }

    @Test
    public void aMembersPlaybackGoesIntoItsWatchHistoryAndWatchLater() throws Exception {
        Screens.signIn();
        EpgItem epg = episode(1006);
        PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, epg, false, null, -1, null, false));
        assertEquals(ViewState.STATE_PLAY, p.player.getPlayState());
        play(31); // the first playback report: 30 s in
        // A one-element array lets the lambda store the list it fetched.
        LinkedList<EpgItem>[] history = new LinkedList[1];
        waitFor(() -> {
            // Asks the server again on each pass until episode 1006 shows up in the history.
            history[0] = StandInServer.call((Callback<LinkedList<EpgItem>> cb) -> APIManager.INSTANCE.getWatchHistoryData(60, cb)).body();
            return history[0].stream().anyMatch(e -> e.getId() == 1006);
        });

        p.findViewById(R.id.vWatchLater).performClick();
        // Waits for the watch-later state to turn true before the server's list is checked for
        // 1006.
        waitFor(() -> p.player.getWatchLaterState());
        assertTrue(StandInServer.call((Callback<LinkedList<EpgItem>> cb) -> APIManager.INSTANCE.getWatchLaterData(0, 20, cb))
                .body().stream().anyMatch(e -> e.getId() == 1006));
    }
}
