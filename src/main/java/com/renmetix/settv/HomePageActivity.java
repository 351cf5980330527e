/*
 * Home screen that builds its side menu from channel and menu data fetched one after the other,
 * then sends any deep link or notification payload in the starting intent to the matching detail,
 * player, news or web screen. The chain runs getChannelDataAPI, then getMenuDataAPI, then
 * initSideMenu and checkDeeplink, so links are handled only after both responses arrive. A
 * separate live request, started in onCreate, stores the first live entry in the MQTT manager,
 * broadcasts it locally and may subscribe to its chat topic. It also configures text and voice
 * search, plus an orientation listener that opens a full-screen live player when the phone is
 * turned sideways while live is shown. checkDeepLinkData may set epgPlaySec before
 * getEpisodesIdAPI reads it in its response.
 */
package com.renmetix.settv;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.ChannelData;
import com.renmetix.settv.api.model.ChannelItem;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.api.model.MenuData;
import com.renmetix.settv.api.model.MenuItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.application.SetApplication;
import com.renmetix.settv.baselibs.SetTvManagr;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.LiveFullScreenActivity;
import com.renmetix.settv.ui.YoutubeFullScreenActivity;
import com.renmetix.settv.ui.basic.BaseSideActivity;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.searchview.view.MaterialSearchView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageActivity extends BaseSideActivity {

    /**
     * Angles in degrees that OrientationEventListener readings are snapped to. A reading counts as
     * one of them only when it lies within ROT_THRESHOLD degrees of it.
     */
    private static final int ROT_0 = 0;
    private static final int ROT_90 = 90;
    private static final int ROT_180 = 180;
    private static final int ROT_270 = 270;
    private final String TAG = getClass().getSimpleName();
    private ChannelData channelObj;
    /**
     * Start position handed to the player for episode and movie links. It stays -1 unless a
     * numeric "t" query parameter was parsed.
     */
    private int epgPlaySec = -1;

    OrientationEventListener mOrientationEventListener = null;
    /**
     * Last snapped angle. It starts at 0, so a first reading near 0 changes nothing and opens
     * nothing.
     */
    private int mLastOrientation = ROT_0;

    /**
     * Tolerance in degrees. For example, 87 is within 5 of 90 and becomes ROT_90, while 80 matches
     * no band and keeps the previous orientation.
     */
    private int ROT_THRESHOLD = 5;

    /**
     * Read by the orientation listener. Only when it is true does turning sideways open a
     * full-screen live player. It is public and static, so it is shared across instances.
     */
    public static boolean isShowLive = false;


    /**
     * Deep-link host names. The host must match one of these exactly, because Type.valueOf is
     * case-sensitive and throws for any other value.
     */
    public static enum Type {
        programmes,
        event,
        events,
        stars,
        episodes,
        channel,
        movies,
        news,
    }

    /**
     * Picks the target from the URI host and the numeric id from the "id" query parameter.
     * Example: host "episodes" with id=12 and t=90 sets epgPlaySec to 90, fetches episode 12, then
     * opens the player at 90.
     */
    private void checkDeepLinkData(Uri uri) {
        Logger.i(TAG, "===== checkDeepLinkData =====");
        Logger.i(TAG, "uri: " + uri.toString());
        try {
            // An unknown host throws IllegalArgumentException and a null host throws; the outer
            // catch takes both, so the link is silently ignored.
            Type type = Type.valueOf(uri.getHost());
            String strId = uri.getQueryParameter("id");
            // A missing id throws here and a non-numeric id throws in parseInt. Both cases end in
            // the outer catch.
            Objects.requireNonNull(strId);
            int id = Integer.parseInt(strId);
            // An id of -1 skips routing entirely.
            if (id != -1) {
                switch (type) {
                    case event:
                    case events:
                        getEventsDataAPI(id);
                        break;

                    case programmes:
                        getProgramDataAPI(id);
                        break;

                    case stars:
                        // Star links pass the raw id string rather than the parsed int.
                        IntentUtils.toStarDetailActivity(HomePageActivity.this, strId, null);
                        break;

                    case channel:
                        // Channel links open the player directly with the channel id, with no
                        // fetch first.
                        IntentUtils.toPlayerActivity(HomePageActivity.this, id, true, null, -1, null, false);
                        break;

                    case episodes:
                        // A non-numeric "t" is only logged and leaves epgPlaySec unchanged.
                        if (uri.getQueryParameter("t") != null) {
                            try {
                                epgPlaySec = Integer.parseInt(uri.getQueryParameter("t"));
                            } catch (Exception e) {
                                Logger.i(TAG, "t is not Numeric");
                            }
                        }
                        getEpisodesIdAPI(id, false);
                        break;

                    case movies:
                        if (uri.getQueryParameter("t") != null) {
                            try {
                                epgPlaySec = Integer.parseInt(uri.getQueryParameter("t"));
                            } catch (Exception e) {
                                Logger.i(TAG, "t is not Numeric");
                            }
                        }
                        // Same path as episodes, but the flag makes the fetched item be marked as
                        // a movie before playback.
                        getEpisodesIdAPI(id, true);
                        break;

                    case news:
                        try {
                            // News screen receives a one-item list holding this id, and the same
                            // id as the selected entry.
                            ArrayList<Integer> newsList = new ArrayList<>();
                            newsList.clear();
                            newsList.add(id);
                            IntentUtils.toNewsPageActivity(HomePageActivity.this, newsList, id);
                        } catch (NumberFormatException e) {
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Parsing or routing failures are only logged to Crashlytics; the user sees no
            // message.
            FirebaseCrashlytics.getInstance().log("checkDeepLinkData Exception : " + e.getMessage());

        }
    }


    //SET APP上的推播web網址
    private void checkDeeplink() {
        // Checks three intent sources in turn: a web URL extra, a deep link (data URI first, else
        // the same extra), and an FB_URL extra for news.
        if (getIntent() != null) {
            // When the Configs.Bundle_key extra contains "http", a web page is opened. If the data
            // URI has no id, that same extra also reaches the else-if below and is parsed as a
            // deep link. A host that is not a Type then fails quietly inside checkDeepLinkData.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString(Configs.Bundle_key) != null && getIntent().getExtras().getString(Configs.Bundle_key).contains("http")) {

                sendNotificationMatomo(getIntent().getExtras().getString(Configs.Bundle_key));
                IntentUtils.toWebActivity(HomePageActivity.this, getIntent().getExtras().getString(Configs.Bundle_key));

            }
            // A data URI with a non-empty id takes priority over the Bundle_key extra.
            if (getIntent().getData() != null && getIntent().getData().getQueryParameter("id") != null &&
                    getIntent().getData().getQueryParameter("id").length() > 0) {
                sendNotificationMatomo(getIntent().getData().toString());
                checkDeepLinkData(getIntent().getData());

            } else if (getIntent().getExtras() != null && getIntent().getExtras().getString(Configs.Bundle_key) != null) {
                Uri uri = Uri.parse(getIntent().getExtras().getString(Configs.Bundle_key));
                sendNotificationMatomo(uri.toString());
                checkDeepLinkData(uri);
            }
            //fb的推播
            if (getIntent().getStringExtra("FB_URL") != null) {
                // Only news links are handled here: the path must contain "/news" and news_id must
                // parse as an int. Otherwise the parse error is swallowed and nothing opens.
                Uri uri = Uri.parse(getIntent().getStringExtra("FB_URL"));
                if (uri.getQueryParameter("news_id") != null && uri.getPath().contains("/news")) {
                    try {
                        String strId = uri.getQueryParameter("news_id");
                        Objects.requireNonNull(strId);
                        int newsIndex = Integer.parseInt(strId);
                        ArrayList<Integer> newsList = new ArrayList<>();
                        newsList.clear();
                        newsList.add(newsIndex);
                        sendNotificationMatomo(uri.toString());
                        IntentUtils.toNewsPageActivity(HomePageActivity.this, newsList, newsIndex);
                    } catch (NumberFormatException e) {
                    }
                }
            }

        }
    }


    /**
     * First step of the startup chain. Only a successful, non-empty channel list continues to the
     * menu request. An empty list, an error code or a failure leaves the side menu unbuilt, and
     * deep links are not handled.
     */
    private void getChannelDataAPI() {
        APIManager.INSTANCE.getChannelInfoList(null, new Callback<LinkedList<ChannelItem>>() {
            @Override
            public void onResponse(Call<LinkedList<ChannelItem>> call, Response<LinkedList<ChannelItem>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().size() > 0) {
                        // Kept so that getMenuDataAPI can pass it to initSideMenu.
                        channelObj = new ChannelData(response.body());
                        getMenuDataAPI();
                    }
                } else {
                    Logger.i(TAG, " getMenuDataAPI response.isSuccessful(false) ");
                }
            }

            @Override
            public void onFailure(Call<LinkedList<ChannelItem>> call, Throwable t) {
                Logger.i(TAG, " getChannelData onFailure ");
            }
        });
    }

    /**
     * Fetches the episode, then opens the player. epgPlaySec is read when the response arrives, so
     * a value set by checkDeepLinkData just before the call is used.
     */
    private void getEpisodesIdAPI(int episodeId, boolean isMovies) {
        APIManager.INSTANCE.getEpisodeData(String.valueOf(episodeId), new Callback<EpgItem>() {
            @Override
            public void onResponse(Call<EpgItem> call, Response<EpgItem> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (isMovies) {
                            // Movie links override the content type with the movie string resource
                            // before playback.
                            response.body().setContent_type(getString(R.string.content_type_movie));
                        }
                        IntentUtils.toPlayerActivity(HomePageActivity.this, response.body(), false, null, epgPlaySec, null, false);
                    }
                } else {
                    Logger.i(TAG, " getEpisodesIdAPI response.isSuccessful(false) ");
                }
            }

            @Override
            public void onFailure(Call<EpgItem> call, Throwable t) {
                Logger.i(TAG, " getEpisodesIdAPI onFailure ");
            }
        });
    }


    /**
     * Fetches the event and opens its detail screen. Error codes and failures are only logged.
     */
    private void getEventsDataAPI(int eventId) {
        APIManager.INSTANCE.getEvent(String.valueOf(eventId), new Callback<EventItem>() {
            @Override
            public void onResponse(Call<EventItem> call, Response<EventItem> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        IntentUtils.toEventDetailActivity(HomePageActivity.this, response.body(), null);
                    }
                } else {
                    Logger.i(TAG, " getEventsDataAPI response.isSuccessful(false) ");
                }
            }

            @Override
            public void onFailure(Call<EventItem> call, Throwable t) {
                Logger.i(TAG, " getEventsDataAPI onFailure ");
            }
        });
    }


    /**
     * Only the first entry is used for the live object, the broadcast and the chat topic; the
     * whole list is stored as well.
     */
    private void getLiveAPI() {
        APIManager.INSTANCE.getLive(null, new Callback<ArrayList<LiveData>>() {
            @Override
            public void onResponse(Call<ArrayList<LiveData>> call, Response<ArrayList<LiveData>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().size() > 0) {
                        // setShowSearch runs whenever the manager exists and the list is
                        // non-empty, even when live data was already stored.
                        if (MqttManager.Companion.getInstance(HomePageActivity.this) != null) {
                            // Search is shown once live data is there, stored now or on an earlier start.
                            setShowSearch(true);
                            // The data is stored, broadcast and subscribed to only while the
                            // manager holds no live object, so a later start does not overwrite
                            // it.
                            if (MqttManager.Companion.getInstance(HomePageActivity.this).getLiveDataObject() == null) {
                                Logger.i(TAG, " getLiveAPI 成功 設定給data");
                                MqttManager.Companion.getInstance(HomePageActivity.this).setLiveDataObject(response.body().get(0));
                                MqttManager.Companion.getInstance(HomePageActivity.this).setLiveDataList(response.body());
                                // Told as MqttManager tells a /live message, so a feed already shown adds its live row.
                                Intent live = new Intent(Configs.Broadcast_Live).putExtra(Configs.Bundle_Live_Data, response.body().get(0));
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(live);

                                // Subscription requires an event id. Example: episode 42 with
                                // hide_live_count null or "0" subscribes to "/chat/live/42", while
                                // "1" subscribes to nothing.
                                if (response.body().get(0).getEvent_id() != null) {
                                    if (response.body().get(0).getHide_live_count() == null) {
                                        String topic = "/chat/live/" + response.body().get(0).getEpisode_id();
                                        MqttManager.Companion.getInstance(HomePageActivity.this).subscribeTopic(topic);
                                    } else if (!response.body().get(0).getHide_live_count().equals("1")) {
                                        String topic = "/chat/live/" + response.body().get(0).getEpisode_id();
                                        MqttManager.Companion.getInstance(HomePageActivity.this).subscribeTopic(topic);
                                    }
                                }
                            } else {
                                Logger.i(TAG, " live有資料了不用再塞 ");
                            }
                        }
                    }
                } else {
                    Logger.i(TAG, " getLiveAPI response.isSuccessful(false) ");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LiveData>> call, Throwable t) {
                Logger.i(TAG, " getLiveAPI onFailure ");
            }

        });
    }


    /**
     * Second step of the chain, requested with an empty string. A successful body, even an empty
     * list, builds the side menu from these items and channelObj, and only then handles deep
     * links.
     */
    private void getMenuDataAPI() {
        APIManager.INSTANCE.getMenuAppData("", new Callback<LinkedList<MenuItem>>() {
            @Override
            public void onResponse(Call<LinkedList<MenuItem>> call, Response<LinkedList<MenuItem>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        MenuData menuData = new MenuData(response.body());
                        initSideMenu(menuData.getMenuItems(), channelObj);
                        checkDeeplink();
                    }
                } else {
                    Logger.i(TAG, " getMenuDataAPI response.isSuccessful(false) ");
                }
            }

            @Override
            public void onFailure(Call<LinkedList<MenuItem>> call, Throwable t) {
                Logger.i(TAG, " getMenuDataAPI onFailure ");
            }
        });
    }

    private void getProgramDataAPI(int programmeId) {
        APIManager.INSTANCE.getProgammeData(String.valueOf(programmeId), new Callback<ProgrammeItem>() {
            @Override
            public void onResponse(Call<ProgrammeItem> call, Response<ProgrammeItem> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        IntentUtils.toProgrammeDetailActivity(HomePageActivity.this, response.body(), null);
                    }
                } else {
                    Logger.i(TAG, " getProgramDataAPI response.isSuccessful(false) ");
                }
            }

            @Override
            public void onFailure(Call<ProgrammeItem> call, Throwable t) {
                Logger.i(TAG, " getProgramDataAPI onFailure ");
            }
        });
    }

    /**
     * Sends a Matomo event only for taps on notifications, recognised by a "notificationTitle"
     * extra. The event uses a fixed category and action, the title followed by "_" as its name,
     * and the link as its value.
     */
    private void sendNotificationMatomo(String uri) {
        Bundle extras = getIntent().getExtras();
        String notificationTitle = extras != null ? extras.getString("notificationTitle") : null;
        Logger.i("notificationTitle", " notificationTitle f= " + notificationTitle);
        if (notificationTitle != null) {
            MatomoFunctions.INSTANCE.sendMatomoEvent(HomePageActivity.this, "推播", "點擊", notificationTitle + "_", uri);
        }
    }


    /**
     * For voice search, the first recognised phrase is placed into the search view without
     * submitting. Any other request code or result goes to the base class.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            final ArrayList<String> matches = intent
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // An empty result list or an empty phrase leaves the query unchanged.
            if (matches != null && matches.size() > 0) {
                final String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Back closes an open search first, and only otherwise leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started by a deep link or a notification's tap before the launcher ran: the launcher loads
        // the configuration and hands this intent's link and extras back.
        if (APIConfig.getConfigSettingURL() == null) {
            // Copying the intent keeps its data and extras. The return skips all remaining setup
            // on this finishing instance.
            startActivity(new Intent(getIntent()).setClass(this, LogoActivity.class));
            finish();
            return;
        }

        // Initialised before the requests below are issued.
        MemberManager.getInstance().init(getApplicationContext());

        // Started early and independently of the channel/menu chain. Its result sets the live
        // data (and tells the feed) and shows search.
        getLiveAPI();

        MatomoFunctions.INSTANCE.sendMatomoVersionName(this);


        // Only logs the title. The analytics event for the tap is sent by sendNotificationMatomo.
        if (getIntent().getExtras() != null) {
            String notificationTitle = getIntent().getExtras().getString("notificationTitle");
            Logger.i(TAG, " notificationTitle2= " + notificationTitle);
        }


        // Each start subscribes this device to the all-devices push topic.
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/androidallDevices");

        // The channel and menu chain runs only while menuItems is null. Setting it to an empty
        // list first prevents the request from being started again.
        if (menuItems == null) {
            menuItems = new LinkedList<>();
            getChannelDataAPI();
        }


        SetLogo(true);

        // Enables the voice button, which returns through onActivityResult with REQUEST_VOICE.
        // Submission happens on click.
        searchView.setVoiceSearch(true);
        searchView.setCursorDrawable(R.drawable.color_cursor_white);
        searchView.setSubmitOnClick(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Empty submissions are ignored. Both callbacks return false.
                if (!s.isEmpty()) {
                    IntentUtils.toSearchActivity(HomePageActivity.this, s);
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });


        // Opens the full-screen live player when the device is turned to landscape while live is shown
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }

                Integer currentOrientation = null;
                // Readings 0 to 4 or 356 to 359 snap to 0. With ROT_0 equal to 0, the first term
                // is the reading itself.
                if (Math.abs(rotation + ROT_0) < ROT_THRESHOLD || 360 - rotation < ROT_THRESHOLD) {
                    currentOrientation = ROT_0;
                } else if (Math.abs(rotation - ROT_90) < ROT_THRESHOLD) {
                    currentOrientation = ROT_90;
                } else if (Math.abs(rotation - ROT_180) < ROT_THRESHOLD) {
                    currentOrientation = ROT_180;
                } else if (Math.abs(rotation - ROT_270) < ROT_THRESHOLD) {
                    currentOrientation = ROT_270;
                } else {
                    // Readings between the bands keep the last angle, so the equality test below
                    // returns early and nothing happens.
                    currentOrientation = mLastOrientation;
                }

                // Acts only when the snapped angle changes, so holding the phone sideways starts
                // the player once, not on every reading.
                if (currentOrientation == mLastOrientation) {
                    return;
                }
                mLastOrientation = currentOrientation;

                // Fires only for 90 or 270 degrees while the activity's configuration is not
                // already landscape.
                if ((mLastOrientation == ROT_90 || mLastOrientation == ROT_270) && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    Logger.i(TAG, " isShowLive = " + isShowLive);

                    if (isShowLive) {
                        // A live object with a player value is required. "youtube", in any case,
                        // opens YoutubeFullScreenActivity; any other value opens
                        // LiveFullScreenActivity.
                        if (MqttManager.Companion.getInstance(SetApplication.Companion.getInstance().getApplicationContext()) != null && MqttManager.Companion.getInstance(SetApplication.Companion.getInstance().getApplicationContext()).getLiveDataObject() != null && MqttManager.Companion.getInstance(SetApplication.Companion.getInstance().getApplicationContext()).getLiveDataObject().getPlayer() != null) {
                            if (MqttManager.Companion.getInstance(SetApplication.Companion.getInstance().getApplicationContext()).getLiveDataObject().getPlayer().toLowerCase().equals("youtube")) {

                                Intent intent = new Intent(HomePageActivity.this, YoutubeFullScreenActivity.class);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(HomePageActivity.this, LiveFullScreenActivity.class);

                                startActivity(intent);
                            }
                        }
                    }


                }

            }
        };
        // Enabled here for the first start and again in onResume after each pause.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.Color_background));
    }


    @Override
    public void onPause() {
        super.onPause();

        Logger.i(TAG, "HomePage onPause");
        if (mOrientationEventListener != null) {
            // Turned off while paused, so turning the device while another screen is in front
            // cannot start a live player from here.
            mOrientationEventListener.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.i(TAG, " onResume ");
        // Resets the player's auto-play count each time the home screen returns to the front.
        PlayerActivityKt.Companion.setAutoPlayCount(0);
        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Base-class hooks: the page layout and the id of the container that holds content.
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected int initContentLayoutID() {
        return R.id.container;
    }

    /**
     * Menu item clicks are not handled here, so false is always returned.
     */
    @Override
    public boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return false;
    }

    /**
     * Stored by setOnViewPagerListener. Nothing in this class invokes it.
     */
    public SetTvManagr.OnViewPagerListener viewPagerListener;

    public void setOnViewPagerListener(SetTvManagr.OnViewPagerListener onViewPagerListener) {
        this.viewPagerListener = onViewPagerListener;
    }

}
