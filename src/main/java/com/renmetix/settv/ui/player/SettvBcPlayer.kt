/*
 * Drives a Brightcove ExoPlayer video view inside the player activity returned by
 * CommonUtil.getPlayerContext(). It binds and sizes the on-screen controls, loads a video from the
 * Brightcove catalog by ID and reacts to player events. Construction binds the views. initPlayer
 * then registers the event listeners and lays out for the current orientation, and setVideoId has
 * to follow because the catalog is built from the event emitter created there. Once a video
 * arrives, its HLS master playlist is parsed into quality titles that feed a bottom-sheet picker
 * and a peak-bitrate cap. A shared timer hides the controls after a delay.
 */
package com.renmetix.settv.ui.player

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.EventType
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.brightcove.player.util.StringUtil
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iheartradio.m3u8.Encoding
import com.iheartradio.m3u8.Format
import com.iheartradio.m3u8.PlaylistParser
import com.iheartradio.m3u8.data.PlaylistData
import com.renmetix.settv.BrihtcoveClosedCaptionController
import com.renmetix.settv.R
import com.renmetix.settv.analytics.MatomoFunctions
import com.renmetix.settv.api.model.EpgCuepointItem
import com.renmetix.settv.api.model.EpgItem
import com.renmetix.settv.api.model.OverlayInfo
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.common.CommonUtil
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.common.Logger
import com.renmetix.settv.common.OldResizeUI
import com.renmetix.settv.member.MemberManager
import com.renmetix.settv.settvplayer.ViewState
import com.renmetix.settv.ui.adapter.AudioAdapter
import com.renmetix.settv.ui.newssite.activity.BannerAdActivity
import com.renmetix.settv.ui.player.GestureView.CustomPlayerGestureView
import com.renmetix.settv.ui.quality.QualityListAdapter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlin.UninitializedPropertyAccessException

/**
 * One instance acts as the click, seek-bar and touch listener for every control that getView wires
 * up, and onClick tells the controls apart by comparing the view with the bound fields. The init
 * block calls getView during construction, so the player activity's layout has to be inflated
 * before this class is created.
 */
class SettvBcPlayer : View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    View.OnTouchListener {

    val TAG: String = SettvBcPlayer::class.java.simpleName

    /**
     * Brightcove parameter
     **/
    var bcPlayer: BrightcoveExoPlayerVideoView? = null
    /**
     * Taken from the base video view in initEventListener. Every emit, and the catalog built in
     * setVideoId, goes through it, so it stays null until that method has run.
     */
    var eventEmitter: EventEmitter? = null
    /**
     * The video returned by the catalog. Once it is set, later setVideoId calls only reapply
     * videoSetting instead of fetching again, and parserVideo and updateCuePointsList dereference
     * it with !!.
     */
    var baseVideo: Video? = null
    var edgeCatalog: Catalog? = null
    var baseVideoView: BaseVideoView? = null
    var event: Event? = null

    /** Brightcove view **/
    lateinit var exoPlayerVideoDisplayComponent: ExoPlayerVideoDisplayComponent

    /**
     * The views below are lateinit and bound by getView from the player activity. Reading one
     * before getView runs throws UninitializedPropertyAccessException; the two layout methods
     * catch this around the fullscreen icon by rebinding.
     */
    lateinit var mWatchLater: ImageView
    lateinit var imgbtn_fullscreen: ImageView
    lateinit var imgbtn_shared: ImageView
    lateinit var imgbtn_play: ImageView
    lateinit var imgbtn_playNext: ImageView
    lateinit var imgbtn_exit_player: ImageView
    lateinit var imgbtn_lock: ImageView
    lateinit var imgbtn_360: ImageView
    lateinit var imgbtn_pip: ImageView
    lateinit var splash: TextView
    lateinit var vPlayerTitle: TextView
    lateinit var vQuality: TextView
    lateinit var current_time_text: TextView
    lateinit var duration_text: TextView
    lateinit var vChromeCast: MediaRouteButton
    lateinit var vChromeCastDeviceName: TextView
    lateinit var vMask: RelativeLayout
    lateinit var vChromeCastControlButtonsGroup: RelativeLayout
    lateinit var vPlayRightNow: Button
    lateinit var vAddToPlayList: Button
    var mediaRouteBtn: MediaRouteButton? = null
    lateinit var vErrorImage: ImageView
    lateinit var keep_watch_btn: Button
    lateinit var not_keep_watch_btn: Button
    lateinit var stillWatchingViewBG: RelativeLayout

    lateinit var speedViewBG: RelativeLayout
    lateinit var speedViewBGLine1: View
    lateinit var speedViewBGLine2: View

    lateinit var vPreviewHintGroup: RelativeLayout
    lateinit var vPreviewHint: TextView
    lateinit var vPreviewActionButton: TextView
    lateinit var vSeekBarGroup: RelativeLayout
    lateinit var seek_bar_time: SeekBar
    lateinit var loadingPrgBar: ProgressBar
    lateinit var logo: ImageView
    lateinit var view_media_controller: View
    lateinit var seekBarLayout: LinearLayout
    lateinit var mCaption: ImageView
    lateinit var mAudio: ImageView

    lateinit var vADContainer: FrameLayout
    lateinit var vPlayerGroup: RelativeLayout
    lateinit var vPublisherAdView: PublisherAdView
    lateinit var mDfpAdViewLayout: RelativeLayout
    lateinit var vSkipOPLayout: View
    lateinit var speedViewGroup: RelativeLayout


    /** Brightcove Data **/
    var playedId = ""
    var programmeId = "-1"
    /**
     * The default of -1 is replaced only by a non-empty value in setVideoId. The value ends up in
     * every analytics event name and in the Crashlytics keys.
     */
    var episodeId = "-1"
    var isChannel: Boolean = false
    var isMovie: Boolean = false
    var isLive: Boolean = false
    var isBuyer: Boolean = false
    /**
     * -1 means there is no next episode; setNext and goToNext treat 0 the same way.
     */
    var nextId = -1
    var vr360Url = ""
    /**
     * Start offset in seconds for EPG playback. videoSetting multiplies it by 1000 before seeking,
     * and -1 means none.
     */
    var epgPlaySec = -1
    /**
     * Resume position in the player's millisecond unit, passed straight to seekTo; -1 means there
     * is no saved position.
     */
    var lastPlayedTime = -1
    /**
     * Recreated on every startLockHandler call. lockHandlerRunning tells whether lockRunnable is
     * still pending, so the old post can be cancelled first.
     */
    var lockHandler: Handler? = null
    var lockHandlerRunning: Boolean = false
    /**
     * Switched only by the didPlay and didPause handlers. playClick reads it to decide between
     * emitting PLAY and PAUSE.
     */
    var playState: ViewState = ViewState.STATE_NULL
    var videoTitle: String = ""
    var videoSubtitle: String = ""
    /**
     * Toggled by onTouch. The show and hide methods and lockRunnable keep it in step with the
     * controller view's visibility.
     */
    var mediaControllerState: ViewState = ViewState.STATE_HIDE_MEDIA_CONTROLLER
    /**
     * Whether the layout is currently fullscreen. The fullscreen button, the pause banner, the
     * lock icon and the quality button all branch on it.
     */
    var viewRotation: ViewState = ViewState.STATE_EXIT_FULLSCREEN
    var videoName = ""
    var videoUrl = ""
    /**
     * The quality list as delivered back by the adapter's initFinish. changeBitrate looks up
     * bitrates in it and requires it to be non-null.
     */
    var m3u8ListData: List<PlaylistData>? = null
    /**
     * Read-only snapshot of m3u8MutableListData, taken after parsing and handed to the quality
     * adapter.
     */
    var m3u8PlaylistData: List<PlaylistData>? = null
    /**
     * Collects the master-playlist variants whose height received a quality title; parserVideo
     * appends to it.
     */
    var m3u8MutableListData: MutableList<PlaylistData>? = ArrayList()
    /**
     * Index in m3u8ListData of the variant last chosen by changeBitrate, or -1 before any choice.
     * processQualityList passes it to the adapter as the selected row.
     */
    var m3u8index = -1
    /**
     * Which way the last seek moved compared with the playhead. cuePoint uses it to pick the last
     * or the first cue point crossed, and then resets it to NORMAL.
     */
    enum class Direction {
        NORMAL, FORWARD, REWIND
    }

    /**
     * Built once and reused. playClick loads the banner with it at most once, which isLoadAd
     * tracks.
     */
    val adRequest: PublisherAdRequest = PublisherAdRequest.Builder().build()
    var isLoadAd: Boolean = false

    var AudioDialog: BottomSheetDialog? = null
    var CaptionDialog: BottomSheetDialog? = null
    var QualityDialog: BottomSheetDialog? = null
    /**
     * Maps a stream height in pixels to a quality title taken from the config ranges. Each title
     * is stored for one height only, and the getValue calls in initFinish require every listed
     * height to be a key.
     */
    var mHeightHashMap = hashMapOf<Int, String>()
    var mQualityListAdapter: QualityListAdapter? = null
    var mAudioAdapter: AudioAdapter? = null
    var mID3DataList: MutableList<OverlayInfo>? = arrayListOf()
    /**
     * Reset in startInitPlayer and set after updateCuePointsList has emitted the EPG cue points.
     * Each initialisation therefore registers them one time, even though didSetSource can fire
     * repeatedly.
     */
    private var isAlreadyAddCuePoint: Boolean = false
    var mCastSession: CastSession? = null
    var mSessionManager: SessionManager? = null
    var isPreviewMode: Boolean = false
    var isDeepLink: Boolean = false
    var epgCuepointItem: LinkedList<EpgCuepointItem>? = null
    /**
     * Set by the seek bar and by seekToPosition; read and reset by the cue-point handler.
     */
    var progressDirection = Direction.NORMAL
    var videoType: String? = null
    var mOverlayManager: OverlayManager? = null
    /**
     * Number of cue points supplied with the video. Above zero, the completion handler requests an
     * end ad. At zero or below, a live channel requests its ad as soon as the video loads.
     */
    var mCuepointSize: Int = 0
    var mScreenOrientation: Int = -1
    /**
     * currentProgress holds the last seek-bar value dragged by the user, which onStopTrackingTouch
     * seeks to. currentDuration holds the latest seek-bar value from any source and is used in
     * analytics.
     */
    var currentProgress = 0
    var currentDuration = 0
    /**
     * Duration of the loaded video, taken from Video.duration in videoSetting and divided by 1000
     * for analytics.
     */
    var totalDuration: Int = 0
    /**
     * realTime is the accumulated watch position in seconds that is fed to the overlay manager:
     * leaveTime, saved on pause, plus the current playhead in seconds.
     */
    var realTime: Int = 0
    var leaveTime: Int = 0
    /**
     * When false, the pause banner ad and the banner activity shown on exit are skipped.
     */
    var isNeedToPlayAD: Boolean = true
    /**
     * Passed to the quality adapter together with isBuyer; -1 is the default when setVideoId gets
     * no limit.
     */
    var mMaxResolution = -1
    /**
     * Becomes true only when the master playlist parsed and the member is logged in. The quality
     * button is shown only while it is true.
     */
    var needToShowQualityList: Boolean = false
    var isCaption: Boolean = false
    var mCurrentChannelEpgItem: EpgItem? = null
    var mRetryCount = 0
    var mCaptionController: BrihtcoveClosedCaptionController? = null
    var mGestureView: CustomPlayerGestureView? = null
    /**
     * Records whether the last seek-bar change came from the user. While it is true, lockRunnable
     * leaves the controls on screen.
     */
    var userSeekbar = false
    /**
     * Mirrors the state last given to setWatchLater and is passed back to the activity when the
     * watch-later button is clicked.
     */
    var watchLaterState = false


