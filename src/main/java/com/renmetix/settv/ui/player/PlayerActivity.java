/*
 * Plays one episode or live channel in a tabbed player screen, using the shared SetTVPlayer, a 360
 * view, a YouTube fragment or a Cast receiver. onCreate reads the intent item after a 300 ms delay
 * and starts a chain of loads whose results all come back through onDataLoaded: programme, then
 * episode EPG, then a rights check, then the video id. Once a video is set, keep-alive requests
 * are posted through the loader, and onStop and onDestroy send keep-alive and release requests on
 * background threads. Cast state (client, remote player and the flags) is shared between the
 * MediaRouter callback, the connection callbacks, startVideo and stopCast.
 */
package com.renmetix.settv.ui.player;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.renmetix.settv.account.UserSession;
import com.renmetix.settv.analytics.AnalyticsTracker;
import com.renmetix.settv.constants.IntentExtras;
import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.Category.ChannelEpgData;
import com.renmetix.settv.dao.Category.CheckRightsData;
import com.renmetix.settv.dao.Category.PlayerData;
import com.renmetix.settv.dao.Category.RecordLastData;
import com.renmetix.settv.dao.Entity.BasePlayerItem;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.EventEpisodeItem;
import com.renmetix.settv.dao.Entity.ResponseErr;
import com.renmetix.settv.dao.Entity.aProgrammeItem;
import com.renmetix.settv.dao.EpgDao;
import com.renmetix.settv.dao.ProgrammeDao;
import com.renmetix.settv.dao.VideoDao;
import com.renmetix.settv.settvplayer.SetTVPlayer;
import com.renmetix.settv.settvplayer.SetTVPlayerEvent;
import com.renmetix.settv.ui.adapter.ChannelEpgPagerAdapter;
import com.renmetix.settv.ui.basic.BasePlayerTabActivity;
import com.renmetix.settv.utils.EpgDialogUtils;
import com.renmetix.settv.vidol.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is also the YouTube fragment's init listener; onInitializationSuccess cues
 * youtubeVideoUrl, so that field must be set before initialize is called from the CheckRightsData
 * branch.
 */
