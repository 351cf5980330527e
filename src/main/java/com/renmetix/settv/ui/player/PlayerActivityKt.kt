package com.renmetix.settv.ui.player

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.OrientationEventListener
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brightcove.player.appcompat.BrightcovePlayerActivity
import com.brightcove.player.event.EventType
import com.brightcove.player.model.CuePoint
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.belrenor.vdapi.model.CheckRightsItem
import com.belrenor.vdapi.model.CheckRightsParams
import com.belrenor.vdapi.model.EventEpisodeItem
import com.belrenor.vdapi.retrofit.request.ApiProgramme
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.material.tabs.TabLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.renmetix.settv.Common.SharedPreferenceManager
import com.renmetix.settv.R
import com.renmetix.settv.Retrofit.model.BasePlayerItem
import com.renmetix.settv.Retrofit.model.ChannelEpgData
import com.renmetix.settv.api.model.ChannelItem
import com.renmetix.settv.api.model.EpgCuepointItem
import com.renmetix.settv.api.model.EpgItem
import com.renmetix.settv.api.model.ProgrammeItem
import com.renmetix.settv.api.model.ResponseErr
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.common.CommonUtil
import com.renmetix.settv.common.Configs
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.common.Logger
import com.renmetix.settv.dao.Category.RecordLastData
import com.renmetix.settv.dao.Category.WatchlaterData
import com.renmetix.settv.member.MemberManager
import com.renmetix.settv.ui.InAppPayActivity
import com.renmetix.settv.ui.adapter.SharedViewPagerAdapter
import com.renmetix.settv.ui.player.GestureView.CustomPlayerGestureView
import com.renmetix.settv.ui.player.GestureView.CustomPlayerGestureViewListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedList

/**
 * The video player screen of an episode, a movie or a channel. It reads what IntentUtils.toPlayerActivity
 * put in the intent, loads the episode (or the channel) and its rights, hands the video to SettvBcPlayer,
 * which drives the controls over the Brightcove view, and shows the tabs below the video (episode content,
 * comments, episodes, performance info). It registers itself as CommonUtil.getPlayerContext() for the
 * player's parts while it is open.
 */
class PlayerActivityKt : BrightcovePlayerActivity(), CustomPlayerGestureViewListener, MessageFT.LiveCountListener {

    companion object {
        /** Episodes started one after another on their own (SettvBcPlayer.completed); the home page sets it back to 0. */
        @JvmStatic
        var autoPlayCount: Int = 0

        private const val REQUEST_PAY = 1001
        /** The first playback report goes out this long after the video is set (ms); later ones every expires_in s. */
        private const val FIRST_KEEP_ALIVE_MS = 30_000L
    }

    private val TAG = PlayerActivityKt::class.java.simpleName

    lateinit var player: SettvBcPlayer
    private lateinit var gestureView: CustomPlayerGestureView

    var mScreenOrientation: Int = Configuration.ORIENTATION_PORTRAIT
    var mOrientationEventListener: OrientationEventListener? = null
    /** Where the opening titles end (ms); the skip-opening button shows before it. No episode data names one. */
    var skipOPTime: Int = 0
    var isProgressGestureMoving: Boolean = false
    var mOverlayManager: OverlayManager? = null
    var mAdManager: AdManager? = null
    var isPreviewOver: Boolean = false
    private var lockScreen = false
    val isLockScreen: Boolean
        get() = lockScreen
    /** The speed panel is open, so a rotation lays it out again. */
    val canShowSpeedView: Boolean
        get() = findViewById<View>(R.id.speedViewGroup).visibility == View.VISIBLE