    /**
     * Entry point after construction. It stores the video view and orientation, maps landscape to
     * the fullscreen layout and anything else to the portrait layout, then runs startInitPlayer,
     * which registers the event listeners that setVideoId depends on.
     */
    fun initPlayer(
        bcPlayer: BrightcoveExoPlayerVideoView,
        isChannel: Boolean,
        aScreenOrientation: Int
    ) {
        this.bcPlayer = bcPlayer
        this.isChannel = isChannel
        this.mScreenOrientation = aScreenOrientation
        // Must come before any event arrives, because every processEvent call touches the lateinit
        // display component.
        initDisplayComponent()
        this.viewRotation =
            when (aScreenOrientation) {
                Configuration.ORIENTATION_LANDSCAPE -> ViewState.STATE_ENTER_FULLSCREEN
                else -> ViewState.STATE_EXIT_FULLSCREEN
            }
        startInitPlayer()
    }

    fun initDisplayComponent() {
        // The cast throws ClassCastException if the activity's video view uses another display
        // type.
        exoPlayerVideoDisplayComponent = CommonUtil.getPlayerContext().baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent
    }

    /**
     * DRM content needs Android 6.0 (API 23) or later, while unprotected content plays on any
     * version. Example: hasDRM true on API 22 returns false, and setVideoId then shows the DRM
     * error image.
     */
    private fun canPlayDRM(hasDRM: Boolean): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || !hasDRM
    }

    /**
     * Looks up every control in the player activity, applies OldResizeUI sizing, margins or text
     * size to some of them, and registers this object as their listener. It runs from init, and
     * again from the layout methods if a view was not yet bound.
     */
    fun getView() {
        Logger.i(TAG,"===== getView =====")
        val ui = OldResizeUI(CommonUtil.getPlayerContext())
        mWatchLater = CommonUtil.getPlayerContext().findViewById(R.id.vWatchLater)
        ui.setOnSize(mWatchLater, 5, 5, 5, 5)

        imgbtn_fullscreen = CommonUtil.getPlayerContext().findViewById(R.id.vFullscreen)
        ui.setOnSize(imgbtn_fullscreen)

        imgbtn_pip = CommonUtil.getPlayerContext().findViewById(R.id.vPIP)

        imgbtn_shared =
            CommonUtil.getPlayerContext().findViewById<View>(R.id.vShared) as ImageView
        ui.setOnSize(imgbtn_shared, 5, 5, 5, 5)

        imgbtn_play = CommonUtil.getPlayerContext().findViewById(R.id.vPlay)
        ui.setOnSize(imgbtn_play)

        imgbtn_playNext = CommonUtil.getPlayerContext().findViewById(R.id.vPlayNext)
        ui.setOnSize(imgbtn_playNext, 5, 0, 0, 0)

        imgbtn_exit_player = CommonUtil.getPlayerContext().findViewById(R.id.vExitImgView)
        ui.setOnSize(imgbtn_exit_player, 5, 5, 5, 5)

        vPlayerTitle = CommonUtil.getPlayerContext().findViewById(R.id.vPlayerTitle)
        ui.setOnSize(vPlayerTitle, 10, 5, 5, 5)
        ui.setTextSize(vPlayerTitle as View)

        vQuality = CommonUtil.getPlayerContext().findViewById(R.id.vQuality)
        ui.setPadding(vQuality, 10, 10, 10, 10)
        ui.setTextSize(vQuality as View)

        current_time_text = CommonUtil.getPlayerContext().findViewById(R.id.vCurrentTimeText)
        ui.setMargins(current_time_text, 10, 0, 0, 0)
        ui.setTextSize(current_time_text as View)

        duration_text = CommonUtil.getPlayerContext().findViewById(R.id.vDurationText)
        ui.setMargins(duration_text, 10, 0, 0, 0)
        ui.setTextSize(duration_text as View)

        splash = CommonUtil.getPlayerContext().findViewById(R.id.vSplashText)
        ui.setMargins(splash, 10, 0, 0, 0)
        ui.setTextSize(splash as View)

        vChromeCast = CommonUtil.getPlayerContext().findViewById(R.id.vChromeCast)
        ui.setOnSize(vChromeCast, 5, 0, 0, 0)

        vMask = CommonUtil.getPlayerContext().findViewById(R.id.mask)

        vChromeCastDeviceName = CommonUtil.getPlayerContext().findViewById(R.id.vChromeCastDeviceName)
        ui.setTextSize(vChromeCastDeviceName as View)

        vChromeCastControlButtonsGroup = CommonUtil.getPlayerContext().findViewById(R.id.vChromeCastControlButtonsGroup)
        ui.setMargins(vChromeCastControlButtonsGroup, 0, 10, 0, 0)

        vPlayRightNow = CommonUtil.getPlayerContext().findViewById(R.id.vPlayRightNow)
        ui.setMargins(vPlayRightNow, 0, 0, 20, 0)
        ui.setTextSize(vPlayRightNow as View)

        vAddToPlayList = CommonUtil.getPlayerContext().findViewById(R.id.vAddToPlayList)
        ui.setTextSize(vAddToPlayList as View)

        vPreviewHintGroup = CommonUtil.getPlayerContext().findViewById(R.id.vPreviewHintGroup)
        ui.setPadding(vPreviewHintGroup, 10, 5, 10, 5)

        vPreviewHint = CommonUtil.getPlayerContext().findViewById(R.id.vPreviewHint)
        ui.setTextSize(vPreviewHint as View)

        vPreviewActionButton = CommonUtil.getPlayerContext().findViewById(R.id.vPreviewActionButton)
        ui.setTextSize(vPreviewActionButton as View)

        vSeekBarGroup = CommonUtil.getPlayerContext().findViewById(R.id.vSeekBarGroup)

        seek_bar_time = CommonUtil.getPlayerContext().findViewById(R.id.vSeekBarTime)
        loadingPrgBar = CommonUtil.getPlayerContext().findViewById(R.id.prgbr_video_loading)
        logo = CommonUtil.getPlayerContext().findViewById<View>(R.id.logo) as ImageView
        view_media_controller = CommonUtil.getPlayerContext().findViewById(R.id.vMediaControllerLayout)
        imgbtn_lock = CommonUtil.getPlayerContext().findViewById<View>(R.id.imgbtn_lock) as ImageButton
        imgbtn_360 = CommonUtil.getPlayerContext().findViewById<View>(R.id.imgbtn_360) as ImageView
        seekBarLayout = CommonUtil.getPlayerContext().findViewById(R.id.vMediaController)
        vADContainer = CommonUtil.getPlayerContext().findViewById(R.id.vADContainer)
        vPlayerGroup = CommonUtil.getPlayerContext().findViewById(R.id.playerLayout)

        vPublisherAdView = CommonUtil.getPlayerContext().findViewById(R.id.dfpAdView)
        mDfpAdViewLayout = CommonUtil.getPlayerContext().findViewById(R.id.dfpAdView_layout)

        mCaption = CommonUtil.getPlayerContext().findViewById(R.id.vCaptionBtn)
        mAudio = CommonUtil.getPlayerContext().findViewById(R.id.vAudio)

        vSkipOPLayout = CommonUtil.getPlayerContext().findViewById(R.id.vSkipOPLayout)
        vErrorImage = CommonUtil.getPlayerContext().findViewById(R.id.vErrorImage)

        keep_watch_btn = CommonUtil.getPlayerContext().findViewById(R.id.keep_watch_btn)
        not_keep_watch_btn = CommonUtil.getPlayerContext().findViewById(R.id.not_keep_watch_btn)
        stillWatchingViewBG = CommonUtil.getPlayerContext().findViewById(R.id.stillWatchingViewBG)

        speedViewGroup = CommonUtil.getPlayerContext().findViewById(R.id.speedViewGroup)
        speedViewBG = CommonUtil.getPlayerContext().findViewById(R.id.speedViewBG)
        speedViewBGLine1 = CommonUtil.getPlayerContext().findViewById(R.id.speedViewBGLine1)
        speedViewBGLine2 = CommonUtil.getPlayerContext().findViewById(R.id.speedViewBGLine2)

        // 隱藏投放按鈕
        mediaRouteBtn = CommonUtil.getPlayerContext().findViewById(R.id.vMediaRouteButton)
        mediaRouteBtn?.visibility = View.GONE

        // Every control shares this instance as its listener, so onClick must compare against each
        // field. A control added here needs a matching branch there.
        imgbtn_pip.setOnClickListener(this)
        seek_bar_time.setOnSeekBarChangeListener(this)
        mWatchLater.setOnClickListener(this)
        imgbtn_fullscreen.setOnClickListener(this)
        imgbtn_shared.setOnClickListener(this)
        imgbtn_play.setOnClickListener(this)
        imgbtn_playNext.setOnClickListener(this)
        imgbtn_exit_player.setOnClickListener(this)
        imgbtn_360.setOnClickListener(this)
        imgbtn_lock.setOnClickListener(this)
        vQuality.setOnClickListener(this)
        mCaption.setOnClickListener(this)
        mAudio.setOnClickListener(this)
        stillWatchingViewBG.setOnClickListener(this)
        keep_watch_btn.setOnClickListener(this)
        not_keep_watch_btn.setOnClickListener(this)
    }

    /**
     * Registrations add up: each call adds another on-listener for every listed type, so running
     * this twice on one emitter delivers those events to mProcessEvent twice.
     */
    fun initEventListener() {
        Logger.i(TAG,"===== initEventListener =====")
        baseVideoView = CommonUtil.getPlayerContext().baseVideoView
        eventEmitter = baseVideoView?.eventEmitter
        catchEventList.forEach {
            eventEmitter?.on(it, mProcessEvent)
        }
        // Registered with once, so the caption dialog is built only the first time caption
        // languages are reported, and the audio button shown the first time audio tracks are.
        eventEmitter?.once("captionsLanguages", mProcessEvent)
        eventEmitter?.once("audioTracks", mProcessEvent)
    }

    /**
     * Event types registered with on. The two handled by once in initEventListener are not in this
     * list.
     */
    var  catchEventList = arrayListOf(
        EventType.DID_ENTER_FULL_SCREEN,
        EventType.ENTER_FULL_SCREEN,
        EventType.DID_EXIT_FULL_SCREEN,
        EventType.EXIT_FULL_SCREEN,
        EventType.PROGRESS,
        EventType.CUE_POINT,
        EventType.SET_CUE_POINT,
        EventType.BUFFERING_STARTED,
        EventType.BUFFERING_COMPLETED,
        EventType.ERROR,
        EventType.WILL_RESUME_CONTENT,
        EventType.DID_SET_VIDEO,
        EventType.DID_SET_SOURCE,
        EventType.DID_PLAY,
        EventType.DID_PAUSE,
        EventType.COMPLETED,
        EventType.SELECT_SOURCE,
        EventType.DID_SELECT_SOURCE
    )
    /**
     * A single listener for all registered events. processEvent routes by the event's type string
     * to the member functions of this object, and types with no branch are only logged.
     */
    var mProcessEvent: EventListener = object : EventListener {
        override fun processEvent(event: Event) {
            Logger.i(TAG, "===== processEvent =====")
            Logger.i(TAG, "event.type: " + event.type)
            // Installed again on every event; the listener only logs ExoPlayer metadata.
            exoPlayerVideoDisplayComponent.setMetadataListener(object : ExoPlayerVideoDisplayComponent.MetadataListener {
                override fun onMetadata(metadata: Metadata) {
                    Logger.i(TAG, "onMetadata: $metadata")
                }
            })
            // 依事件類型分派
            when (event.type) {
                "setCuePoint" -> setCuePoint()
                "didSetVideo" -> didSetVideo(event)
                "completed" -> completed()
                "bufferingCompleted" -> bufferingCompleted()
                "didExitFullScreen" -> didExitFullScreen()
                "progress" -> progress(event)
                "exitFullScreen" -> exitFullScreen()
                "willResumeContent" -> willResumeContent()
                "didEnterFullScreen" -> didEnterFullScreen()
                "didPause" -> didPause(event)
                "captionsLanguages" -> captionsLanguages()
                "error" -> error(event)
                "cuePoint" -> cuePoint(event)
                "didSetSource" -> didSetSource(event)
                "audioTracks" -> audioTracks()
                "enterFullScreen" -> enterFullScreen()
                "audioTracksDialogOk" -> audioTracksDialogOk()
                "audioTracksDialogSettings" -> audioTracksDialogSettings()
                "didPlay" -> didPlay()
                "didSelectSource" -> didSelectSource()
                "bufferingStarted" -> bufferingStarted()
                "selectAudioTrack" -> selectAudioTrack()
                "selectSource" -> selectSource()
            }
        }

        // Does nothing while the activity is in picture-in-picture mode. Otherwise it shows the
        // title with the current video name and lets the activity resize the player.
        fun didEnterFullScreen(){
            Logger.i(TAG, "EventType.DID_ENTER_FULL_SCREEN ")
            if(!CommonUtil.getPlayerContext().isInPictureInPictureMode) {
                vPlayerTitle.visibility = View.VISIBLE
                vPlayerTitle.text = videoName
                CommonUtil.getPlayerContext().setPlayerSize()
            }
        }

        fun enterFullScreen(){
            Logger.i(TAG, "EventType.ENTER_FULL_SCREEN ")
            if(!CommonUtil.getPlayerContext().isInPictureInPictureMode) {
                processFullScreenLayout()
            }
        }

        // Unlike the enter handler, this one also runs in picture-in-picture mode.
        fun didExitFullScreen(){
            Logger.i(TAG, "EventType.DID_EXIT_FULL_SCREEN ")
            vPlayerTitle.visibility = View.GONE
            CommonUtil.getPlayerContext().setPlayerSize()
        }

        fun exitFullScreen(){
            Logger.i(TAG, "EventType.EXIT_FULL_SCREEN ")
            processNonFullScreenLayout()
        }

        // Updates the seek bar and time labels from each progress event, and forwards the position
        // in seconds to the overlay manager when that manager wants overlay ads. Live and
        // on-demand streams take separate paths: the live path reads a moving window from the
        // event instead of the fixed duration.
        fun progress(event : Event){
            // Example: if a pause saved leaveTime as 120 and the playhead now reports 30000 ms,
            // realTime becomes 150 seconds.
            realTime = leaveTime + (event.getIntegerProperty(Event.PLAYHEAD_POSITION) / 1000)
            if(exoPlayerVideoDisplayComponent.isLive) {
                val playheadPosition: Int = event.getIntegerProperty(Event.PLAYHEAD_POSITION)
                val liveCurrentPosition = event.getIntegerProperty("maxPosition")
                val liveDurationPlay = event.getIntegerProperty("minPosition")
                val totalTimeInSecondsPlay = event.getIntegerProperty("forwardBufferSeconds")
                // For live streams the seek bar tracks the raw playhead, while the labels show the
                // window bounds read from the maxPosition and minPosition properties.
                seek_bar_time.progress = event.getIntegerProperty(Event.PLAYHEAD_POSITION)

                // The max and the labels are rewritten only when the formatted maxPosition is no
                // longer part of the duration label. Events with an unchanged window leave them
                // alone.
                if(!duration_text.text.toString().contains(StringUtil.stringForTime(liveCurrentPosition.toLong()))){
                    seek_bar_time.max= totalTimeInSecondsPlay
                    duration_text.text = StringUtil.stringForTime(liveCurrentPosition.toLong())
                    current_time_text.text = StringUtil.stringForTime(liveDurationPlay.toLong())
                }
                if(mOverlayManager?.isNeedToAddOverlayAD == true){
                    mOverlayManager!!.currentPosition(realTime)
                }
            }else { //other video type
                val playheadPosition: Int = event.getIntegerProperty(Event.PLAYHEAD_POSITION)
                Logger.i(TAG, "playheadPosition: " + playheadPosition)
                // skipOPTime is compared with the playhead in milliseconds. The skip-opening
                // button appears only for buyers, and only while the playhead is still before that
                // time.
                if (CommonUtil.getPlayerContext().skipOPTime > playheadPosition && isBuyer) {
                    vSkipOPLayout.visibility = View.VISIBLE
                } else {
                    vSkipOPLayout.visibility = View.INVISIBLE
                }
                loadingPrgBar.visibility = View.GONE

                // While the user drags with the progress gesture, the seek bar keeps the dragged
                // value. The label below still follows the seek bar, so it shows the drag target.
                if (!CommonUtil.getPlayerContext().isProgressGestureMoving)
                    seek_bar_time.progress = playheadPosition

                current_time_text.text = StringUtil.stringForTime(seek_bar_time.progress.toLong())

                // The on-demand path uses the activity's overlay manager and the raw playhead in
                // seconds. The live path above uses this class's manager and realTime instead.
                if (CommonUtil.getPlayerContext().mOverlayManager != null && CommonUtil.getPlayerContext().mOverlayManager!!.isNeedToAddOverlayAD) {
                    CommonUtil.getPlayerContext().mOverlayManager!!.currentPosition(playheadPosition / 1000)
                }
            }
        }

        fun setCuePoint() = Logger.v(TAG,"EventType.SET_CUE_POINT")

        // Finds the cue-point list among the event's properties and hands one entry to the
        // activity. Normal or forward playback reports the last entry of the list, and a rewind
        // reports the first, so a backward seek across several points delivers a different point
        // than playing through them.
        fun cuePoint(event: Event){
            Logger.i(TAG,"EventType.CUE_POINT")
            event.properties.forEach {
                if ((it.key).toString() == Event.CUE_POINTS) {
                    val cuePointList = it.value as List<CuePoint>
                    if (cuePointList.isNotEmpty()) {
                        Logger.i(TAG,"EVENT: " + event.type)
                        Logger.i(TAG,"PROPERTIES: " + event.properties)
                        Logger.i(TAG,"key: " + it.key + " / value: " + it.value)
                        Logger.i(TAG,"progressDirection: ${progressDirection}")
                        when(progressDirection) {
                            Direction.NORMAL, Direction.FORWARD -> CommonUtil.getPlayerContext().onCuePoint(cuePointList.last())
                            else -> CommonUtil.getPlayerContext().onCuePoint(cuePointList.first())
                        }
                        // Reset so that a later crossing during plain playback counts as normal
                        // again.
                        progressDirection = Direction.NORMAL
                    }
                }
            }
        }

        // Runs once per emitter because of the once registration. It reveals the caption button
        // and prepares the bottom sheet that a caption click later fills and shows.
        fun captionsLanguages(){
            Logger.i(TAG,"EventType.CAPTIONS_LANGUAGES")
            mCaption.visibility = View.VISIBLE
            isCaption = true

            CaptionDialog = BottomSheetDialog(CommonUtil.getPlayerContext())
            CaptionDialog?.setContentView(R.layout.bottom_view)
            CaptionDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.layoutManager =
                LinearLayoutManager(CommonUtil.getPlayerContext(), LinearLayoutManager.VERTICAL, false)

            CaptionDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.setHasFixedSize(true)
            // Expands the sheet fully whenever it appears, instead of leaving it at its peek
            // height.
            CaptionDialog?.setOnShowListener {
                val layout = CaptionDialog?.findViewById<FrameLayout>(com.renmetix.settv.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(layout!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        fun willResumeContent(){

        }

        fun bufferingCompleted() { loadingPrgBar.visibility = View.GONE }

        // Errors without an error_code property are only logged. The code must be a String, or the
        // cast throws.
        fun error(event: Event){
            Logger.v(TAG, "EventType.ERROR")
            Logger.i(TAG, "event.properties=" + event.properties)
            if (event.properties.containsKey("error_code")) {
                val errorCode = event.properties["error_code"] as String
                processPlayerError(errorCode)
            }
        }

        fun bufferingStarted() { loadingPrgBar.visibility = View.VISIBLE }

        // Starts playback as soon as the video is set, unless an ad manager exists and reports an
        // ad in progress. In that case the spinner is hidden and playback is left to the ad flow.
        fun didSetVideo(event: Event){
            if (CommonUtil.getPlayerContext().mAdManager == null || CommonUtil.getPlayerContext().mAdManager?.isADProgress == false) {
                eventEmitter?.emit(EventType.PLAY)
                loadingPrgBar.visibility = View.VISIBLE
            } else {
                loadingPrgBar.visibility = View.GONE
            }
            Logger.i(TAG, " (Video)event.properties.get(\"video\") = " + event.properties["video"] as Video?)
            Logger.i(TAG, " (Video)event.properties.get(\"source\") = " + event.properties["source"] as Source?)
        }

        // Registers the EPG cue points against the new source. The source property is cast as
        // non-null, so an event without one throws.
        fun didSetSource(event: Event){
            updateCuePointsList(epgCuepointItem, event.properties["source"] as Source)
            loadingPrgBar.visibility = View.VISIBLE
        }

        // Tokens from the last maxPosition and minPosition registrations. didPlay removes them
        // before registering again, so each type keeps a single registration.
        private var maxPositionToken: Int? = null
        private var minPositionToken: Int? = null

        // Records the current source URL and clears the spinner. For live streams it also jumps to
        // the live edge on every play, including a resume after a pause.
        fun didPlay(){
            if(exoPlayerVideoDisplayComponent.currentSource != null && exoPlayerVideoDisplayComponent.currentSource!!.url != null)
                videoUrl = exoPlayerVideoDisplayComponent.currentSource!!.url
            if (loadingPrgBar.visibility == View.VISIBLE) {
                loadingPrgBar.visibility = View.GONE
            }
            if(exoPlayerVideoDisplayComponent.isLive) {
                CommonUtil.getPlayerContext().baseVideoView.seekToLive()
                maxPositionToken?.let { eventEmitter?.off("maxPosition", it) }
                minPositionToken?.let { eventEmitter?.off("minPosition", it) }
                maxPositionToken = eventEmitter?.on("maxPosition", this)
                minPositionToken = eventEmitter?.on("minPosition", this)
            }
            imgbtn_play.setImageResource(R.drawable.ic_player_pause)
            // The pause banner is removed whenever playback resumes.
            playState = ViewState.STATE_PLAY
            mDfpAdViewLayout.visibility = View.GONE
        }

        // Saves where the overlay timing continues after a resume. If realTime already reaches the
        // playhead in seconds, the accumulated realTime is kept; otherwise the playhead itself is
        // used. Example: realTime 150 with a playhead of 30000 ms keeps leaveTime at 150.
        fun didPause(event: Event){
            if(mOverlayManager != null){
                val playheadPosition : Int = event.getIntegerProperty(Event.PLAYHEAD_POSITION)
                if(realTime >= (playheadPosition / 1000)) {
                    Logger.i(TAG, " 時間又不對了 所以拿這個來塞")
                    leaveTime = realTime
                }else{
                    leaveTime = event.getIntegerProperty(Event.PLAYHEAD_POSITION)/1000
                }
            }
            imgbtn_play.setImageResource(R.drawable.ic_player_play)
            playState = ViewState.STATE_PAUSE
        }

        fun selectSource(){
            Logger.v(TAG, "EventType.SELECT_SOURCE")
        }

        // Sends the finish analytics event, then stops there in picture-in-picture mode. Otherwise
        // it advances the view's playlist index when another item follows, requests an end ad when
        // the video had cue points, and auto-plays the next episode for non-channel content.
        fun completed(){
            Logger.i(TAG,"EventType.COMPLETED ")
            Logger.i(TAG,"nextId ${nextId}")
            Logger.i(TAG,"isChannel = $isChannel")
            sendMatomoEvent("finish",currentDuration/1000, totalDuration/1000, "")
            loadingPrgBar.visibility = View.GONE

            if(CommonUtil.getPlayerContext().isInPictureInPictureMode)
                return

            if(CommonUtil.getPlayerContext().baseVideoView.currentIndex < CommonUtil.getPlayerContext().baseVideoView.list.size -1)
                CommonUtil.getPlayerContext().baseVideoView.currentIndex = CommonUtil.getPlayerContext().baseVideoView.currentIndex + 1

            if(mCuepointSize > 0) {
                Logger.i(TAG," 廣告 end")
                CommonUtil.getPlayerContext().checkLoadingAD(mCurrentChannelEpgItem?.isAdless, 100, isMovie,"end")
            }

            if(nextId != -1 && 0 != nextId && !isChannel){
                val value = PlayerActivityKt.autoPlayCount
                // Auto-play limit: with the counter at 0 or 1, the next episode starts and the
                // counter rises. At 2 the still-watching prompt appears instead and the counter
                // returns to 0, so every third consecutive completion asks the viewer.
                if (value >= 2){
                    stillWatchingViewBG.visibility = View.VISIBLE
                    PlayerActivityKt.autoPlayCount = 0
                    CommonUtil.getPlayerContext().setShowStopAutoPlayView(true)
                }else {
                    PlayerActivityKt.autoPlayCount = value + 1
                    goToNext()
                }
            }
        }

        fun selectAudioTrack(){
            Logger.i(TAG,"EventType.SELECT_AUDIO_TRACK")
        }

        // Registered with once, so the audio button is revealed the first time tracks are
        // reported.
        fun audioTracks(){
            Logger.i(TAG,"EventType.AUDIO_TRACKS")
            mAudio.visibility = View.VISIBLE
        }

        fun audioTracksDialogOk(){
            Logger.i(TAG,"EventType.AUDIO_TRACKS_DIALOG_OK")
        }

        fun audioTracksDialogSettings(){
            Logger.i(TAG,"EventType.AUDIO_TRACKS_DIALOG_SETTINGS")
        }

        fun didSelectSource(){
            Logger.v(TAG, "EventType.DID_SELECT_SOURCE")
        }


    }

    /**
     * Channels and live streams keep only the fullscreen button and the controller bar, with the
     * timeline, play and next controls hidden. On-demand videos show them all, with the
     * watch-later button depending on login. setVideoId calls this again once isLive is known.
     */
    fun initMediaController() {
        if(isChannel || isLive) {
            mWatchLater.visibility = View.GONE
            seek_bar_time.visibility = View.GONE
            current_time_text.visibility = View.GONE
            duration_text.visibility = View.GONE
            splash.visibility = View.GONE
            imgbtn_play.visibility = View.GONE
            imgbtn_playNext.visibility = View.GONE
            imgbtn_fullscreen.visibility = View.VISIBLE
            seekBarLayout.visibility = View.VISIBLE
        }else{
            watchLaterVisibility()
            seek_bar_time.visibility = View.VISIBLE
            current_time_text.visibility = View.VISIBLE
            duration_text.visibility = View.VISIBLE
            splash.visibility = View.VISIBLE
            imgbtn_play.visibility = View.VISIBLE
            imgbtn_playNext.visibility = View.VISIBLE
            imgbtn_fullscreen.visibility = View.VISIBLE
            seekBarLayout.visibility = View.VISIBLE

        }
        // PiP only for buyers on Android N and above
        if (!isBuyer || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgbtn_pip.visibility = View.GONE
        } else {
            imgbtn_pip.visibility = View.VISIBLE
        }
    }

    /**
     * Tells the activity first, then stores the state and swaps the icon between done and add.
     */
    fun setWatchLater(state : Boolean){
        CommonUtil.getPlayerContext().showWatchLateBtn(state)
        watchLaterState = state
        if(watchLaterState){
            mWatchLater.setImageResource(R.drawable.ic_player_done)
        }else{
            mWatchLater.setImageResource(R.drawable.ic_player_add)
        }
    }

    /**
     * A valid id shows the next button. -1 or 0 stores -1 and dims and disables the button instead
     * of hiding it.
     */
    fun setNext(id: Int) {
        if(id != -1 && 0 != id) {
            nextId = id
            imgbtn_playNext.visibility = View.VISIBLE
        }else{
            nextId = -1
            imgbtn_playNext.isEnabled = false
            imgbtn_playNext.alpha = 0.5f
        }
    }

    /**
     * Both arguments must be non-null despite their types, because they are unwrapped with !!. For
     * channels the title becomes videoName, which onVideo then keeps instead of the catalog name.
     */
    fun setVideoData(videoTitle: String?, videoSubtitle: String?) {
        this.videoTitle = videoTitle!!
        this.videoSubtitle = videoSubtitle!!
        if(isChannel) {
            videoName = videoTitle
        }
    }

    /**
     * Applies a loaded video to the controls. It sets the duration label and seek-bar range, seeks
     * to a resume or EPG position, and decides whether the seek bar, watch-later button and logo
     * are visible from the live flags and the programtype custom field.
     */
    fun videoSetting(video: Video?) {
        if(video == null)
            return
        totalDuration = 0
        totalDuration = video.duration //set the general duration

        duration_text.text = StringUtil.stringForTime(totalDuration.toLong())
        seek_bar_time.max = totalDuration

        // A saved position is applied only when more than 20 seconds remain. The remaining time is
        // formatted, and its first two colon-separated fields are read as minutes and seconds.
        // Example: a text of 2:05 gives 2*60+5 = 125 seconds, so the seek happens, while 0:15
        // gives 15 and playback starts from the beginning.
        if(lastPlayedTime != -1 ) {
            val remainingTime = StringUtil.stringForTime((totalDuration - lastPlayedTime).toLong())
            val remainingTimeArr = remainingTime.split(":")
            val remainingSecond = (Integer.parseInt(remainingTimeArr[0]) * 60) + Integer.parseInt(remainingTimeArr[1]) // split minute that want to transfer to sec
            if(remainingSecond > 20)
                CommonUtil.getPlayerContext().baseVideoView.seekTo(lastPlayedTime)
        }
        // Runs after the resume seek, so an EPG offset wins when both are set.
        if(epgPlaySec != -1 )
            CommonUtil.getPlayerContext().baseVideoView.seekTo(epgPlaySec * 1000)

        //Check the Live
        if(video.properties != null && video.properties[Video.Fields.CUSTOM_FIELDS] != null){
            // A programtype custom field overrides isChannel and isLive. Only when that field is
            // absent, or there are no custom fields at all, do those flags decide.
            val obj = video.properties[Video.Fields.CUSTOM_FIELDS] as HashMap<String, *>
            if(obj.containsKey("programtype")) {
                if (obj["programtype"] == "Live") {
                    seek_bar_time.visibility = View.GONE
                    Logger.i(TAG, "MemberManager.getInstance().isLogin 2= ${MemberManager.getInstance().isLogin}")
                    mWatchLater.visibility = View.GONE
                    logo.visibility = View.GONE
                } else {
                    logo.visibility = View.VISIBLE
                    watchLaterVisibility()
                }
            }else{
                if(isChannel || isLive) {
                    seek_bar_time.visibility = View.GONE
                    mWatchLater.visibility = View.GONE
                    logo.visibility = View.GONE
                }else{
                    logo.visibility = View.VISIBLE
                }
            }
        } else {
            if(isChannel || isLive) {
                seek_bar_time.visibility = View.GONE
                mWatchLater.visibility = View.GONE
                logo.visibility = View.GONE
            }else{
                logo.visibility = View.VISIBLE
            }
        }
    }

    fun watchLaterVisibility(){
        if(MemberManager.getInstance().isLogin){
            mWatchLater.visibility = View.VISIBLE
        }else{
            mWatchLater.visibility = View.GONE
        }
    }

    /**
     * Resets the cue-point guard, registers the listeners, sets control visibility and applies the
     * layout for the orientation chosen in initPlayer. It then starts the auto-hide timer with the
     * default delay.
     */
    fun startInitPlayer() {
        isAlreadyAddCuePoint = false
        val baseVideoView = CommonUtil.getPlayerContext().baseVideoView
        // A drag listener that returns false declines every drag on the video view.
        baseVideoView?.setOnDragListener { v, event -> false }
        initEventListener()
        initMediaController()
        when (viewRotation) {
            ViewState.STATE_ENTER_FULLSCREEN -> processFullScreenLayout()
            ViewState.STATE_EXIT_FULLSCREEN -> processNonFullScreenLayout()
            else -> {}
        }

        startLockHandler(false)
    }

    /**
     * Stores the VR URL used by the 360 button and the live flag. The button is shown only when a
     * 360 version exists.
     */
    fun set360Video( have_360: Boolean, url: String,  isLive: Boolean){
        vr360Url = url
        this.isLive = isLive
        imgbtn_360.visibility = if(have_360) View.VISIBLE else View.GONE
    }

    /**
     * Sets the video to play and loads it from the Brightcove catalog.
     */
    @SuppressLint("CheckResult")
    fun setVideoId(episodesId: String?, epgItemData: EpgItem?, id: String, lastPlayedTime: Int, epgCuepointItem: LinkedList<EpgCuepointItem>?,  videoType: String, cuepointSize: Int = -1, isBuyer: Boolean = false, maxResolution: Int = -1, isMovie:Boolean = false, isLive: Boolean = false, isDeepLink: Boolean = false, isNeedToPlayAD: Boolean = true) {
        // Stores all playback options, checks DRM support and the media account, and then either
        // reapplies the video already loaded or fetches the video by ID from the catalog with the
        // matching policy. It requires epgItemData to be non-null and initPlayer to have run,
        // because the catalog is built from the event emitter.
        Logger.i(TAG,"===== VideoId ===== id: $id")
        Logger.i(TAG,"isBuyer: $isBuyer")
        Logger.i(TAG,"maxResolution: $maxResolution")
        Logger.i(TAG,"isLive: $isLive")
        Logger.i(TAG,"episodesId: $episodesId")

        if(!episodesId.isNullOrEmpty())
            this.episodeId = episodesId!!
        this.isDeepLink = isDeepLink
        mCurrentChannelEpgItem = epgItemData
        mCuepointSize = cuepointSize
        mMaxResolution = maxResolution
        this.isBuyer = isBuyer
        this.isNeedToPlayAD = isNeedToPlayAD
        this.videoType = videoType
        this.epgCuepointItem = epgCuepointItem
        this.lastPlayedTime = lastPlayedTime
        this.isMovie = isMovie
        this.isLive = isLive

        this.playedId = id
        initMediaController()
        // Unsupported DRM stops here with the DRM error image, before any catalog request is made.
        if(!canPlayDRM(this.mCurrentChannelEpgItem!!.hasDRM)){
            processPlayerError("DRM_ERROR")
            return
        }
        // Only the two accounts configured in resources are accepted, each paired with its own
        // policy string. An empty or unknown account shows a toast and loads nothing.
        val account = epgItemData!!.media_account?:""
        var policy = ""
        if(account == "") {
            Toast.makeText(CommonUtil.getPlayerContext(),  CommonUtil.getPlayerContext().getString(R.string.player_error), Toast.LENGTH_LONG).show()
            return
        }
        if(account == CommonUtil.getPlayerContext().resources.getString(R.string.media_account)) {
            policy = CommonUtil.getPlayerContext().resources.getString(R.string.media_policy)
        }else if(account == CommonUtil.getPlayerContext().resources.getString(R.string.media_account_second)){
            policy = CommonUtil.getPlayerContext().resources.getString(R.string.media_policy_second)
        }else{
            Toast.makeText(CommonUtil.getPlayerContext(),  CommonUtil.getPlayerContext().getString(R.string.player_error), Toast.LENGTH_LONG).show()
            return
        }

        // With a video already loaded, the catalog is skipped and the settings are reapplied
        // through a post to the current thread's looper.
        if(baseVideo != null ) {
            Handler().post { videoSetting(baseVideo) }
        }else {

            edgeCatalog = Catalog.Builder(eventEmitter!!, account)
                .setPolicy(policy)
                .build()
            // 依 ID 取得影片
            edgeCatalog?.findVideoByID(id, object : VideoListener() {
                // Attaches request headers to the video's properties and keeps the channel name
                // when a channel is playing. It adds the video to the view's list before
                // scheduling videoSetting and parsing the qualities.
                override fun onVideo(video: Video) {
                    val properties: MutableMap<String?, Any?> = ConcurrentHashMap()
                    properties["Referer"] = "https://app.player.example"
                    properties["Origin"] = "https://app.player.example"
                    video.properties["headers"] = properties

                    //Update bottom video name
                    videoName = if(isChannel) videoName  else  video.getStringProperty("name")

                    baseVideo = video
                    baseVideoView?.add(baseVideo)

                    // A live channel without cue points requests its ad at position 0 straight
                    // away. Videos with cue points request one marked end from the completion
                    // handler instead.
                    if(videoType == "channel" && isLive && mCuepointSize <= 0){
                        Logger.i(TAG," 廣告 channel")
                        CommonUtil.getPlayerContext().checkLoadingAD(mCurrentChannelEpgItem?.isAdless, 0, isMovie,null)
                    }

                    if(isBuyer && CommonUtil.getPlayerContext() != null) {
                        CommonUtil.getPlayerContext().processPlayerStatus()
                    }


                    // Posted rather than called directly, so videoSetting runs after this callback
                    // returns.
                    Handler().post { videoSetting(baseVideo) }
                    parserVideo()

                    Logger.i(TAG,"===== mCaptionController =====$mCaptionController")
                    // Created only for the first loaded video and reused afterwards.
                    if(mCaptionController == null) {
                        mCaptionController = BrihtcoveClosedCaptionController(
                            baseVideoView,
                            CommonUtil.getPlayerContext()
                        )
                    }
                }
                // The catalog's error text is passed on as the error code. Unless it equals one of
                // the known codes, processPlayerError shows the general image.
                override fun onError(error: String) {
                    Logger.e(TAG,"===== onError =====" + error)
                    if (CommonUtil.getPlayerContext() != null) processPlayerError(error)
                }
            })
        }
    }

    /**
     * Picks an HLS master playlist URL, downloads and parses it, and turns the variant heights
     * into quality titles from the config resolution ranges. The result lands in m3u8PlaylistData
     * and mHeightHashMap, and processQualityList then builds the adapter. A download failure
     * leaves the quality button hidden.
     */
    fun parserVideo() {
        Logger.v(TAG,"=== parserVideo ===")
        val videoSources = baseVideo!!.sourceCollections
        var m3u8Url: String? = null

        videoSources.forEach {
            if(it.key == DeliveryType.HLS) {
                it.value.sources.run {
                    // Prefers a source that declares HLS version 5, then version 4, then the first
                    // source of the set. Example: sources with versions 3 and 4 yield the version
                    // 4 URL.
                    var url = getM3U8UrlFromProperties(this, 5)
                    if (url.isNullOrEmpty()) {
                        url = getM3U8UrlFromProperties(this, 4)
                        if (url.isNullOrEmpty()) {
                            url = this.first().url
                        }
                    }
                    m3u8Url = url
                }
            }
        }

        if(m3u8Url != null) {
            Logger.i(TAG,"m3u8Url: $m3u8Url")
            APIManager.downloadM3U8File(m3u8Url!!, object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        // A successful but empty response disables the quality list, as any parse
                        // exception does. processQualityList still runs afterwards in both cases.
                        if (response.isSuccessful && response.body() != null) {
                            val inputStream = response.body()!!.byteStream()
                            val parser = PlaylistParser(inputStream, Format.EXT_M3U, Encoding.UTF_8)
                            val playlist = parser.parse()
                            val masterPlaylist = playlist.masterPlaylist

                            val mHeightList = mutableListOf<Int>()
                            for (i in 0 until masterPlaylist.playlists!!.size) {
                                // Variants with no resolution attribute are skipped.
                                val height = masterPlaylist.playlists!![i].streamInfo.resolution?.height ?: continue
                                mHeightList.add(height)
                            }

                            // Sorting in descending order lets higher heights claim a title first.
                            // Example: with heights 1080, 720 and 700 and one config range from
                            // 600 to 800 titled 720, the title goes to 720 and 700 stays unmapped.
                            mHeightList.sort()
                            mHeightList.reverse()
                            Logger.i(TAG,"mHeightList: $mHeightList")

                            mHeightList.forEach {
                                val mHeight = it
                                Logger.w(TAG,"mHeight: $mHeight")
                                CommonUtil.getConfigSettingInfo().resolutions!!.forEachIndexed { index, resolutionsInfo ->
                                    val min = resolutionsInfo.min
                                    val max = resolutionsInfo.max
                                    val title = resolutionsInfo.title
                                    Logger.d(TAG,"min: $min")
                                    Logger.d(TAG,"max: $max")
                                    Logger.d(TAG,"title: $title")
                                    // A title already in the map, even one from an earlier parse,
                                    // is not given to another height.
                                    if (min <= mHeight && mHeight <= max && !mHeightHashMap.values.contains(title))
                                        mHeightHashMap[mHeight] = title!!
                                }
                            }

                            Logger.w(TAG,"mHeightHashMap: $mHeightHashMap")

                            // Every variant whose height received a title is kept, so several
                            // bitrates of one height can all appear.
                            for (i in 0 until masterPlaylist.playlists!!.size) {
                                if (mHeightHashMap.keys.contains(masterPlaylist.playlists[i].streamInfo.resolution?.height)) {
                                    m3u8MutableListData!!.add(masterPlaylist.playlists[i])
                                }
                            }
                            m3u8PlaylistData = m3u8MutableListData!!.toList()
                            Logger.w(TAG,"m3u8PlaylistData: $m3u8PlaylistData")

                            // Only logged-in members get the quality list; for guests the flag
                            // keeps its earlier value.
                            if(MemberManager.getInstance().isLogin) {
                                needToShowQualityList = true
                            }
                        }else {
                            needToShowQualityList = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        needToShowQualityList = false
                    }
                    processQualityList()
                }

                // On a network failure the adapter is not rebuilt.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    needToShowQualityList = false
                }
            })
        }else {
            needToShowQualityList = false
        }
    }
    /**
     * Returns the URL of the first source whose ext_x_version property equals filter, or null when
     * none does. The property is parsed with toInt, so a non-numeric value throws
     * NumberFormatException.
     */
    fun getM3U8UrlFromProperties(set: Set<Source>, filter: Int): String? {
        for (src in set) {
            val mHLSUrl = src.url
            for ((key, value) in src.properties) {
                if (key == "ext_x_version" && value.toString().toInt() == filter) {
                    return mHLSUrl
                }
            }
        }
        return null
    }

    /**
     * Views are bound as soon as the object exists, so every later method can use them.
     */
    init {
        getView()
    }

    /**
     * Every change, including playback progress, updates currentDuration and userSeekbar. Only
     * user drags check the preview limits, update the time label and work out the seek direction.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        currentDuration = progress
        userSeekbar = fromUser

        if(fromUser) {
            currentProgress = progress
            // The preview limits in the config are in seconds, while progress is in milliseconds.
            // Example: a movie preview of 300 ends the preview once the drag reaches 300000.
            if (isMovie && CommonUtil.getConfigSettingInfo() != null && !CommonUtil.getPlayerContext().isPreviewOver
            ) {
                val preview_time = CommonUtil.getConfigSettingInfo().preview_time!!
                val movie = preview_time.movie!!
                if (currentProgress >= movie  * 1000) {
                    Logger.v(TAG,"===== movie preview over =====")
                    CommonUtil.getPlayerContext().onPreviewOver()
                }
            }

            // Episodes use their own limit, and only when the EPG item says it has preview time.
            // Channels are never checked.
            if(!isMovie && !isChannel && CommonUtil.getConfigSettingInfo() != null && !CommonUtil.getPlayerContext().isPreviewOver ) {
                if(mCurrentChannelEpgItem!!.hasPreviewTime) {
                    val preview_time = CommonUtil.getConfigSettingInfo().preview_time!!
                    val episode = preview_time.episode!!
                    if ( currentProgress >= episode  * 1000) {
                        CommonUtil.getPlayerContext().onPreviewOver()
                    }
                }
            }

            this.current_time_text.text = StringUtil.stringForTime(progress.toLong())

            // The direction comes from comparing the drag target with the player's current
            // position, so cuePoint knows which crossed point to report.
            progressDirection = if (bcPlayer != null) {
                when {
                    currentProgress > (bcPlayer?.currentPosition?:0) -> Direction.FORWARD
                    currentProgress < (bcPlayer?.currentPosition?:0) -> Direction.REWIND
                    else -> Direction.NORMAL
                }
            } else {
                Direction.NORMAL
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * The seek is applied only on release, to the last dragged value, after the seek analytics
     * event. The auto-hide timer then restarts.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        sendMatomoEvent("seek",currentDuration/1000, totalDuration/1000, "")
        CommonUtil.getPlayerContext().baseVideoView.seekTo(currentProgress)
        startLockHandler(false)
    }


    //==================================== Click Listener ============================================//

    override fun onClick(v: View?) {
        // Dispatches by comparing v with each bound control; a view not listed here is ignored.
        if(v == mWatchLater){
            CommonUtil.getPlayerContext().onWatchLater(watchLaterState)
        }else if(v == imgbtn_fullscreen) { /** Full Screen Button */
            Logger.d(TAG, "imgbtn_fullscreen")
            // Toggles between the layouts according to the stored viewRotation; other states do
            // nothing.
            when(viewRotation) {
                ViewState.STATE_ENTER_FULLSCREEN ->{
                    Logger.d(TAG, "目前狀態為全屏")
                    Logger.d(TAG, "切回直立")
                    exitFullScreen()
                }
                ViewState.STATE_EXIT_FULLSCREEN -> {
                    Logger.d(TAG, "目前狀態為直立")
                    Logger.d(TAG, "進入橫式全屏")
                    gointoFullScreen()
                }
                else ->{
                }
            }
        }else if(v == imgbtn_shared) {
            CommonUtil.getPlayerContext().OnShared(videoTitle)
        }else if(v == imgbtn_play) {  /** Play button click action and handle object state **/
            Logger.i(TAG," 播放 ")
            playClick();
        } else if(v == imgbtn_playNext) {
            goToNext()
        }else if(v == imgbtn_exit_player) {   /** Exit button for some player specify **/
            // Opens the banner ad screen before closing the player, unless ads are off or the
            // player was opened through a deep link.
            if (isNeedToPlayAD && !isDeepLink) {
                val intent = Intent(CommonUtil.getPlayerContext(), BannerAdActivity::class.java)
                CommonUtil.getPlayerContext().startActivity(intent)
            }
            CommonUtil.getPlayerContext().finish()
        }else if(v == imgbtn_360) { /** VR 360 button for entering the 360 player **/
            // Pauses playback before opening the 360 player with the stored URL.
            eventEmitter?.emit(EventType.PAUSE)
            IntentUtils.to360PlayerActivity(CommonUtil.getPlayerContext(), vr360Url, videoTitle, isLive)
        }else if(v == imgbtn_lock) {

            // Locking hides the controller, shows the logo and disables gestures; unlocking does
            // the reverse. Either way the auto-hide timer restarts with the default delay.
            if (CommonUtil.getPlayerContext().isLockScreen) {
                imgbtn_lock.setImageResource(R.drawable.unlock_icon)
                    CommonUtil.getPlayerContext().setLockScreen(false)
                    CommonUtil.getPlayerContext().findViewById<CustomPlayerGestureView>(R.id.gesture_view).disable(false)
                view_media_controller.visibility = View.VISIBLE
                    logo.visibility = View.GONE
            }else {
                imgbtn_lock.setImageResource(R.drawable.lock_icon)
                    CommonUtil.getPlayerContext().setLockScreen(true)
                    CommonUtil.getPlayerContext().findViewById<CustomPlayerGestureView>(R.id.gesture_view).disable(true)
                view_media_controller.visibility = View.GONE
                    logo.visibility = View.VISIBLE
            }
            startLockHandler(false)
        }else if(v == vQuality){
            // The quality sheet is rebuilt on every click with the current adapter. The timer
            // hides the controls immediately before the sheet opens.
            QualityDialog = BottomSheetDialog(CommonUtil.getPlayerContext())
            QualityDialog?.setContentView(R.layout.bottom_view)
            QualityDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.layoutManager = LinearLayoutManager(CommonUtil.getPlayerContext(), LinearLayoutManager.VERTICAL, false)
            QualityDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.setHasFixedSize(true)
            QualityDialog?.setOnShowListener {
                val layout = QualityDialog?.findViewById<FrameLayout>(com.renmetix.settv.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(layout!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            QualityDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.adapter = mQualityListAdapter
            QualityDialog?.findViewById<TextView>(R.id.mTitle)?.text = "畫質調整"
            QualityDialog?.findViewById<ImageView>(R.id.mCloseDialog)?.setOnClickListener { closeQualityDialog() }

            startLockHandler(true)
            QualityDialog?.show()
        }else if(v == mCaption) {
            Logger.i(TAG," = mCaption = ")
            // The caption sheet is built in captionsLanguages. Before that event CaptionDialog is
            // null, and this branch shows nothing.
            mCaptionController?.run {
                mCaptionController?.showCaptionsDialog(CaptionDialog?.findViewById(R.id.mChooseItem))
            }
            CaptionDialog?.findViewById<TextView>(R.id.mTitle)?.text = "字幕"
            CaptionDialog?.findViewById<ImageView>(R.id.mCloseDialog)?.setOnClickListener { closeCaptionDialog() }
            CaptionDialog?.show()
        }else if(v == mAudio) {
            Logger.i(TAG," = mAudio = ")
            // The audio sheet is rebuilt on each click. The adapter set last, a new AudioAdapter,
            // is the one the list shows.
            AudioDialog = BottomSheetDialog(CommonUtil.getPlayerContext())
            AudioDialog?.setContentView(R.layout.bottom_view)
            AudioDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.layoutManager = LinearLayoutManager(CommonUtil.getPlayerContext(), LinearLayoutManager.VERTICAL, false)
            AudioDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.setHasFixedSize(true)
            AudioDialog?.setOnShowListener {
                val layout = AudioDialog?.findViewById<FrameLayout>(com.renmetix.settv.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(layout!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            AudioDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.adapter = mQualityListAdapter
            AudioDialog?.findViewById<TextView>(R.id.mTitle)?.text = "偏好語言"
            AudioDialog?.findViewById<ImageView>(R.id.mCloseDialog)?.setOnClickListener { closeAudioDialog() }

            startLockHandler(true)
            mAudioAdapter = AudioAdapter(CommonUtil.getPlayerContext())
            AudioDialog?.findViewById<RecyclerView>(R.id.mChooseItem)?.adapter = mAudioAdapter
            AudioDialog?.show()

        }else if(v == keep_watch_btn) {
            // Choosing to continue on the still-watching prompt plays the next episode.
            goToNext()
        }else if(v == not_keep_watch_btn) {
            // Declining only closes the prompt and tells the activity it is gone.
            stillWatchingViewBG.visibility = View.GONE
            CommonUtil.getPlayerContext().setShowStopAutoPlayView(false)
        }else if(v == stillWatchingViewBG) {
            //這裡不要消失,不給他消失
        } else if(v == imgbtn_pip) {
            // Picture-in-picture needs Android 7.0 (API 24); older versions ignore the click.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { return }
            CommonUtil.getPlayerContext().goIntoPIP()
        }
    }

    /**
     * Toggles the controller on each finger lift while the screen is unlocked. When locked, it
     * only restarts the auto-hide timer. Returning false leaves the event unconsumed, so other
     * touch handling on the view still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        Logger.v(TAG,"=== onTouch ===")
        if (event?.action == MotionEvent.ACTION_UP) {
            Logger.w(TAG,"ACTION_UP")
            if(!CommonUtil.getPlayerContext().isLockScreen) {
                when(mediaControllerState) { // Toggle media controller state
                    ViewState.STATE_SHOW_MEDIA_CONTROLLER -> hideMediaController()
                    ViewState.STATE_HIDE_MEDIA_CONTROLLER -> showMediaController()
                    else -> {}
                }
            } else {
                startLockHandler(false)
            }
        }
        return false
    }

    /**
     * Preview mode drives the hint banner here, and in the show and hide paths, which swap it with
     * the controller.
     */
    fun setIsPreviewMode(isPreviewMode: Boolean) {
        this.isPreviewMode = isPreviewMode
        if (isPreviewMode) {
            vPreviewHintGroup.visibility = View.VISIBLE
        } else {
            vPreviewHintGroup.visibility = View.GONE
        }
    }

    /**
     * Turns preview mode on and updates only the parts passed as non-null.
     */
    fun setPreviewHint(text: String?, buttonText: String?, listener: View.OnClickListener?) {
        setIsPreviewMode(true)

        if (text != null) {
            vPreviewHint.text = text
        }
        if (buttonText != null) {
            vPreviewActionButton.text = buttonText
        }

        // Posted so that lineCount is read after layout. A wrapped button gets new params that
        // place it below the hint, replacing any earlier layout rules.
        vPreviewActionButton.post(Runnable {
            // Move the button below the hint when it wraps
            if (vPreviewActionButton.lineCount > 1) {
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.addRule(RelativeLayout.BELOW, vPreviewHint.id)
                vPreviewActionButton.layoutParams = params
            }
        })

        if (listener != null) {
            vPreviewActionButton.setOnClickListener(listener)
        }
    }


    /**
     * Opens the player for nextId; a missing id does nothing.
     */
    private fun goToNext(){
        if(nextId != -1 && 0 != nextId){
            IntentUtils.toPlayerActivity(CommonUtil.getPlayerContext(), nextId, false, null, -1, null, isDeepLink)
        }
    }

    /**
     * From pause it emits PLAY, logs analytics and removes the banner. From any other state it
     * loads the banner once if ads are on, shows it only in fullscreen, then emits PAUSE and logs.
     * playState itself changes only when the player reports didPlay or didPause.
     */
    fun playClick() {
        if (playState == ViewState.STATE_PAUSE) {
            eventEmitter?.emit(EventType.PLAY)
            sendMatomoEvent("play", currentDuration / 1000, totalDuration / 1000, "")
            mDfpAdViewLayout.visibility = View.GONE
        } else {
            Logger.i(TAG, "暫停影片: $isNeedToPlayAD")
            if (isNeedToPlayAD) {
                if (!isLoadAd) {
                    vPublisherAdView.loadAd(adRequest)
                    isLoadAd = true
                }
            } else {
                Logger.i(TAG, "有購買不播DFP廣告")
            }
            when (viewRotation) {
                ViewState.STATE_ENTER_FULLSCREEN -> {
                    Logger.i(TAG, "目前狀態為全屏 顯示廣告")
                    if (isNeedToPlayAD) {
                        mDfpAdViewLayout.visibility = View.VISIBLE
                    } else {
                        mDfpAdViewLayout.visibility = View.GONE
                    }
                }
                ViewState.STATE_EXIT_FULLSCREEN -> {
                    Logger.i(TAG, "目前狀態為直立 不顯示廣告")
                    mDfpAdViewLayout.visibility = View.GONE
                }
                else -> {}
            }
            eventEmitter?.emit(EventType.PAUSE)
            sendMatomoEvent("pause", currentDuration / 1000, totalDuration / 1000, "")
        }
    }

    /**
     * Hides the controller, shows the logo for on-demand content and the preview hint if preview
     * mode is on, then schedules lockRunnable with no delay. When that runs, the lock icon and the
     * speed view are hidden as well, unless the user is seeking.
     */
    fun hideMediaController() {
        Logger.v(TAG,"===== hideMediaController =====")
        view_media_controller.visibility = View.GONE
        if (!isChannel && !isLive) {
            logo.visibility = View.VISIBLE
        }
        if (isPreviewMode) {
            vPreviewHintGroup.visibility = View.VISIBLE
        }
        imgbtn_lock.visibility = if(viewRotation == ViewState.STATE_ENTER_FULLSCREEN) View.VISIBLE else View.GONE
        mediaControllerState = ViewState.STATE_HIDE_MEDIA_CONTROLLER
        startLockHandler(true)
    }

    /**
     * Shows the controller and arms the auto-hide timer, normally 5000 ms. The button group is
     * revealed only while the speed view is hidden.
     */
    fun showMediaController(immediate: Boolean = false) {
        Logger.i(TAG,"===== showMediaController =====")
        view_media_controller.visibility = View.VISIBLE
        if(speedViewGroup.visibility == View.GONE) {
            CommonUtil.getPlayerContext().findViewById<RelativeLayout>(R.id.vButtonsGroup).visibility = View.VISIBLE
        }
        if (!isChannel && !isLive) {
            logo.visibility = View.GONE
        }
        if (isPreviewMode) {
            vPreviewHintGroup.visibility = View.GONE
        }
        startLockHandler(immediate)
        mediaControllerState = ViewState.STATE_SHOW_MEDIA_CONTROLLER
    }

    /**
     * Auto-hide step run by the lock handler. It is skipped entirely while the last seek-bar
     * change came from the user, and lockHandlerRunning then stays true until the next
     * startLockHandler call.
     */
    var lockRunnable = Runnable {
       if(userSeekbar) return@Runnable
        speedViewGroup.visibility = View.GONE
        imgbtn_lock.visibility = View.GONE
        view_media_controller.visibility = View.GONE
        if (!isChannel && !isLive) {
            logo.visibility = View.VISIBLE
        }
        if (isPreviewMode) {
            vPreviewHintGroup.visibility = View.VISIBLE
        }
        lockHandlerRunning = false
        mediaControllerState = ViewState.STATE_HIDE_MEDIA_CONTROLLER
        // If a progress gesture is in progress, the activity shows the seek bar on its own.
        if(CommonUtil.getPlayerContext().isProgressGestureMoving)
            CommonUtil.getPlayerContext().showOnlySeekBar()
    }

    /**
     * Dialog button listener that closes the player activity, whichever button is pressed.
     */
    internal var mFinishScreen = DialogInterface.OnClickListener { dialog, which ->
        CommonUtil.getPlayerContext().finish()
    }


    /**
     * Cancels a pending hide, shows the lock icon in fullscreen, and posts lockRunnable after
     * customHideTime milliseconds, or at once when immediate is true. Example: a plain call hides
     * the controls 5000 ms later unless another call restarts the count. The new Handler binds to
     * the calling thread's looper.
     */
    fun startLockHandler(immediate: Boolean, customHideTime: Int = 5000) {
        var hideTime = customHideTime
        if (immediate) {
            hideTime = 0
        }

        if (lockHandlerRunning) lockHandler?.removeCallbacks(lockRunnable)
        if (!imgbtn_lock.isShown && viewRotation == ViewState.STATE_ENTER_FULLSCREEN)
            imgbtn_lock.visibility = View.VISIBLE
        lockHandler = Handler()
        lockHandlerRunning = true
        lockHandler?.postDelayed(lockRunnable, hideTime.toLong())
    }

    /**
     * Shows the quality button only in fullscreen and only when the list is enabled. It then
     * builds a new adapter from the parsed variants, the height titles, the buyer flag and the
     * resolution limit.
     */
    fun processQualityList(){
        Logger.i(TAG,"=== processQualityList ===")
        if(needToShowQualityList) {
            if(viewRotation == ViewState.STATE_ENTER_FULLSCREEN)
                vQuality.visibility = View.VISIBLE
        }
        mQualityListAdapter = QualityListAdapter(CommonUtil.getPlayerContext(), m3u8PlaylistData, mQualityItemClickListener, isBuyer, mMaxResolution, mHeightHashMap)
        mQualityListAdapter?.setSelectPosition(m3u8index)
    }


    /**
     * Receives the adapter's callbacks: a user pick, the list the adapter settles on, and errors.
     */
    var mQualityItemClickListener: QualityListAdapter.OnQualityItemClickListener = object : QualityListAdapter.OnQualityItemClickListener {
        // A pick updates the button text, caps the bitrate and moves the selected row.
        override fun onItemClick(position: Int, bitrate: Int, uri: String, quality: String) {
            Logger.i(TAG,"bitrate: $bitrate")
            Logger.i(TAG,"onItemClick: $quality" )
            sendMatomoEvent("畫質選擇", quality = quality)
            vQuality.text = quality
            changeBitrate(bitrate);


            if(mQualityListAdapter != null)
                mQualityListAdapter?.setSelectPosition(position)
        }

        // Chooses the starting quality against defaultResolutionVip from the config. The first
        // entry, in list order, at or below that height wins; if every entry is taller, the last
        // entry is used. Example: heights 1080, 720 and 480 with a default of 720 pick 720; with a
        // default of 360, the scan from the end picks 480.
        override fun initFinish(m3u8ListData_: MutableList<PlaylistData>?) {
            Logger.v(TAG,"=== initFinish ===")
            m3u8ListData = m3u8ListData_
            if (m3u8ListData_.isNullOrEmpty() || m3u8ListData_.size == 0) {
                return
            }

            m3u8ListData_.forEach {
                Logger.i(TAG,"data height: ${it.streamInfo.resolution.height}")
                Logger.i(TAG,"data bitrate: ${it.streamInfo.bandwidth}")
            }
            Logger.i(TAG,"listData[0] height: ${m3u8ListData_[0].streamInfo.resolution.height}")
            Logger.i(TAG,"listData[0] bitrate: ${m3u8ListData_[0].streamInfo.bandwidth}")
            m3u8ListData_.forEach { data ->
                Logger.w(TAG, "當小於等於Default ResolutionVip的時候 取第一個得到的畫質")
                Logger.w(TAG, "Resolutionheight: " + data.streamInfo.resolution.height)
                if (data.streamInfo.resolution.height <= CommonUtil.getConfigSettingInfo().defaultResolutionVip) {
                    val bandwidth = data.streamInfo.bandwidth
                    // getValue throws NoSuchElementException unless parserVideo mapped this
                    // height.
                    vQuality.text = mHeightHashMap.getValue(data.streamInfo.resolution.height) + "p"
                    changeBitrate(bandwidth)
                    return
                }
            }

            m3u8ListData_.asReversed().forEach { data -> //從後往前
                Logger.w(TAG, "當大於Default ResolutionVip的時候 取第一個得到的畫質")
                Logger.w(TAG, "Resolutionheight: " + data.streamInfo.resolution.height)
                if (data.streamInfo.resolution.height > CommonUtil.getConfigSettingInfo().defaultResolutionVip) {
                    val bandwidth = data.streamInfo.bandwidth
                    vQuality.text = mHeightHashMap.getValue(data.streamInfo.resolution.height) + "p"
                    changeBitrate(bandwidth)
                    return
                }
            }
            vQuality.text = mHeightHashMap.getValue(m3u8ListData_[0].streamInfo.resolution.height) +"p"
            changeBitrate(m3u8ListData_[0].streamInfo.bandwidth)
        }

        // Reports nothing by itself; it only sets custom keys on Crashlytics for the next report,
        // and error must be non-null.
        override fun error(error: String?) {
            val crashlytics =  FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("error",error!!)
            crashlytics.setCustomKey("episodeID",episodeId)
            crashlytics.setCustomKey("favor", "maven")
        }
    }
    // 播放列表切換
    fun changeBitrate(bitrate: Int) {
        // Requires m3u8ListData from initFinish. The selected index is that of the last playlist
        // whose bandwidth equals bitrate, and the bitrate is then set as the peak bitrate on the
        // display component.
        Logger.v(TAG,"=== changeBitrate ===")
        m3u8ListData!!.forEach { playlist ->
            if (Integer.valueOf(playlist.streamInfo.bandwidth) == bitrate) m3u8index = m3u8ListData!!.indexOf(playlist)
        }
        (baseVideoView!!.videoDisplay as ExoPlayerVideoDisplayComponent).setPeakBitrate(bitrate)
    }

    /**
     * Applies the fullscreen layout and locks the activity to sensor landscape. When allowed, it
     * adjusts the speed view for non-channel content. It then resizes the player and the overlay
     * ads and closes the caption sheet.
     */
    fun gointoFullScreen() {
        Logger.v(TAG,"===== gointoFullScreen =====")
        processFullScreenLayout()
        vPlayerTitle.visibility = View.VISIBLE
        vPlayerTitle.text = videoName
        mediaControllerState = ViewState.STATE_HIDE_MEDIA_CONTROLLER
        CommonUtil.getPlayerContext().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        CommonUtil.getPlayerContext().mScreenOrientation = Configuration.ORIENTATION_LANDSCAPE
        if(!isChannel && CommonUtil.getPlayerContext().canShowSpeedView){
            CommonUtil.getPlayerContext().setSpeedView(Configuration.ORIENTATION_LANDSCAPE)
            CommonUtil.getPlayerContext().setSpeedViewLayout(Configuration.ORIENTATION_LANDSCAPE)
        }
        CommonUtil.getPlayerContext().setStillWatchingViewSize(false)
        CommonUtil.getPlayerContext().setPlayerSize()
        CommonUtil.getPlayerContext().resetOverlayAD()
        closeCaptionDialog()
    }

    /**
     * The portrait counterpart of gointoFullScreen; it also closes the quality and audio sheets.
     */
    fun exitFullScreen() {
        Logger.v(TAG,"===== exitFullScreen =====")
        processNonFullScreenLayout()
        vPlayerTitle.visibility = View.GONE
        mediaControllerState = ViewState.STATE_HIDE_MEDIA_CONTROLLER
        CommonUtil.getPlayerContext().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        CommonUtil.getPlayerContext().mScreenOrientation = Configuration.ORIENTATION_PORTRAIT
        if(!isChannel && CommonUtil.getPlayerContext().canShowSpeedView){
            CommonUtil.getPlayerContext().setSpeedView(Configuration.ORIENTATION_PORTRAIT)
            CommonUtil.getPlayerContext().setSpeedViewLayout(Configuration.ORIENTATION_PORTRAIT)
        }
        CommonUtil.getPlayerContext().setStillWatchingViewSize(true)
        CommonUtil.getPlayerContext().setPlayerSize()
        CommonUtil.getPlayerContext().resetOverlayAD()
        closeCaptionDialog()
        closeQualityDialog()
        closeAudioDialog()
    }
    /**
     * Sets the fullscreen state and visuals. The pause banner shows only when paused with ads on,
     * the quality button only when the list is enabled, and the exit button is hidden. It ends by
     * showing the controller with the normal hide delay.
     */
    fun processFullScreenLayout(){
        Logger.i(TAG,"===== processFullScreenLayout =====$playState")
        if(playState == ViewState.STATE_PAUSE && isNeedToPlayAD) {
            mDfpAdViewLayout.visibility = View.VISIBLE
        } else {
            mDfpAdViewLayout.visibility = View.GONE
        }
        viewRotation = ViewState.STATE_ENTER_FULLSCREEN
        // If the views are not bound yet, they are bound here and the icon is set again.
        try {
            imgbtn_fullscreen.setImageResource(R.drawable.ic_player_fullscreen_exit)
        }catch (e: UninitializedPropertyAccessException) {
            getView()
            imgbtn_fullscreen.setImageResource(R.drawable.ic_player_fullscreen_exit)
        }
        vPlayerTitle.visibility = View.VISIBLE

        logo.setImageResource(R.drawable.ic_playerlogo_l)

        if(needToShowQualityList) {
            vQuality.visibility = View.VISIBLE
        }
        imgbtn_exit_player.visibility = View.GONE
        mediaControllerState = ViewState.STATE_HIDE_MEDIA_CONTROLLER
        showMediaController()
    }

    /**
     * Portrait layout: no banner, no quality button, a visible exit button and the small logo. It
     * also ends by showing the controller.
     */
    fun processNonFullScreenLayout(){
        mDfpAdViewLayout.visibility = View.GONE
        viewRotation = ViewState.STATE_EXIT_FULLSCREEN
        try {
            imgbtn_fullscreen.setImageResource(R.drawable.ic_player_fullscreen)
        }catch (e: UninitializedPropertyAccessException) {
            getView()
            imgbtn_fullscreen.setImageResource(R.drawable.ic_player_fullscreen)
        }
        vPlayerTitle.visibility = View.GONE
        logo.setImageResource(R.drawable.ic_playerlogo_s)
        vQuality.visibility = View.GONE
        imgbtn_exit_player.visibility = View.VISIBLE
        mediaControllerState = ViewState.STATE_HIDE_MEDIA_CONTROLLER
        showMediaController()
    }

    /**
     * Picks an image for the code: ACCESS_DENIED and DRM_ERROR have their own, and anything else
     * gets the general one. It returns to portrait first, stops orientation tracking and pins
     * portrait, then loads the image into the error view.
     */
    fun processPlayerError(errorCode: String) {
        Logger.v(TAG,"=== processPlayerError ===")
        Logger.w(TAG,"errorCode: $errorCode")
        var errorImg = R.drawable.system_announcement
        if (errorCode == "ACCESS_DENIED")
            errorImg = R.drawable.copyright_error
        else if (errorCode == "DRM_ERROR")
            errorImg = R.drawable.drm_error

        when(viewRotation) {
            ViewState.STATE_ENTER_FULLSCREEN -> {
                Logger.d(TAG, "目前狀態為全屏")
                Logger.d(TAG, "切回直立")
                exitFullScreen()
            }
            else ->{

            }
        }

        // Only the first error finds the listener. It is set to null here, so later errors skip
        // this block.
        if(CommonUtil.getPlayerContext() != null && CommonUtil.getPlayerContext().mOrientationEventListener != null){
            Logger.i(TAG,"阻止轉向")
            CommonUtil.getPlayerContext().mOrientationEventListener!!.disable()
            CommonUtil.getPlayerContext().mOrientationEventListener = null
            CommonUtil.getPlayerContext().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        vErrorImage.visibility = View.VISIBLE

        Glide.with(CommonUtil.getPlayerContext()).load(errorImg).into(vErrorImage)
    }

    /**
     * Takes seconds, seeks in milliseconds and records the direction for cue-point handling.
     * Analytics receives the view's duration in seconds.
     */
    fun seekToPosition(second: Int, direction: Direction) {
        progressDirection = direction
        if(baseVideoView == null)
            baseVideoView =  CommonUtil.getPlayerContext().baseVideoView
        baseVideoView?.seekTo(second * 1000)
        baseVideoView?.run {
            this@SettvBcPlayer.sendMatomoEvent("seek", second, duration / 1000, "")
        }
    }

    /**
     * Ends the cast session only while it is connected; the true argument also asks the receiver
     * to stop casting.
     */
    fun disconnectCast() {
        val mCastSessionTmp = mCastSession
        if (mCastSessionTmp != null && mCastSessionTmp.isConnected) {
            mSessionManager?.endCurrentSession(true)
        }
    }

    // Registers the EPG cue points on the player once
    fun updateCuePointsList(epgCuepointItem: LinkedList<EpgCuepointItem>?, source: Source) {
        Logger.v(TAG,"===== updateCuePointsList =====")
        // Does nothing without EPG items, or after the first registration.
        if(epgCuepointItem == null || isAlreadyAddCuePoint) return

        val properties = baseVideo!!.properties
        Logger.i(TAG,"peoperties: $properties")
        epgCuepointItem.forEach {
            val previewTimeSec: Int = it.time!!
            val cuePointType: String = it.type!!
            // EPG times are in seconds, and cue points need milliseconds. Example: an item at 90
            // becomes a cue point at 90000 that shares the video's properties.
            val cuePoints = hashMapOf(
                Event.CUE_POINT to CuePoint(
                    previewTimeSec * 1000,
                    cuePointType,
                    properties
                )
            ) // must to * 1000
            eventEmitter!!.emit(EventType.SET_CUE_POINT, cuePoints)
            Logger.i(TAG,"previewTimeSec: $previewTimeSec")
            Logger.i(TAG,"cuePointType: $cuePointType")
        }
        isAlreadyAddCuePoint = true
    }

    /**
     * Does nothing when the sheet was never built or is not showing; the next two methods behave
     * the same way.
     */
    fun closeCaptionDialog(){
        if(CaptionDialog != null && CaptionDialog?.isShowing == true) CaptionDialog?.dismiss()
    }

    fun closeQualityDialog(){
        if(QualityDialog != null && QualityDialog?.isShowing == true) QualityDialog?.dismiss()
    }

    fun closeAudioDialog(){
        if(AudioDialog != null && AudioDialog?.isShowing == true) AudioDialog?.dismiss()
    }

    /**
     * Builds the analytics name from either the times or the quality. Example: times 12 and 3600
     * for episode 55 give {12/3600}_55, and quality 720p gives {720p}_55. The times default to -1
     * when a caller passes only a quality.
     */
    fun sendMatomoEvent(action: String, currentTime: Int = -1, totalTime: Int = -1, quality: String) {
        val name: String = if(quality.isEmpty())
            "{${currentTime}/${totalTime}}_${episodeId}"
        else
            "{${quality}}_${episodeId}"

        MatomoFunctions.sendMatomoEvent( CommonUtil.getPlayerContext(), "播放器", action, name, "")
    }
}