public class PlayerActivity extends BasePlayerTabActivity implements
        YouTubePlayer.OnInitializedListener {

    @BindView(R.id.brightcove_video_view)
    BrightcoveExoPlayerVideoView playerView;

    @BindView(R.id.imgbtn_play)
    ImageView playImgBtn;

    @BindView(R.id.imgbtn_fullscreen)
    ImageView fullScreenImgBtn;

    @BindView(R.id.seek_bar_time)
    SeekBar timeSeekBar;

    @BindView(R.id.tag_media_controller)
    View mediaControllerView;

    @BindView(R.id.chromeCastTipsTv)
    TextView chromeCastTipsTv;

    @BindView(R.id.player_tabLayout)
    RelativeLayout player_tabLayout;

    @BindView(R.id.channelChatLayout)
    FrameLayout channelChatLayout;

    @BindView(R.id.channelTabsLayout)
    LinearLayout channelTabsLayout;

    /**
     * Polls the remote Cast position once a second into timeSeekBar; created in startVideo and
     * cancelled by stopCast or when castPlaying turns false.
     */
    Timer progressTimer;

    /**
     * The most recently posted keep-alive runnable; onDestroy removes it from handler so that no
     * further request fires after the activity is gone.
     */
    private VideoRequestTask keepAliveTask;
    private Handler handler = new Handler();
    /**
     * Thread started by onStop for its keep-alive request; onDestroy joins it, so the release
     * request starts only after that thread has finished.
     */
    private Thread keepAliveThread;

    /**
     * Copied from the episode's un_login flag; when true, the EpgItem branch sets the Brightcove
     * reference id directly and skips the rights check.
     */
    private boolean unLoginRequired = false;

    public aProgrammeItem programmeItem;

    public String contentUrl = "";
    public String castStatusText = "";

    public RemoteMediaPlayer remoteMediaPlayer;
    public GoogleApiClient googleApiClient;
    /**
     * Set by onConnectionSuspended; the next onConnected then reattaches to the running receiver
     * app instead of launching it again.
     */
    private boolean connectionSuspended = false;

    public MediaRouteButton mediaRouteButton;

    private MediaRouter mediaRouter;
    private MediaRouteSelector routeSelector;
    private MediaRouter.Callback mediaRouterCallback;
    private CastDevice castDevice;
    private Cast.Listener castListener;
    private ConnectivityManager connectivityManager;

    /**
     * True once launchApplication succeeded; stopCast only stops the receiver app and removes
     * message callbacks while this is set.
     */
    private boolean appLaunched = false;
    private String castAppId = "CC1AD845";
    /**
     * True after a successful remote load; decides whether onConnected's delayed step loads media
     * (false) or toggles playback (true), and gates togglePlayback.
     */
    boolean castMediaReady;
    /**
     * Set together with castMediaReady on a successful load and cleared by stopCast; the progress
     * timer is only started while it is true.
     */
    public boolean castSessionActive = false;
    /**
     * Mirrors the remote player state from the status listener; togglePlayback pauses or plays
     * based on it, and the progress timer cancels itself when it is false.
     */
    boolean castPlaying;

    private BaseDao dao;
    MessageFT messageFragment;


    @BindView(R.id.programListBtn)
    Button programListBtn;

    @BindView(R.id.liveLayout)
    RelativeLayout liveLayout;

    @BindView(R.id.chatBtn)
    Button chatBtn;

    @BindView(R.id.testVideo)
    VideoView testVideo;

    private ChannelEpgPagerAdapter tabAdapter;

    /**
     * "episode" or "channel", chosen in onCreate from the intent item; passed to the tab adapter
     * and to the chat fragment arguments.
     */
    private String playType = "";
    private String videoId = "";
    private int programmeId = 0;

    /**
     * -1 until onCreate reads an id from the intent; used for every EpgDao request, including the
     * reload in onResume.
     */
    private int episodeId = -1;

    @BindView(R.id.liveTv)
    TextView liveTv;
    @BindView(R.id.live_CountTv)
    TextView liveCountTv;


    private Context context;

    /**
     * Guards unregisterReceiver in onDestroy, because the receiver is only registered inside the
     * 300 ms delayed start and the activity can be destroyed before that runs.
     */
    private boolean receiverRegistered = false;
    /**
     * Set when a non-public episode is opened while logged out; the EPG load, and with it the
     * login check, then runs again on the next onResume.
     */
    private boolean reloadOnResume = false;

    private YouTubePlayerFragment youTubePlayerFragment;
    private RelativeLayout youtubeLayout;
    /**
     * YouTube video reference taken from the episode's custom_player url; when non-empty, the
     * CheckRightsData branch shows the YouTube layout instead of calling SetTVPlayer.setVideoId.
     */
    private String youtubeVideoUrl = "";

    /**
     * 僅傳入episode id時設定此flag，直接讀取Epg
     */
    private boolean episodeIdOnly = false;

    /**
     * On any connectivity broadcast, checks the network and, when none is available, pauses the
     * Brightcove view and shows a dialog with the retry tip whose close button ends the activity.
     * Nothing in this receiver resumes playback when the network returns.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isNetworkAvailable sleeps 600 ms on the calling thread before checking, and returns
            // false if the check throws.
            if (!isNetworkAvailable()) {
                playerView.pause();

                AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this,
                        R.style.DialogStyle);
                builder.a(false);
                builder.b(getResources().getString(R.string.retry_tip));
                builder.b(getString(R.string.close),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                builder.b();
            }
        }
    };

    /**
     * Runnable posted on handler that sends a record-last request through loader id 0 with the
     * current playback position, the current EPG id and the play type; restartLoader replaces any
     * earlier load with the same id.
     */
    final class VideoRequestTask implements Runnable {

        private VideoDao.VideoApiType apiType;
        private VideoDao videoDao;

        public VideoRequestTask(VideoDao.VideoApiType apiType) {
            this.apiType = apiType;
        }

        @Override
        public void run() {
            // The dao is built inside run rather than in the constructor, so the position and EPG
            // id are read when the task fires, not when it was scheduled.
            videoDao = new VideoDao(PlayerActivity.this, apiType);
            videoDao.setParams(false, channelMode,
                    String.valueOf(baseVideoView.getCurrentPosition()),
                    String.valueOf(currentEpg.getId()), getPlayType());
            Bundle args = new Bundle();
            args.putSerializable(IntentExtras.ITEM, videoDao);
            args.putBoolean(IntentExtras.LOADER_FLAG, false);
            getSupportLoaderManager().restartLoader(0, args,
                    PlayerActivity.this);
        }

    }

    /**
     * Posts a fresh keep-alive task after delay milliseconds; callers pass 30 * 1000, so the first
     * keep-alive goes out 30 s after a video is set. Later ones are scheduled from the
     * RecordLastData branch using the server's expires_in.
     */
    public final void scheduleKeepAlive(int delay) {
        keepAliveTask = new VideoRequestTask(VideoDao.VideoApiType.RecordLast_KeepAlive);
        handler.postDelayed(keepAliveTask, delay);
    }

    @Override
    public final void setPlayerEventListener(SetTVPlayerEvent event) {
        SetTVPlayer.getInstance().setEventListener(event);
    }

    /**
     * Dispatches each loader result by its type, driving the chain: aProgrammeItem loads the
     * episode EPG, EpgItem sets up the player and either plays or checks rights, CheckRightsData
     * sets the video, ResponseErr shows a dialog by status code, RecordLastData continues or ends
     * the keep-alive chain, and ChannelEpgData rebuilds the channel tabs.
     */
    @Override
    protected final void onDataLoaded(Object data) {
        if (data instanceof aProgrammeItem) {
            programmeItem = (aProgrammeItem) data;

            // The programme is stored in programmeItem and the EPG for episodeId is requested
            // next; its result comes back here as an EpgItem.
            dao = new EpgDao(PlayerActivity.this, EpgDao.EpgApiType.aEpg).setParams(String.valueOf(episodeId));
            loadData(new BaseDao[]{dao});
        } else if (data instanceof EpgItem) {
            currentEpg = (EpgItem) data;

            if (currentEpg.getTitle() != null && currentEpg.getTitle().length() > 0) {
                AnalyticsTracker.trackScreen(this, "播放影片 : " + currentEpg.getTitle());
            }

            // A logged-out user may only continue when the episode is public; otherwise the login
            // dialog is shown, reloadOnResume is set and nothing else is configured for this
            // episode.
            if (!UserSession.getInstance().isLoggedIn()) {
                //若目標影片非公開
                if (!currentEpg.getUn_login()) {
                    EpgDialogUtils.showLoginDialog(this, (PlayerData) null);

                    reloadOnResume = true;

                    return;
                }
            }

            // Neighbour ids of 0 or -1 are both passed on as -1; for example previous 0 and next
            // 57 become setPrevious_next(-1, 57).
            if (currentEpg.getPrevious_next() != null) {
                int previous = -1;
                if (currentEpg.getPrevious_next().getPrevious_episode_id() != -1 && currentEpg.getPrevious_next().getPrevious_episode_id() != 0) {
                    previous = currentEpg.getPrevious_next().getPrevious_episode_id();
                }
                int next = -1;
                if (currentEpg.getPrevious_next().getNext_episode_id() != -1 && currentEpg.getPrevious_next().getNext_episode_id() != 0) {
                    next = currentEpg.getPrevious_next().getNext_episode_id();
                }
                SetTVPlayer.getInstance().setPrevious_next(previous, next);
            }

            // Cue points are sorted in place with CuePointComparator before being handed to
            // SetTVPlayer, so the player receives them in that order.
            Collections.sort(((EpgItem) data).getCuepoints(), new CuePointComparator());

            SetTVPlayer.getInstance().setCuePointsTime(((EpgItem) data).getCuepoints());

            SetTVPlayer.getInstance().setWatchLater(((EpgItem) data).isWatch_later());

            SetTVPlayer.getInstance().setIsChannel(getIntent().getBooleanExtra(IntentExtras.IS_CHANNEL, false));

            // Chooses the player from custom_player.player, compared ignoring case: "360player"
            // enables the 360 view with its url, "youtube" only records the url for the
            // CheckRightsData branch, and anything else, including a missing custom_player, turns
            // the 360 view off.
            if (currentEpg.getCustom_player() != null && currentEpg.getCustom_player().getPlayer() != null &&
                    "360player".equalsIgnoreCase(currentEpg.getCustom_player().getPlayer())) {
                SetTVPlayer.getInstance().set360Video(this, true, currentEpg.getCustom_player().getUrl(), currentEpg.isLive());
            } else if (currentEpg.getCustom_player() != null && currentEpg.getCustom_player().getPlayer() != null &&
                    "youtube".equalsIgnoreCase(currentEpg.getCustom_player().getPlayer())) {
                youtubeVideoUrl = currentEpg.getCustom_player().getUrl();
            } else {
                SetTVPlayer.getInstance().set360Video(this, false, "", currentEpg.isLive());
            }

            // setupChannelTabs always installs a new tab adapter; its channel-only setup does not
            // run for an EpgItem.
            setupChannelTabs(data);

            unLoginRequired = currentEpg.getUn_login();

            //若目標影片不需登入
            if (unLoginRequired) {
                // Public episodes skip the rights request: the Brightcove reference id is set with
                // -1 in the slot the rights branch fills with the last played time, and the
                // keep-alive chain starts.
                SetTVPlayer.getInstance().setVideoId(this,
                        ((EpgItem) data).getBrightcove_ref_id(), -1);
                videoId = ((EpgItem) data).getBrightcove_ref_id();

                scheduleKeepAlive(30 * 1000);

            } else {
                // Protected episodes ask for rights first; the answer returns to this method as
                // CheckRightsData or as a ResponseErr.
                videoDao = new VideoDao(this, VideoDao.VideoApiType.CheckRights);
                videoDao.setParams(false, channelMode, String.valueOf(((EpgItem) data).getId()));

                loadData(new BaseDao[]{videoDao});
            }
        } else if (data instanceof CheckRightsData) {
            // When the rights answer asks for ads, Google IMA is set up before the video is handed
            // to any player.
            if (((CheckRightsData) data).isPlayAd()) {
                SetTVPlayer.getInstance().setupGoogleIMA();
            }

            //若是YouTube影片
            if (youtubeVideoUrl != null && youtubeVideoUrl.length() > 0) {
                String control = youtubeVideoUrl;
                // The YouTube layout is shown and the fragment initialised with this activity as
                // listener; playback itself starts in onInitializationSuccess.
                youtubeLayout.setVisibility(View.VISIBLE);

                youtubeVideoUrl = control;

                youTubePlayerFragment
                        .initialize("YOUR_YOUTUBE_API_KEY", this);
                scheduleKeepAlive(30 * 1000);
            } else {
                //若不是YouTube影片
                SetTVPlayer.getInstance().setVideoId(this,
                        ((CheckRightsData) data).getVideo_id(),
                        Integer.valueOf(((CheckRightsData) data).getTime_last_played()));
                videoId = String.valueOf(((CheckRightsData) data).getVideo_id());

                scheduleKeepAlive(30 * 1000);
            }
        } else if (data instanceof ResponseErr) {
            // Status 40301: the id of the intent item, whichever of the four handled types it is,
            // goes to showConfirmDialog with the player hint; any other item type shows nothing.
            if (((ResponseErr) data).getStatus_code() == 40301) {
                channelMode = getIntent().getBooleanExtra(IntentExtras.IS_CHANNEL, false);
                videoDao = new VideoDao(this, VideoDao.VideoApiType.CheckRights);
                Serializable serializable = getIntent().getSerializableExtra(
                        IntentExtras.ITEM);
                //若是EpgItem
                if (serializable instanceof EpgItem) {
                    showConfirmDialog(((EpgItem) serializable).getId(), getString(R.string.system_info), getString(R.string.alert_player_hint), channelMode);
                    //若是EventEpisodeItem
                } else if (serializable instanceof EventEpisodeItem) {
                    showConfirmDialog(((EventEpisodeItem) serializable).getId(), getString(R.string.system_info), getString(R.string.alert_player_hint), channelMode);
                    //若是ChannelEpgData
                } else if (serializable instanceof ChannelEpgData) {
                    showConfirmDialog(((ChannelEpgData) serializable).getId(), getString(R.string.system_info), getString(R.string.alert_player_hint), channelMode);
                } else if (serializable instanceof Integer) {
                    showConfirmDialog(((Integer) serializable), getString(R.string.system_info), getString(R.string.alert_player_hint), channelMode);
                }
            }
            //VIP播放控制
            else if (((ResponseErr) data).getStatus_code() == 40300) {
                // Status 40300: the R.string.buy button opens R.string.products_url through
                // EpgDialogUtils.openWebPage and then finishes, while the close button only
                // finishes, so either choice ends the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(context,
                        R.style.DialogStyle);
                builder.a(false);
                builder.a(context.getString(R.string.system_info))
                        .b(context
                                .getString(R.string.alert_only_Vip))
                        .a(context.getString(R.string.buy),
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        EpgDialogUtils
                                                .openWebPage(context, context
                                                                .getResources().getString(R.string.menu_buy),
                                                        context.getResources()
                                                                .getString(
                                                                        R.string.products_url));
                                        finish();
                                    }
                                })
                        .b(context.getString(R.string.close),
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).b();
            } else if (((ResponseErr) data).getStatus_code() == 40101) {
                // Status 40101 shows the re-login dialog; any other status code is ignored.
                EpgDialogUtils.showReLoginDialog(this, this);
            }

        } else if (data instanceof RecordLastData) {
            // "Allowed", compared ignoring case, posts the next keep-alive after expires_in
            // seconds, e.g. "60" gives a 60000 ms delay. The message is expected non-null since
            // equalsIgnoreCase is called on it.
            if (((RecordLastData) data).getMessage().equalsIgnoreCase("Allowed")) {
                keepAliveTask = new VideoRequestTask(VideoDao.VideoApiType.RecordLast_KeepAlive);
                this.handler.postDelayed(keepAliveTask, Integer.valueOf(((RecordLastData) data).getExpires_in()) * 1000);
            } else {
                // Any other message stops playback, logs the user out and shows a dialog whose
                // close button finishes the activity; no further keep-alive is scheduled.
                getBaseVideoView().stopPlayback();

                UserSession.getInstance().logout();

                String closeApp = getString(R.string.alert_close_player);

                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        R.style.DialogStyle);
                builder.a(false);
                builder.a("").b(closeApp)
                        .b(getString(R.string.close), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        }).b();
            }
        } else if (data instanceof ChannelEpgData) {
            // A ChannelEpgData result goes through the same channel setup as a channel item from
            // the intent.
            setupChannelTabs(data);
        }
    }

    /**
     * Installs a tab adapter for the data and play type; only ChannelEpgData also adds the chat
     * fragment, sets videoId and issues a rights check.
     */
    private void setupChannelTabs(Object data) {
        tabAdapter = new ChannelEpgPagerAdapter(this,
                getSupportFragmentManager(), data, playType);

        setPagerAdapter(tabAdapter);

        if (data instanceof ChannelEpgData) {
            // Channels have no episode EPG, so a bare EpgItem carrying the channel id becomes
            // currentEpg; keep-alive and release requests read currentEpg.getId().
            EpgItem epgItem = new EpgItem();
            epgItem.setId(((ChannelEpgData) data).getId());
            currentEpg = epgItem;

            channelTabsLayout.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getSupportFragmentManager();
            messageFragment = new MessageFT();
            Bundle args = new Bundle();
            args.putString("video_id", String.valueOf(((ChannelEpgData) data).getId()));
            args.putString("video_type", playType);
            messageFragment.setArguments(args);
            //將聊天室Fragment放置到channelChatLayout中
            fragmentManager.beginTransaction().add(R.id.channelChatLayout, messageFragment)
                    .commit();

            // With 4 or fewer channel groups the tabs use fixed mode; e.g. 3 groups are fixed, 5
            // keep the default mode.
            if (((ChannelEpgData) data).getChannelEpgGroupItems().size() <= 4) {
                setFixedTabMode();
            }

            videoId = String.valueOf(((ChannelEpgData) data).getId());

            // The channel id is checked for rights, and the answer arrives in onDataLoaded as
            // CheckRightsData.
            videoDao = new VideoDao(this, VideoDao.VideoApiType.CheckRights);
            videoDao.setParams(false, channelMode, String.valueOf(((ChannelEpgData) data).getId()));

            loadData(new BaseDao[]{videoDao});
        }

    }

    /**
     * Returns true only when an active network exists and reports itself available; a missing
     * ConnectivityManager, no active network or an exception all give false.
     */
    private boolean isNetworkAvailable() {
        try {
            Thread.sleep(600);
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                return (info != null && info.isAvailable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * true shows only the fullscreen button for local playback; false hides it and shows the media
     * controller and the Cast tip. startVideo passes false after a successful remote load and
     * stopCast passes true.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            mediaControllerView.setVisibility(View.GONE);
            fullScreenImgBtn.setVisibility(View.VISIBLE);
            chromeCastTipsTv.setVisibility(View.GONE);
        } else {
            mediaControllerView.setVisibility(View.VISIBLE);
            fullScreenImgBtn.setVisibility(View.GONE);
            chromeCastTipsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tears down any Cast session: stops the receiver app and drops its message callbacks if it
     * was launched, disconnects and releases the client, clears the device and media flags,
     * restores local controls and cancels the progress timer. Each step has its own null or state
     * check, so it also runs when no session was started, as from onDestroy.
     */
    final void stopCast() {
        if (googleApiClient != null) {
            if (appLaunched) {
                try {
                    Cast.CastApi.stopApplication(googleApiClient);
                    if (remoteMediaPlayer != null) {
                        Cast.CastApi.removeMessageReceivedCallbacks(
                                googleApiClient,
                                remoteMediaPlayer.getNamespace());
                        remoteMediaPlayer = null;
                    }
                } catch (IOException e) {
                }
                // appLaunched is cleared even if stopping the receiver threw an IOException.
                appLaunched = false;
            }
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
            googleApiClient = null;
        }
        castDevice = null;
        castMediaReady = false;
        if (mediaRouter != null && MediaRouter.b() != null) {
            MediaRouter.a(MediaRouter.b());
        }

        castSessionActive = false;
        setControlsVisible(true);

        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /**
     * Only acts when a remote player exists and media has loaded; castPlaying, kept current by the
     * status listener, decides between pause and play, and the button icon is switched to match.
     */
    public final void togglePlayback() {
        if (remoteMediaPlayer != null && castMediaReady) {
            if (castPlaying) {
                remoteMediaPlayer.pause(googleApiClient);
                playImgBtn.setImageResource(R.mipmap.ic_player_play);
            } else {

                remoteMediaPlayer.play(googleApiClient);
                playImgBtn.setImageResource(R.mipmap.ic_player_pause);
            }
        }
    }

    /**
     * Position of the local video view, not of the Cast receiver.
     */
    public final long getCurrentPosition() {
        return baseVideoView.getCurrentPosition();
    }

    /**
     * Loads contentUrl on the connected receiver as buffered mp4 with the app name as title and
     * autoplay on.
     */
    private void startVideo() {
        MediaMetadata mediaMetadata = new MediaMetadata(
                MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, getResources()
                .getString(R.string.app_name));
        try {
            MediaInfo mediaInfo = new MediaInfo.Builder(contentUrl)
                    .setContentType(getString(R.string.content_type_mp4))
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setMetadata(mediaMetadata).build();

            // The local view is paused only when a remote player exists and the view is both
            // playing and pausable.
            if (remoteMediaPlayer != null && playerView.isPlaying() && playerView.canPause()) {
                playerView.pause();
                playImgBtn.setImageResource(R.mipmap.ic_player_play);
            }

            // On success the session is marked ready and active, Cast controls are shown and the
            // receiver seeks to the local position, so casting continues where local playback was.
            remoteMediaPlayer.load(googleApiClient, mediaInfo, true)
                    .setResultCallback(
                            new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                                @Override
                                public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                    if (result.getStatus().isSuccess()) {

                                        castMediaReady = true;
                                        castSessionActive = true;
                                        setControlsVisible(false);

                                        playImgBtn
                                                .setImageResource(R.mipmap.ic_player_pause);
                                        if (remoteMediaPlayer != null && baseVideoView != null) {
                                            remoteMediaPlayer.seek(googleApiClient,
                                                    baseVideoView.getCurrentPosition());
                                        }

                                        // Every 1000 ms after a 1000 ms delay, the timer posts to
                                        // timeSeekBar's thread, sets the progress to the
                                        // approximate remote position in milliseconds, and cancels
                                        // itself once castPlaying is false.
                                        if (remoteMediaPlayer != null && castSessionActive) {
                                            progressTimer = new Timer();
                                            progressTimer.schedule(new TimerTask() {
                                                                       @Override
                                                                       public void run() {
                                                                           timeSeekBar.post(new Runnable() {
                                                                               public void run() {
                                                                                   if (timeSeekBar != null && remoteMediaPlayer != null) {
                                                                                       timeSeekBar.setProgress((int) remoteMediaPlayer
                                                                                               .getApproximateStreamPosition());
                                                                                       timeSeekBar.refreshDrawableState();
                                                                                   }
                                                                                   if (castPlaying == false && progressTimer != null)
                                                                                       progressTimer.cancel();
                                                                               }
                                                                           });
                                                                       }
                                                                   }
                                                    , 1000, 1000);
                                        }
                                    } else if (result.getStatus().getStatusCode() == 2001) {
                                        // Status code 2001 repeats the whole load by calling
                                        // startVideo again; other failures leave the flags as they
                                        // were.
                                        startVideo();
                                    }
                                }
                            });
        } catch (Exception e) {
            new StringBuilder("startVideo : ").append(e.getMessage());
        }
    }

    /**
     * "channel" when the base video view's display reports live, otherwise "episode"; sent with
     * the keep-alive and release requests.
     */
    private String getPlayType() {
        String play_type = "episode";
        if (baseVideoView.getVideoDisplay().isLive())
            play_type = "channel";
        return play_type;
    }

    /**
     * Switches the lower panel between the programme tabs and the chat room.
     */
    @OnClick({R.id.chatBtn, R.id.programListBtn})
    public void channelClick(View view) {
        switch (view.getId()) {
            case R.id.programListBtn:
                tabLayout.setVisibility(View.VISIBLE);
                channelChatLayout.setVisibility(View.GONE);
                player_tabLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.chatBtn:
                tabLayout.setVisibility(View.GONE);
                channelChatLayout.setVisibility(View.VISIBLE);
                player_tabLayout.setVisibility(View.GONE);

                if (messageFragment != null) {
                    final MessageFT fragment = messageFragment;
                    fragment.message_sv.setVisibility(View.INVISIBLE);
                    // 捲動至最新訊息後再顯示
                    fragment.message_sv.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post runs after the pending layout pass, so fullScroll can reach
                            // the newest message before the list becomes visible again.
                            fragment.message_sv.fullScroll(View.FOCUS_DOWN);
                            fragment.message_sv.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
        }
    }


    /*****************************************
     * Cast Callback
     *****************************************/

    private final class CastConnectionCallbacks implements
            GoogleApiClient.ConnectionCallbacks {

        /**
         * After a suspension it either tears down (receiver app gone) or re-registers message
         * callbacks; on a first connection it launches the receiver app. In both cases, 1 s later
         * it loads media if none is ready, or toggles playback.
         */
        @Override
        public void onConnected(Bundle connectionHint) {
            if (connectionSuspended) {
                connectionSuspended = false;
                // When the hint reports the receiver app no longer running, the session is ended
                // through stopCast.
                if (connectionHint != null
                        && connectionHint.getBoolean("com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING")) {
                    stopCast();
                } else {
                    try {
                        // The NullPointerException catch covers remoteMediaPlayer having been set
                        // to null by stopCast before this callback runs.
                        Cast.CastApi.setMessageReceivedCallbacks(googleApiClient,
                                remoteMediaPlayer.getNamespace(), remoteMediaPlayer);
                    } catch (IOException e) {
                    } catch (NullPointerException e) {
                    }
                }
            } else {
                try {
                    // Launched with relaunch false; on success appLaunched is set so stopCast
                    // later stops the app, and the remote player's namespace is registered for
                    // messages.
                    Cast.CastApi.launchApplication(googleApiClient, castAppId, false).setResultCallback(
                            new ResultCallback<Cast.ApplicationConnectionResult>() {
                                @Override
                                public void onResult(Cast.ApplicationConnectionResult result) {
                                    Status status = result.getStatus();
                                    if (status.isSuccess()) {
                                        ApplicationMetadata applicationMetadata = result.getApplicationMetadata();
                                        String sessionId = result.getSessionId();
                                        String applicationStatus = result.getApplicationStatus();
                                        boolean wasLaunched = result.getWasLaunched();
                                        appLaunched = true;
                                        try {
                                            Cast.CastApi.setMessageReceivedCallbacks(googleApiClient,
                                                    remoteMediaPlayer.getNamespace(), remoteMediaPlayer);
                                        } catch (IOException e) {
                                        } catch (NullPointerException e) {
                                        }
                                    }

                                }
                            });
                } catch (Exception e) {
                }
            }

            // A fixed 1 s delay, not the launch result, triggers the media step.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!castMediaReady) {
                        startVideo();
                    } else {
                        togglePlayback();
                    }
                }
            }, 1000);

        }

        /**
         * Only flags the suspension; onConnected checks the flag when the client reconnects.
         */
        @Override
        public void onConnectionSuspended(int cause) {
            connectionSuspended = true;
        }
    }

    private final class CastConnectionFailedListener implements
            GoogleApiClient.OnConnectionFailedListener {

        /**
         * Any connection failure ends the session through stopCast.
         */
        @Override
        public void onConnectionFailed(ConnectionResult result) {

            stopCast();
        }

    }

    /**
     * Drives Cast from MediaRouter: selecting a route builds the remote player and Cast client and
     * connects; unselecting hands the position back to local playback and tears down.
     */
    private final class MediaRouteCallback extends MediaRouter.Callback {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {

            // An application disconnect from the receiver ends the session; status and volume
            // changes are ignored.
            castListener = new Cast.Listener() {

                @Override
                public void onApplicationDisconnected(int statusCode) {

                    stopCast();
                }

                @Override
                public void onApplicationStatusChanged() {

                }

                @Override
                public void onVolumeChanged() {

                }
            };

            remoteMediaPlayer = new RemoteMediaPlayer();
            // The status listener keeps castPlaying in step with the receiver, which
            // togglePlayback and the progress timer read.
            remoteMediaPlayer
                    .setOnStatusUpdatedListener(new RemoteMediaPlayer.OnStatusUpdatedListener() {
                        @Override
                        public void onStatusUpdated() {
                            MediaStatus mediaStatus = remoteMediaPlayer.getMediaStatus();
                            castPlaying = mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;

                        }
                    });
            remoteMediaPlayer
                    .setOnMetadataUpdatedListener(new RemoteMediaPlayer.OnMetadataUpdatedListener() {
                        @Override
                        public void onMetadataUpdated() {
                        }
                    });

            castDevice = CastDevice.getFromBundle(route.s);
            Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions.builder(
                    castDevice, castListener);

            GoogleApiClient.ConnectionCallbacks connectionCallbacks = new CastConnectionCallbacks();
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new CastConnectionFailedListener();
            // The client is built with the Cast options for this device plus the callbacks above;
            // connect() returns at once and the outcome arrives in CastConnectionCallbacks or
            // CastConnectionFailedListener.
            googleApiClient = new GoogleApiClient.Builder(PlayerActivity.this)
                    .addApi(Cast.API, apiOptionsBuilder.build())
                    .addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(connectionFailedListener)
                    .build();

            googleApiClient.connect();
            chromeCastTipsTv.setText(getResources().getString(R.string.chromecast_tip, route.e));
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {

            // Local playback is moved to the receiver's approximate position before stopCast sets
            // the remote player to null, so watching continues at the same point.
            if (remoteMediaPlayer != null && baseVideoView != null) {
                baseVideoView.seekTo((int) remoteMediaPlayer
                        .getApproximateStreamPosition());
            }
            stopCast();
            castDevice = null;
            playImgBtn.setImageResource(R.mipmap.ic_player_play);
            castMediaReady = false;
        }
    }

    @Override
    public int getRequestedOrientation() {

        return super.getRequestedOrientation();
    }

    /**
     * Rotation is forwarded to SetTVPlayer after the framework has handled the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SetTVPlayer.getInstance().setRotation(this, newConfig);
    }

    /**
     * Sets the video height, wires the Cast route button and the YouTube fragment, then after 300
     * ms initialises SetTVPlayer, registers the connectivity receiver and starts loading from the
     * intent item.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Height is width × 9 / 16 with integer division, e.g. a 1080 px wide screen gives 607 px.
        playerView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;//16:9

        context = this;

        mediaRouter = MediaRouter.getInstance(getApplicationContext());

        // Only routes that support the receiver app castAppId are offered.
        routeSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(castAppId)).build();

        mediaRouterCallback = new MediaRouteCallback();

        mediaRouteButton = (MediaRouteButton) findViewById(R.id.mediaRouteBtn);
        // The selector is applied to the button when it is clicked rather than here.
        mediaRouteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mediaRouteButton.setRouteSelector(routeSelector);
            }
        });

        youtubeLayout = (RelativeLayout) findViewById(R.id.youtubeLayout);
        youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager()
                .findFragmentById(R.id.youTubePlayerFragment);

        // Start Play Video
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SetTVPlayer.getInstance().initPlayer(PlayerActivity.this);

                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(connectionReceiver, filter);
                receiverRegistered = true;

                // channelMode comes from IS_CHANNEL and is sent with each VideoDao request.
                channelMode = getIntent().getBooleanExtra(IntentExtras.IS_CHANNEL, false);
                Serializable serializable = getIntent().getSerializableExtra(
                        IntentExtras.ITEM);

                //若是EventEpisodeItem
                if (serializable instanceof EventEpisodeItem
                        || serializable instanceof Integer
                        || serializable instanceof EpgItem
                        || serializable instanceof BasePlayerItem) {
                    // Ids come from whichever item type arrived: EventEpisodeItem and EpgItem give
                    // episode id, programme id and login flag; a bare Integer is the episode id
                    // only; BasePlayerItem gives its last episode id and its own id as programme
                    // id.
                    if (serializable instanceof EventEpisodeItem) {
                        episodeId = ((EventEpisodeItem) serializable).getId();
                        unLoginRequired = ((EventEpisodeItem) serializable).getUn_login();
                        programmeId = ((EventEpisodeItem) serializable).getProgramme_id();
                    } else if (serializable instanceof Integer
                            ) {
                        episodeId = (Integer) serializable;
                        episodeIdOnly = true;
                    } else if (serializable instanceof EpgItem) {
                        episodeId = ((EpgItem) serializable).getId();
                        unLoginRequired = ((EpgItem) serializable).getUn_login();
                        programmeId = ((EpgItem) serializable).getProgramme_id();
                    } else if (serializable instanceof BasePlayerItem) {

                        episodeId = ((BasePlayerItem) serializable).getLastEpisode_id();
                        programmeId = ((BasePlayerItem) serializable).getId();
                    }


                    playType = "episode";
                    // Fewer than 5 tab titles switch the tabs to fixed mode.
                    if (getIntent().getStringArrayExtra(IntentExtras.TAB_TITLES) != null && getIntent().getStringArrayExtra(IntentExtras.TAB_TITLES).length < 5) {
                        setFixedTabMode();
                    }

                    //已含有Bundle IntentExtras.TAB_FRAGMENT或僅有episode id時，不需再讀取Programme
                    if (getIntent().getExtras().get(IntentExtras.TAB_FRAGMENT) != null || episodeIdOnly) {
                        dao = new EpgDao(PlayerActivity.this, EpgDao.EpgApiType.aEpg).setParams(String.valueOf(episodeId));

                        loadData(new BaseDao[]{dao});
                    } else {
                        // Either way the EPG for episodeId is eventually loaded: directly above,
                        // or after this ProgrammeDao result arrives in onDataLoaded as
                        // aProgrammeItem.
                        dao = new ProgrammeDao(PlayerActivity.this, ProgrammeDao.ProgrammeApiType.aProgramms, String.valueOf(programmeId));

                        loadData(new BaseDao[]{dao});
                    }


                    //若是ChannelEpgData
                } else if (serializable instanceof ChannelEpgData) {
                    // Channels skip the programme and EPG loads; setupChannelTabs issues the
                    // rights check directly.
                    playType = "channel";
                    setupChannelTabs(serializable);

                    String channelOneName = getResources().getString(R.string.channel_one_name);

                    // A channel id of 10 is tracked under channel_two_name and any other id under
                    // channel_one_name.
                    AnalyticsTracker.trackScreen(PlayerActivity.this, ((ChannelEpgData) serializable).getId() == 10
                            ? getResources().getString(R.string.channel_two_name) : channelOneName);
                }

            }
        }, 300);

    }

    /**
     * Stops the keep-alive chain, unregisters the receiver, sends a release request on a
     * background thread and ends any Cast session before the base class teardown.
     */
    @Override
    public void onDestroy() {
        // 取消所有 Handler 維持連線換頁之任務
        handler.removeCallbacks(keepAliveTask);

        if (receiverRegistered) {
            unregisterReceiver(connectionReceiver);
            receiverRegistered = false;
        }

        try {
            // The release request carries the same position, EPG id and play type as a keep-alive;
            // a NullPointerException while building it skips the release without failing
            // onDestroy.
            videoDao = new VideoDao(this, VideoDao.VideoApiType.RecordLast_ReleaseLock);
            videoDao.setParams(false, channelMode, String.valueOf(baseVideoView.getCurrentPosition()),
                    String.valueOf(currentEpg.getId()), getPlayType());
            final VideoDao releaseDao = videoDao;
            final Thread pendingKeepAlive = keepAliveThread;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (pendingKeepAlive != null) {
                        try {
                            pendingKeepAlive.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    releaseDao.mapperJson();
                }
            });
            thread.start();
        } catch (NullPointerException e) {
            e.printStackTrace();

        }

        stopCast();
        super.onDestroy();
    }

    /**
     * SERVICE_MISSING in the result text leads to a dialog offering the YouTube app's store page,
     * with a second listener that finishes the activity; other failures only show a toast.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        if (result.toString().contains("SERVICE_MISSING")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this, R.style.DialogStyle);
            builder.a(true);
            builder.b(getResources().getString(R.string.install_youtube))
                    .a(getString(R.string.go),
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    try {
                                        // If no activity can open the store link, the click does
                                        // nothing.
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube&hl=zh_TW"));
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {

                                    }
                                }
                            })
                    .a(new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).b();
        } else {
            Toast.makeText(this, getResources().getString(R.string.player_error), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player,
                                        boolean wasRestored) {

        // Only when wasRestored is false: the video is cued and then played one second later.
        if (player != null && !wasRestored) {
            // youtubeVideoUrl was recorded from the EPG custom_player url before initialize was
            // called.
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.cueVideo(youtubeVideoUrl);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.play();
                }
            }, 1000);
        }

    }

    @Override
    protected void onPause() {
        // The route callback is removed only when the activity is finishing, so it stays
        // registered across ordinary pauses; onResume adds it again.
        if (isFinishing() && mediaRouter != null) {

            mediaRouter.removeCallback(mediaRouterCallback);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Re-registers the route callback with active scanning, then reloads the episode EPG once
        // if a login prompt was shown earlier.
        if (mediaRouter != null) {
            mediaRouter.addCallback(routeSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
        }

        if (reloadOnResume) {
            reloadOnResume = false;

            dao = new EpgDao(PlayerActivity.this, EpgDao.EpgApiType.aEpg).setParams(String.valueOf(episodeId));
            loadData(new BaseDao[]{dao});

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Each stop sends a keep-alive with the current position on a new thread; keepAliveThread
        // remembers it so onDestroy can wait for it. A NullPointerException while building the
        // request skips the report without failing onStop.
        try {
            videoDao = new VideoDao(this, VideoDao.VideoApiType.RecordLast_KeepAlive);
            videoDao.setParams(false, channelMode, String.valueOf(baseVideoView.getCurrentPosition()),
                    String.valueOf(currentEpg.getId()), getPlayType());
            final VideoDao keepAliveDao = videoDao;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    keepAliveDao.mapperJson();
                }
            });

            keepAliveThread = thread;
            thread.start();
        } catch (NullPointerException e) {
            e.printStackTrace();

        }

        super.onStop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        // The main menu is inflated after the base class has added its own items.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