    private var isChannel = false
    private var isMovie = false
    private var isDeepLink = false
    private var currentEpg: EpgItem? = null
    private var rights: CheckRightsItem? = null
    private var showStopAutoPlayView = false
    private var lastSensorLandscape: Boolean? = null
    /** The YouTube video of a channel or episode that YouTube plays (its player "youtube"); null for the video platform's. */
    private var youtubeId: String? = null
    private var youtubeView: YouTubePlayerView? = null
    /** Where a preview ends (ms); -1 while the whole video may be played. */
    private var previewEndMs = -1
    private val handler = Handler(Looper.getMainLooper())
    private val keepAlive = Runnable { recordWatch("keep alive", true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        baseVideoView = findViewById(R.id.brightcove_video_view)
        CommonUtil.setPlayerContext(this)
        isChannel = intent.getBooleanExtra(Configs.Bundle_key_isChannel, false)
        isMovie = intent.getBooleanExtra(Configs.Bundle_key_isMovie, false)
        isDeepLink = intent.getBooleanExtra("DeepLink", false)
        mScreenOrientation = resources.configuration.orientation

        player = SettvBcPlayer()
        player.initPlayer(baseVideoView as BrightcoveExoPlayerVideoView, isChannel, mScreenOrientation)
        player.epgPlaySec = intent.getIntExtra("epgPlaySec", -1)
        gestureView = findViewById(R.id.gesture_view)
        gestureView.initGestureController(this)
        gestureView.progressEnable(!isChannel)
        findViewById<View>(R.id.vSkipOPLayout).setOnClickListener { baseVideoView.seekTo(skipOPTime) }

        mOrientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                val landscape = when {
                    orientation == ORIENTATION_UNKNOWN -> return
                    orientation in 60..120 || orientation in 240..300 -> true
                    orientation <= 30 || orientation >= 330 -> false
                    else -> return
                }
                // Only a turn of the device itself switches the layout, so the fullscreen button's
                // choice holds until the device is turned.
                if (landscape == lastSensorLandscape) return
                lastSensorLandscape = landscape
                if (lockScreen) return
                if (landscape && mScreenOrientation != Configuration.ORIENTATION_LANDSCAPE) player.gointoFullScreen()
                else if (!landscape && mScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) player.exitFullScreen()
            }
        }
        mOrientationEventListener?.enable()
        setPlayerSize()
        load()
    }

    override fun onStop() {
        recordWatch("keep alive", false)
        super.onStop()
    }

    override fun onDestroy() {
        handler.removeCallbacks(keepAlive)
        mAdManager?.isADProgress = false
        mAdManager?.close()
        recordWatch("release lock", false)
        youtubeView?.release()
        mOrientationEventListener?.disable()
        baseVideoView.eventEmitter.emit(EventType.PAUSE)
        if (CommonUtil.getPlayerContext() === this) {
            CommonUtil.setPlayerContext(null)
        }
        super.onDestroy()
    }

    /** The chat tab reports the viewer count of a channel here. */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is MessageFT) fragment.setLiveCountListener(this)
    }

    override fun onFinishFirstLoad() {
    }

    override fun onMessageChange(mode: Int, currentUsers: Int) {
        val count = findViewById<CustomLiveCountView>(R.id.vLiveCountView)
        count.visibility = View.VISIBLE
        count.setPeopleCount(currentUsers)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setPlayerSize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a purchase the episode is opened again, so its rights are asked for anew.
        if (requestCode == REQUEST_PAY) {
            if (resultCode == RESULT_OK) recreate() else finish()
        }
    }

    // ---- loading: episode or channel, then its rights, then the video -------------------------------------

    private fun load() {
        when (val data = intent.getSerializableExtra(Configs.Bundle_key)) {
            is EpgItem -> loadEpisode(data.getId())
            is Int -> if (isChannel) loadChannel(data) else loadEpisode(data)
            is BasePlayerItem -> loadEpisode(data.lastEpisode_id)
            is EventEpisodeItem -> loadEpisode(data.getId())
            is ChannelEpgData -> {
                isChannel = true
                loadChannel(data.id)
            }
            else -> finish()
        }
    }

    private fun loadEpisode(id: Int) {
        APIManager.getEpisodeData(id.toString(), answer { epg: EpgItem -> onEpisode(epg) })
    }

    private fun onEpisode(epg: EpgItem) {
        // A guest may open only what is public, a movie or an episode with a preview.
        if (!MemberManager.getInstance().isLogin && epg.un_login != true && !isMovie && !epg.hasPreviewTime) {
            IntentUtils.toLogin(this)
            finish()
            return
        }
        currentEpg = epg
        player.setVideoData(epg.title ?: "", epg.subtitle ?: "")
        val custom = epg.custom_player
        player.set360Video("360player".equals(custom?.player, true), custom?.url ?: "", epg.isLive() == true)
        if ("youtube".equals(custom?.player, true)) youtubeId = custom?.url
        player.setNext(epg.previous_next?.getNext_episode_id() ?: -1)
        player.setWatchLater(epg.isWatch_later() == true)
        val programme = intent.getSerializableExtra(Configs.Bundle_key_VideolistData) as ProgrammeItem?
        if (programme != null || isMovie) {
            setupTabs(epg, programme)
        } else {
            APIManager.getProgammeData(epg.getProgramme_id().toString(), answer({ setupTabs(epg, null) }) { p: ProgrammeItem -> setupTabs(epg, p) })
        }
        checkRights(epg.getId(), "episode")
    }

    private fun loadChannel(id: Int) {
        APIManager.getChannelInfoList(null, answer { list: LinkedList<ChannelItem> ->
            val channel = list.firstOrNull { it.id == id }
            if (channel == null) {
                finish()
                return@answer
            }
            val epg = EpgItem()
            epg.setId(channel.id)
            epg.title = channel.title
            epg.brightcove_id = channel.brightcove_ref_id
            epg.media_account = channel.media_account
            epg.un_login = channel.un_login
            epg.setLive(true)
            currentEpg = epg
            if ("youtube".equals(channel.player, true)) youtubeId = channel.url
            player.setVideoData(channel.title ?: "", "")
            player.set360Video(false, "", true)
            player.setNext(-1)
            setupTabs(epg, null)
            checkRights(channel.id, "channel")
        })
    }

    /** force: the member chose to play here although the rights' session plays elsewhere (40301). */
    private fun checkRights(itemId: Int, itemType: String, force: Boolean = false) {
        val params = CheckRightsParams()
        params.item_id = itemId.toString()
        params.item_type = itemType
        params.force = force
        params.session_id = storedSessionId().ifEmpty { null }
        APIManager.getCheckrights(params, answer { r: CheckRightsItem ->
            val epg = currentEpg!!
            rights = r
            when {
                r.getStatus_code() == -1 -> {
                    if (r.session_id.isNotEmpty()) {
                        SharedPreferenceManager(this).editDataToSharedPreference(Configs.SP_Session_Id, hashMapOf("session_id" to r.session_id), "string")
                    }
                    play(r, false)
                }
                r.getStatus_code() == 40301 -> AlertDialog.Builder(this, R.style.DialogStyle)
                    .setCancelable(false)
                    .setTitle(R.string.system_info)
                    .setMessage(r.message)
                    .setPositiveButton(R.string.ok) { _, _ -> checkRights(itemId, itemType, true) }
                    .setNegativeButton(R.string.cancel) { _, _ -> finish() }
                    .show()
                // Not bought: a movie or an episode with a preview plays up to the preview time.
                (isMovie || epg.hasPreviewTime) && r.video_id != null -> play(r, true)
                else -> showRightsError(r)
            }
        })
    }

    private fun play(r: CheckRightsItem, preview: Boolean) {
        val epg = currentEpg!!
        var cuepoints = epg.cuepoints
        if (preview) {
            val limit = CommonUtil.getConfigSettingInfo()?.preview_time
            val previewEnd = EpgCuepointItem()
            previewEnd.type = "preview"
            previewEnd.isPreview = true
            previewEnd.time = (if (isMovie) limit?.movie else limit?.episode) ?: 0
            previewEndMs = previewEnd.time!! * 1000
            cuepoints = LinkedList(cuepoints ?: LinkedList())
            cuepoints.add(previewEnd)
            player.setPreviewHint(getString(R.string.preview_hint), getString(R.string.menu_plan), View.OnClickListener { toPay() })
        }
        if (!preview) handler.postDelayed(keepAlive, FIRST_KEEP_ALIVE_MS)
        val youtube = youtubeId
        if (youtube != null) {
            playYoutube(youtube)
            return
        }
        val lastPlayed = r.getTime_last_played()
        player.setVideoId(epg.getId().toString(), epg, r.video_id ?: epg.brightcove_id ?: "",
            if (lastPlayed > 0) lastPlayed * 1000 else -1, cuepoints, if (isChannel) "channel" else "episode",
            cuepoints?.size ?: 0, r.is_buyer(), epg.high_resolution, isMovie, isChannel || epg.isLive() == true,
            isDeepLink, r.isPlayAd())
        if (!isChannel) {
            mOverlayManager = OverlayManager(epg.getId(), findViewById(R.id.vOverlayView),
                baseVideoView as BrightcoveExoPlayerVideoView, null, this)
        }
    }

    /** A video that YouTube plays: its player takes the place of the video platform's. */
    private fun playYoutube(videoId: String) {
        baseVideoView.visibility = View.GONE
        val view = YouTubePlayerView(this)
        youtubeView = view
        findViewById<RelativeLayout>(R.id.playerLayout).addView(view, 1, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        view.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    private fun storedSessionId(): String =
        SharedPreferenceManager(this).getDataBySharePreference(Configs.SP_Session_Id, "string", "session_id") as String? ?: ""

    /**
     * Reports the playback of a member to the server ("keep alive" while playing, "release lock" at the end), by the
     * session the rights gave; the server keeps the watch history by it. An answer other than "Allowed" to a keep-alive
     * means the session is over: playback stops and the member is signed out. next: the keep-alive goes on after
     * expires_in s.
     */
    private fun recordWatch(action: String, next: Boolean) {
        val epg = currentEpg ?: return
        val sessionId = storedSessionId()
        if (rights?.getStatus_code() != -1 || sessionId.isEmpty() || !MemberManager.getInstance().isLogin) return
        val params = ApiProgramme.WatchHistoryParams(sessionId, action, (baseVideoView.currentPosition / 1000).toString(),
            if (isChannel) "channel" else "episode", epg.getId().toString())
        APIManager.recordWatchHistory(params, object : Callback<RecordLastData> {
            override fun onResponse(call: Call<RecordLastData>, response: Response<RecordLastData>) {
                val body = response.body()
                if (body == null || action != "keep alive" || isFinishing) return
                if ("Allowed".equals(body.message, true)) {
                    if (next) handler.postDelayed(keepAlive, (body.expires_in?.toIntOrNull() ?: 60) * 1000L)
                    return
                }
                baseVideoView.eventEmitter.emit(EventType.PAUSE)
                MemberManager.getInstance().logout()
                AlertDialog.Builder(this@PlayerActivityKt, R.style.DialogStyle)
                    .setCancelable(false)
                    .setMessage(body.message)
                    .setNegativeButton(R.string.close) { _, _ -> finish() }
                    .show()
            }

            override fun onFailure(call: Call<RecordLastData>, t: Throwable) {
                Logger.e(TAG, "playback report failed: $t")
            }
        })
    }

    private fun showRightsError(r: CheckRightsItem) {
        val needLogin = !MemberManager.getInstance().isLogin
        AlertDialog.Builder(this, R.style.DialogStyle)
            .setCancelable(false)
            .setTitle(R.string.system_info)
            .setMessage(r.message)
            .setPositiveButton(if (needLogin) R.string.login else R.string.menu_plan) { _, _ ->
                if (needLogin) {
                    IntentUtils.toLogin(this)
                    finish()
                } else {
                    toPay()
                }
            }
            .setNegativeButton(R.string.close) { _, _ -> finish() }
            .show()
    }

    private fun toPay() {
        val epg = currentEpg ?: return
        IntentUtils.toInAppPayActivityFrom(this, InAppPayActivity.FROM_EPISODE, epg.getId(),
            if (isChannel) "channel" else "episode", true, REQUEST_PAY)
    }

    private fun setupTabs(epg: EpgItem, programme: ProgrammeItem?) {
        val adapter = SharedViewPagerAdapter(this, supportFragmentManager, epg, 0,
            if (isChannel) "channel" else "player", programme)
        val pager = findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = adapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
    }

    // ---- what SettvBcPlayer asks of its screen ------------------------------------------------------------

    /**
     * The player takes the whole screen in landscape, else a 16:9 band above the tabs. The video view gets that size
     * in pixels: the overlay ads are placed and sized by it.
     */
    fun setPlayerSize() {
        val landscape = mScreenOrientation == Configuration.ORIENTATION_LANDSCAPE
        val width = resources.displayMetrics.widthPixels
        val height = if (landscape) resources.displayMetrics.heightPixels else width * 9 / 16
        for (id in intArrayOf(R.id.playerLayout, R.id.brightcove_video_view)) {
            val view = findViewById<View>(id)
            val params = view.layoutParams
            params.width = width
            params.height = height
            view.layoutParams = params
        }
        val tabsVisibility = if (landscape || isInPictureInPictureMode) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tabs).visibility = tabsVisibility
        findViewById<View>(R.id.viewpager).visibility = tabsVisibility
    }

    /**
     * The player reports one cue point of those passed (the last one going forward), so a jump past the preview's end
     * and a later ad's cue point ends the preview too.
     */
    fun onCuePoint(cuePoint: CuePoint) {
        Logger.i(TAG, "onCuePoint: $cuePoint")
        if (previewEndMs >= 0 && cuePoint.position >= previewEndMs) {
            onPreviewOver()
        } else if ("AD".equals(cuePoint.type, true)) {
            checkLoadingAD(currentEpg?.isAdless, cuePoint.position, isMovie, null)
        }
    }

    /** The preview has run out: the video stops and the plans are offered. */
    fun onPreviewOver() {
        if (isPreviewOver) return
        isPreviewOver = true
        baseVideoView.eventEmitter.emit(EventType.PAUSE)
        toPay()
    }

    /** A buyer plays the whole video with no preview limit and no ads over it. */
    fun processPlayerStatus() {
        player.setIsPreviewMode(false)
        mAdManager?.close()
        findViewById<View>(R.id.dfpAdView_layout).visibility = View.GONE
    }

    fun showWatchLateBtn(state: Boolean) {
        currentEpg?.setWatch_later(state)
    }

    fun onWatchLater(state: Boolean) {
        val epg = currentEpg ?: return
        if (!MemberManager.getInstance().isLogin) {
            IntentUtils.toLogin(this)
            return
        }
        if (state) {
            APIManager.deleteFromWatchLater(epg.getId(), answer({}) { _: ResponseErr -> player.setWatchLater(false) })
        } else {
            APIManager.addWatchLaterData(epg.getId(), answer({}) { d: WatchlaterData ->
                if (d.episode_id == epg.getId()) player.setWatchLater(true)
            })
        }
    }

    fun OnShared(title: String) {
        val epg = currentEpg ?: return
        val link = getString(R.string.share_url) + if (isChannel) getString(R.string.Shared_Channel_link, epg.getId())
        else getString(R.string.Shared_Epg_link, epg.getProgramme_id(), epg.getId())
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
        share.putExtra(Intent.EXTRA_SUBJECT, title)
        share.putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(share, title))
    }

    fun setLockScreen(lock: Boolean) {
        lockScreen = lock
    }

    fun setSpeedView(orientation: Int) {
        val lines = if (orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
        findViewById<View>(R.id.speedViewBGLine1).visibility = lines
        findViewById<View>(R.id.speedViewBGLine2).visibility = lines
    }

    fun setSpeedViewLayout(orientation: Int) {
        val params = findViewById<View>(R.id.speedViewBG).layoutParams
        params.width = if (orientation == Configuration.ORIENTATION_LANDSCAPE) resources.displayMetrics.widthPixels / 2
        else RelativeLayout.LayoutParams.MATCH_PARENT
        findViewById<View>(R.id.speedViewBG).layoutParams = params
    }

    /** The still-watching prompt covers the player: the whole screen in fullscreen, the 16:9 band in portrait. */
    fun setStillWatchingViewSize(isPortrait: Boolean) {
        val params = findViewById<View>(R.id.stillWatchingViewBG).layoutParams
        params.height = if (isPortrait) resources.displayMetrics.widthPixels * 9 / 16 else RelativeLayout.LayoutParams.MATCH_PARENT
        findViewById<View>(R.id.stillWatchingViewBG).layoutParams = params
    }

    fun resetOverlayAD() {
        mOverlayManager?.resetOverlayAD()
    }

    fun goIntoPIP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            enterPictureInPictureMode()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) player.hideMediaController()
        setPlayerSize()
    }

    /** While the still-watching prompt is up, taps on the video leave the controls hidden. */
    fun setShowStopAutoPlayView(show: Boolean) {
        showStopAutoPlayView = show
        if (show) player.hideMediaController()
    }

    /** During a seek gesture with the controls hidden, only the seek bar shows. */
    fun showOnlySeekBar() {
        findViewById<View>(R.id.vMediaControllerLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.vButtonsGroup).visibility = View.GONE
    }

    /**
     * Start, break and end ads of the player: an ad is asked for unless the item is ad-free or the rights
     * say no ads (a buyer); the video waits while it shows.
     */
    fun checkLoadingAD(isAdless: Boolean?, pos: Int, isMovie: Boolean, tag: String?) {
        if (isAdless == true || rights?.isPlayAd() != true || rights?.is_buyer() == true) return
        Logger.i(TAG, "checkLoadingAD pos=$pos movie=$isMovie tag=$tag")
        mAdManager?.close()
        mAdManager = AdManager(findViewById(R.id.vADContainer), tag == "end")
    }

    // ---- the gesture view ---------------------------------------------------------------------------------

    override fun startScroll(gestureFlag: Int) {
        if (gestureFlag == CustomPlayerGestureView.GESTURE_MODIFY_PROGRESS) {
            isProgressGestureMoving = true
            gestureView.setCurrentVideoTimeInfo(baseVideoView.currentPosition / 1000, baseVideoView.duration / 1000)
            if (findViewById<View>(R.id.vMediaControllerLayout).visibility != View.VISIBLE) showOnlySeekBar()
        } else isProgressGestureMoving = false
    }

    override fun onProgress(position: Int) {
        findViewById<android.widget.SeekBar>(R.id.vSeekBarTime).progress = position
    }

    override fun onProgressUp(seekTime: Int) {
        isProgressGestureMoving = false
        val direction = if (seekTime >= 0) SettvBcPlayer.Direction.FORWARD else SettvBcPlayer.Direction.REWIND
        player.seekToPosition(Math.max(0, baseVideoView.currentPosition / 1000 + seekTime), direction)
        player.startLockHandler(false)
    }

    override fun onSingleTapConfirmed() {
        if (lockScreen || showStopAutoPlayView) {
            player.startLockHandler(false)
        } else if (player.mediaControllerState == com.renmetix.settv.settvplayer.ViewState.STATE_SHOW_MEDIA_CONTROLLER) {
            player.hideMediaController()
        } else {
            player.showMediaController()
        }
    }

    override fun onDoubleTap() {
        if (!lockScreen && !isChannel) player.playClick()
    }

    /**
     * One ad over the video (a DFP unit in vADContainer). The video pauses while the ad shows, once it has
     * loaded, and plays on when it is closed; one that fails or never comes leaves the video playing. After
     * the end ad the video stays finished.
     */
    inner class AdManager(private val container: FrameLayout, private val isEnd: Boolean) {
        /** The ad is on the screen: the video waits for it (SettvBcPlayer does not start a video under it). */
        var isADProgress: Boolean = false
        private var closed = false
        private val adView = PublisherAdView(this@PlayerActivityKt)

        init {
            adView.adUnitId = getString(R.string.player_ad_unit_id)
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    if (closed) return
                    isADProgress = true
                    baseVideoView.eventEmitter.emit(EventType.PAUSE)
                    container.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    close()
                }

                override fun onAdClosed() {
                    close()
                }
            }
            container.removeAllViews()
            container.addView(adView)
            container.setOnClickListener { close() }
            adView.loadAd(PublisherAdRequest.Builder().build())
        }

        fun close() {
            if (closed) return
            closed = true
            val shown = isADProgress
            isADProgress = false
            container.visibility = View.GONE
            container.removeAllViews()
            adView.destroy()
            if (shown && !isEnd && !isPreviewOver) baseVideoView.eventEmitter.emit(EventType.PLAY)
        }
    }

    /** A Retrofit callback that hands a successful body on, and runs failed (default: close the screen) otherwise. */
    private fun <T> answer(failed: () -> Unit = { finish() }, ok: (T) -> Unit): Callback<T> = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (isFinishing) return
            if (response.isSuccessful && body != null) ok(body) else failed()
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            Logger.e(TAG, "request failed: $t")
            if (!isFinishing) failed()
        }
    }
}
