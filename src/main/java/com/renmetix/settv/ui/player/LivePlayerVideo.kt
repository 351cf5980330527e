/*
 * Binds a Brightcove live-stream player to one of three hosts (a news-site fragment, a list view
 * holder or the full-screen activity), wires its custom controls, and drives playback. The
 * constructor looks up the host's views and registers this object as their click listener.
 * initPlayerData then picks a policy for the media account, hooks player events, and either loads
 * the video at once or waits for a countdown whose end callback loads it. setVideo fetches the
 * video from the Catalog, starts it, applies the requested play state and starts the controller
 * auto-hide timer. Event handlers keep the play and mute icons and flags in step, track elapsed
 * seconds in realTime, and pass ID3 overlay metadata to OverlayManager; eventEmitter is only
 * assigned in initPlayerData, so that call must come before setVideo, setVideoPlay or the play
 * toggle.
 */
package com.renmetix.settv.ui.player

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.renmetix.settv.R
import com.renmetix.settv.api.model.EventItem
import com.renmetix.settv.api.model.LiveData
import com.renmetix.settv.api.model.OverlayInfo
import com.renmetix.settv.common.CountDownViewUtil
import com.renmetix.settv.common.ImageController
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.common.Logger
import com.renmetix.settv.ui.LiveFullScreenActivity
import com.renmetix.settv.ui.main.ViewHolder.LiveDataViewHolder
import com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragment

/**
 * T is the host holding the player views; setPlayerView handles only NewsSiteFragment,
 * LiveDataViewHolder and LiveFullScreenActivity, and for any other type every view stays null, so
 * the safe calls below attach no listeners.
 */
class LivePlayerVideo<T>(val vLiveLayout: T, var mActivity: Activity?) : View.OnClickListener {
    val TAG = LivePlayerVideo::class.java.simpleName

    var vBrightcoveLiveView: BrightcoveExoPlayerVideoView? = null
    var vBrightcoveLayout: RelativeLayout? = null
    var vBrightcovePlayerLayout: RelativeLayout? = null
    var vOverlayRootView: RelativeLayout? = null
    var vBrightcoveTextLayout: LinearLayout? = null
    var vBrightcoveLoading: ProgressBar? = null
    var vBrightcoveTitle: TextView? = null
    var vBrightcoveImg: ImageView? = null
    var vBrightcoveMute: ImageView? = null
    var vViewController: View? = null
    var vCountLayout: CustomLiveCountView? = null
    var vFullScreen: ImageView? = null
    /**
     * Created per host in setPlayerView; initPlayerData asks it whether to wait for a countdown
     * before loading the video.
     */
    private var mCountDownViewUtil: CountDownViewUtil<Any>? = null
    var exoPlayerVideoDisplayComponent: ExoPlayerVideoDisplayComponent? = null
    var vBrightcoveShare: ImageView? = null

    var eventEmitter: EventEmitter? = null
    var mLiveData: LiveData? = null
    var isPlay: Boolean = false


    /**
     * mediaControllerState moves between these two values once initController has run; -1 means
     * the controller timer was never set up, and onClick ignores taps on the video layout in that
     * state.
     */
    val STATE_SHOW_MEDIA_CONTROLLER = 1
    val STATE_HIDE_MEDIA_CONTROLLER = 2
    var mediaControllerState = -1
    /**
     * True while a hide runnable is posted on ScreenHandler, so showScreenHandler knows to cancel
     * it before posting a new one.
     */
    var SCREEN_RUNNABLE = false
    /**
     * Playback position in seconds, computed as leaveTime plus playhead/1000 on each PROGRESS
     * event; for example leaveTime 120 and a playhead of 45000 ms give 165.
     */
    var realTime = 0

    init {
        setPlayerView()
    }

    /**
     * Each host exposes its views differently: the fragment through its root view (which must
     * already exist, or the !! throws), the holder through its fields, the activity through
     * findViewById. The full-screen layout has no text layout or title view, so those stay null
     * there.
     */
    private fun setPlayerView() {
        when (vLiveLayout) {
            is NewsSiteFragment -> {
                val fragment: NewsSiteFragment = vLiveLayout
                vBrightcoveLiveView = fragment.view!!.findViewById(R.id.vBrightcoveLiveView)
                vBrightcoveLayout = fragment.view!!.findViewById(R.id.vBrightcoveLayout)
                vBrightcovePlayerLayout = fragment.view!!.findViewById(R.id.brightcove_live_play_layout)
                vOverlayRootView = fragment.view!!.findViewById(R.id.overlay_view)
                vBrightcoveTextLayout = fragment.view!!.findViewById(R.id.mBrightcoveTextLayout)
                vBrightcoveLoading = fragment.view!!.findViewById(R.id.mBrightcoveLoading)
                vBrightcoveTitle = fragment.view!!.findViewById(R.id.brightcove_live_title)
                vBrightcoveImg = fragment.view!!.findViewById(R.id.brightcove_live_play)
                vBrightcoveMute = fragment.view!!.findViewById(R.id.brightcove_mute_btn)
                vViewController = fragment.view!!.findViewById(R.id.view_live_controller)
                vCountLayout = fragment.view!!.findViewById(R.id.mCountLayout)
                vFullScreen = fragment.view!!.findViewById(R.id.fullscreen_btn)
                vBrightcoveShare = fragment.view!!.findViewById(R.id.share_button)

                mCountDownViewUtil = CountDownViewUtil(vLiveLayout, mActivity)

                // Both sizes come from ImageController so the player keeps the scaled size used in
                // the fragment and the list.
                vBrightcoveLiveView?.layoutParams?.let {
                    it.height = ImageController.viewScaleHeight()
                }

                vBrightcoveLiveView?.layoutParams?.let {
                    it.width = ImageController.viewScaleWidth()
                }

            }
            is LiveDataViewHolder -> {
                val holder: LiveDataViewHolder = vLiveLayout
                vBrightcoveLiveView = holder.mBrightcoveLiveView
                vBrightcoveLayout = holder.mBrightcoveLayout
                vBrightcovePlayerLayout = holder.mBrightcovePlayerLayout
                vOverlayRootView = holder.mOverlayRootView
                vBrightcoveTextLayout = holder.mBrightcoveTextLayout
                vBrightcoveLoading = holder.mBrightcoveLoading
                vBrightcoveTitle = holder.mBrightcoveTitle
                vBrightcoveImg = holder.mBrightcoveImg
                vBrightcoveMute = holder.mBrightcoveMute
                vViewController = holder.mViewController
                vCountLayout = holder.mCountLayout
                vFullScreen = holder.mFullScreen
                vBrightcoveShare = holder.mBrightcoveShare

                mCountDownViewUtil = CountDownViewUtil(vLiveLayout, mActivity)
                vBrightcoveLiveView?.layoutParams?.let {
                    it.height = ImageController.viewScaleHeight()
                }

                vBrightcoveLiveView?.layoutParams?.let {
                    it.width = ImageController.viewScaleWidth()
                }

            }
            is LiveFullScreenActivity -> {
                val activity: LiveFullScreenActivity = vLiveLayout
                vBrightcoveLiveView = activity.findViewById(R.id.mBrightcoveView)
                vBrightcoveLayout = activity.findViewById(R.id.mBrightcoveViewLayout)
                vBrightcovePlayerLayout = activity.findViewById(R.id.brightcove_live_play_layout)
                vOverlayRootView = activity.findViewById(R.id.mOverlayview)
                vBrightcoveLoading = activity.findViewById(R.id.mBrightcoveLiveLoading)
                vBrightcoveImg = activity.findViewById(R.id.brightcove_live_play)
                vBrightcoveMute = activity.findViewById(R.id.brightcove_mute_btn)
                vViewController = activity.findViewById(R.id.mViewLiveController)
                vCountLayout = activity.findViewById(R.id.mLiveCountLayout)
                vFullScreen = activity.findViewById(R.id.fullscreen_btn)
                vBrightcoveShare = activity.findViewById(R.id.share_button)

                mCountDownViewUtil = CountDownViewUtil(vLiveLayout, mActivity)
                // Full screen is landscape, so the screen sizes are swapped
                vBrightcoveLiveView?.layoutParams?.let {
                    it.height = ImageController.viewScaleWidth()
                }

                vBrightcoveLiveView?.layoutParams?.let {
                    // Throws if mActivity or its resources are null, since the landscape width is
                    // read from the activity's display metrics.
                    it.width = mActivity?.resources?.displayMetrics?.heightPixels!!
                }
            }
        }

        // All clickable views share this listener; onClick tells them apart by comparing the
        // clicked view with these fields.
        vBrightcoveTextLayout?.setOnClickListener(this)
        vBrightcoveLayout?.setOnClickListener(this)
        vBrightcoveImg?.setOnClickListener(this)
        vBrightcoveMute?.setOnClickListener(this)
        vFullScreen?.setOnClickListener(this)
        vBrightcoveShare?.setOnClickListener(this)
    }

    /**
     * Runs from the Catalog onVideo callback each time a video loads, replacing the handler and
     * runnable. The no-argument Handler binds to the calling thread's Looper. The runnable hides
     * the controller after delayMillis.
     */
    fun initController() {
        vViewController?.visibility = View.VISIBLE
        mediaControllerState = STATE_SHOW_MEDIA_CONTROLLER

        delayMillis = 3000
        ScreenHandler = Handler()
        ScreenRunnable = Runnable {
            Logger.i(TAG, " ScreenRunnable 啟動 ")
            SCREEN_RUNNABLE = false
            vViewController?.visibility = View.GONE
            mediaControllerState = STATE_HIDE_MEDIA_CONTROLLER
        }

        showScreenHandler()
    }

    /**
     * Stores the data and the requested play state, resolves the playback policy, hooks player
     * events, then loads the video now or after the countdown. A null liveData leaves only the
     * layout made visible.
     */
    fun initPlayerData(liveData: LiveData?, play: Boolean) {
        this.mLiveData = liveData
        this.isPlay = play
        vBrightcoveLayout?.visibility = View.VISIBLE
        mLiveData?.let { it ->
            var policyToken: String = ""
            // A non-empty media_account must match one of the two configured account strings;
            // otherwise the layout is hidden and the return leaves initPlayerData entirely, so no
            // events are hooked and no video loads.
            if (it.media_account != "") {
                mActivity?.resources?.let { resource ->
                    policyToken = when (it.media_account) {
                        resource.getString(R.string.media_account) -> {
                            resource.getString(R.string.media_policy)
                        }
                        resource.getString(R.string.media_account_second) -> {
                            resource.getString(R.string.media_policy_second)
                        }
                        else -> {
                            vBrightcoveLayout?.visibility = View.GONE
                            return
                        }
                    }
                }
            }

            // The cast selects the BrightcoveMediaController overload for the null argument.
            vBrightcoveLiveView?.setMediaController(null as BrightcoveMediaController?)
            vBrightcoveTitle?.text = it.title
            // The emitter must be stored before eventController runs, because every handler there
            // is registered on it.
            eventEmitter = vBrightcoveLiveView?.eventEmitter
            eventController()

            vBrightcoveLiveView?.visibility = View.VISIBLE

            // LiveCountDownCheck returns whether a countdown is running; if it is, the controller
            // stays hidden and the callback passed here calls setVideo with the same policy token
            // when the countdown ends.
            var isCountDown: Boolean? = null
            mCountDownViewUtil?.let { count ->
                isCountDown = count.LiveCountDownCheck(it.start_time, it.server_time, true, it.image_url, true, countDownEndCallback(policyToken))
            }

            if (!isCountDown!!) {
                setVideo(policyToken)
            } else {
                vViewController?.visibility = View.GONE
            }
        }
    }

    /**
     * Captures policyToken so the deferred setVideo call uses the policy resolved in
     * initPlayerData.
     */
    private fun countDownEndCallback(policyToken: String): CountdownView.OnCountdownEndListener {
        return object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView?) {
                setVideo(policyToken)
            }
        }
    }

    /**
     * Builds a Catalog for the current account and policy and looks up brightcove_id. The !!
     * operators throw if initPlayerData has not set eventEmitter and mLiveData or the policy is
     * null. The loading spinner stays up until onVideo or onError.
     */
    fun setVideo(policy: String?) {
        vBrightcoveLoading?.visibility = View.VISIBLE
        val catalog: Catalog? = Catalog.Builder(eventEmitter!!, mLiveData?.media_account!!)
                .setPolicy(policy!!).build()
        if (catalog != null) {
            catalog.findVideoByID(mLiveData?.brightcove_id!!, object : VideoListener() {
                override fun onVideo(video: Video?) {
                    vBrightcoveLoading?.visibility = View.GONE
                    vBrightcoveLiveView?.add(video)
                    vBrightcoveLiveView?.start()

                    // The icon and flag are reset to paused first, then the isPlay branch below
                    // emits the requested state; DID_PLAY later sets isStatusPlay back to true if
                    // playback starts.
                    vBrightcoveImg?.setImageResource(R.drawable.ic_player_play)
                    isStatusPlay = false

                    initController()

                    if (isPlay) {
                        vBrightcoveImg?.setImageResource(R.drawable.ic_player_pause)
                        eventEmitter!!.emit(EventType.PLAY)
                    } else {
                        vBrightcoveImg?.setImageResource(R.drawable.ic_player_play)
                        eventEmitter!!.emit(EventType.PAUSE)
                    }

                    Logger.i(TAG, "mLiveData?.hide_live_count: " + mLiveData?.hide_live_count)
                    // The live count view is hidden only when hide_live_count is exactly "1"; any
                    // other value, null included, shows it.
                    if (mLiveData?.hide_live_count == "1") {
                        vCountLayout?.visibility = View.GONE
                    } else {
                        vCountLayout?.visibility = View.VISIBLE
                    }
                }


                override fun onError(errors: MutableList<CatalogError>) {
                    vBrightcoveLoading?.visibility = View.GONE
                    Logger.i(TAG, "findVideoByID onError: $errors")
                }

            })
        }
    }

    /**
     * isStatusMute starts true, so the DID_SET_VIDEO handler mutes the first video; isStatusPause
     * lets that handler's forced pause run only once per instance.
     */
    var isStatusPlay = false
    var isStatusMute = true
    var isStatusPause = false
    var volume: Float = 100F
    /**
     * Overlay entries collected from stream metadata, shared with OverlayManager each time one is
     * built.
     */
    var mID3DataList = ArrayList<OverlayInfo>()
    var mOverlayManager: OverlayManager? = null

    /**
     * Casts the video display to the ExoPlayer component to read timed metadata, then registers
     * the playback event handlers. Runs again on every initPlayerData call, adding handlers again
     * to the same emitter.
     */
    private fun eventController() {
        exoPlayerVideoDisplayComponent = vBrightcoveLiveView?.videoDisplay as ExoPlayerVideoDisplayComponent
        exoPlayerVideoDisplayComponent?.apply {
            this.setMetadataListener(object : ExoPlayerVideoDisplayComponent.MetadataListener {
                override fun onMetadata(metadata: Metadata?) {
                    // The overlay info arrives as JSON in the ID3 text frames of the stream
                    val gson = Gson()
                    var id3Json: String? = null
                    metadata?.let {
                        // Only the last text information frame in the metadata is kept; earlier
                        // ones are overwritten.
                        for (i in 0 until metadata.length()) {
                            val entry: Metadata.Entry = metadata.get(i)
                            if (entry is TextInformationFrame) {
                                id3Json = entry.value
                            }
                        }
                    }

                    var mID3Data: OverlayInfo? = null
                    // A parse failure is recorded in Crashlytics with the raw JSON as a custom
                    // key, and the frame is dropped.
                    try {
                        mID3Data = gson.fromJson(id3Json, OverlayInfo::class.java)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().apply {
                            this.recordException(e)
                            this.setCustomKey("id3Json", id3Json.toString())
                        }
                        return
                    }

                    // Stamps the overlay with the playback second at which it arrived.
                    mID3Data?.firstTime = realTime

                    // Deduplicates by uid: the same uid with the same display flag is dropped as a
                    // repeat; the same uid with a different flag removes the stored entry. For
                    // example, stored uid 7 with display true and a new uid 7 with display false
                    // removes the entry and, since display is false, adds nothing back.
                    if (mID3DataList.size > 0) {
                        for (i in mID3DataList.indices) {
                            if (mID3Data != null) {
                                if (mID3DataList[i].uid == mID3Data.uid) {
                                    if (mID3DataList[i].display == mID3Data.display) return else {
                                        Logger.i(TAG, " 刪除這筆不顯示資料 ")
                                        mID3DataList.remove(mID3DataList[i])
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // Only overlays for the current episode with display true are added, and each
                    // addition builds a new OverlayManager over the whole list.
                    mLiveData?.let {
                        if (it.episode_id == mID3Data?.episode_id && mID3Data?.display!!) {
                            mID3DataList.add(mID3Data)

                            mOverlayManager = OverlayManager(
                                    it.episode_id!!,
                                    vOverlayRootView!!,
                                    vBrightcoveLiveView!!,
                                    mID3DataList,
                                    mActivity!!)
                        }
                    }
                }
            })
        }

        eventEmitter?.let { emitter ->
            emitter.on(EventType.DID_SET_VIDEO) {

                // On the first video set, playback is forced to pause before the requested state
                // is applied; later videos skip this because isStatusPause stays true.
                if (!isStatusPause) {
                    isStatusPause = true
                    vBrightcoveImg?.setImageResource(R.drawable.ic_player_play)
                    eventEmitter!!.emit(EventType.PAUSE)
                    isStatusPlay = false
                }

                if (isPlay) {
                    vBrightcoveImg?.setImageResource(R.drawable.ic_player_pause)
                    eventEmitter!!.emit(EventType.PLAY)
                } else {
                    vBrightcoveImg?.setImageResource(R.drawable.ic_player_play)
                    eventEmitter!!.emit(EventType.PAUSE)
                }

                // Reapplies the current mute choice to the new video, so a muted or unmuted
                // setting carries across video loads.
                setMute(isStatusMute, vBrightcoveLiveView)
            }

            emitter.on(EventType.DID_PAUSE) {
                vBrightcoveImg?.setImageResource(R.drawable.ic_player_play)
                isStatusPlay = false
                if (mOverlayManager != null) {
                    // Stores the larger of realTime and the playhead in seconds; with realTime 165
                    // and a playhead of 50000 ms, 50 is smaller, so leaveTime becomes 165. The
                    // value is only kept once an OverlayManager exists.
                    leaveTime = if (realTime >= it.getIntegerProperty("playheadPosition") / 1000) {
                        Logger.i(TAG, " 時間又不對了 所以拿這個來塞")
                        realTime
                    } else {
                        it.getIntegerProperty("playheadPosition") / 1000
                    }
                }

            }

            emitter.on(EventType.DID_PLAY) {
                vBrightcoveLoading?.visibility = View.GONE
                vBrightcoveImg?.setImageResource(R.drawable.ic_player_pause)
                isStatusPlay = true
            }

            emitter.on(EventType.BUFFERING_STARTED) {
                vBrightcoveLoading?.visibility = View.VISIBLE
            }

            emitter.on(EventType.BUFFERING_COMPLETED) {
                vBrightcoveLoading?.visibility = View.GONE
            }

            emitter.on(EventType.PROGRESS) {
                // The playhead is added to leaveTime, so positions keep counting up from where a
                // pause left off; OverlayManager gets the position only while it reports it still
                // needs to add an overlay.
                realTime = leaveTime + it.getIntegerProperty("playheadPosition") / 1000
                if (mOverlayManager != null) {
                    if (mOverlayManager?.isNeedToAddOverlayAD!!) {
                        mOverlayManager?.currentPosition(realTime)
                    }
                }
            }
        }
    }

    var leaveTime = 0

    /**
     * Maps the flag to volume 0 or 100 and sends it as the "volume" property of a SET_VOLUME event
     * on the given view's emitter.
     */
    private fun setMute(mute: Boolean, brightcoveExoPlayerVideoView: BrightcoveExoPlayerVideoView?) {
        volume = if (mute) {
            0F
        } else {
            100F
        }
        val volumeJson = HashMap<String, Any>()
        volumeJson.put("volume", volume)
        brightcoveExoPlayerVideoView?.eventEmitter?.emit(EventType.SET_VOLUME, volumeJson)
    }

    var ScreenHandler: Handler? = null
    var ScreenRunnable: Runnable? = null
    /**
     * Delay for the hide runnable: 3000 ms after a show, 0 when a tap asks to hide at once.
     */
    var delayMillis = 0

    // Restarts the timer that hides the media controller
    private fun showScreenHandler() {
        // Cancelling the pending runnable first keeps at most one hide queued, so each tap
        // restarts the full delay. Before initController runs both handler fields are null, so
        // nothing is posted even though the flag is set.
        if (SCREEN_RUNNABLE) {
            Logger.i(TAG, " 刪除 ")
            SCREEN_RUNNABLE = false
            if (ScreenHandler != null && ScreenRunnable != null) {
                ScreenHandler!!.removeCallbacks(ScreenRunnable!!)
            }
        }
        SCREEN_RUNNABLE = true
        if (ScreenHandler != null && ScreenRunnable != null) {
            ScreenHandler!!.postDelayed(ScreenRunnable!!, delayMillis.toLong())
        }
    }

    /**
     * Only emits PLAY or PAUSE and swaps the icon; isStatusPlay is updated later by the DID_PLAY
     * and DID_PAUSE handlers.
     */
    fun setVideoPlay(isPlay: Boolean) {
        if (isPlay) {
            vBrightcoveImg?.setImageResource(R.drawable.ic_player_pause)
            eventEmitter!!.emit(EventType.PLAY)
        } else if (!isPlay) {
            vBrightcoveImg?.setImageResource(R.drawable.ic_player_play)
            eventEmitter!!.emit(EventType.PAUSE)
        }
    }

    /**
     * Every branch that touches the player also restarts the controller hide timer, so the
     * controls stay visible for 3000 ms after each interaction unless they were just hidden.
     */
    override fun onClick(v: View?) {
        when (v) {
            // Opens the event detail screen for the live item's event_id; this view exists only in
            // the fragment and holder layouts.
            vBrightcoveTextLayout -> {
                val mEventItem = EventItem()
                mEventItem.id = mLiveData?.event_id
                IntentUtils.toEventDetailActivity(mActivity, mEventItem, null)
            }

            // Taps on the video toggle the controller: when shown, delay 0 makes the runnable hide
            // it on the next message loop; when hidden, it is shown and hides again after 3000 ms.
            vBrightcoveLayout -> {
                when (mediaControllerState) {
                    -1 -> {
                        return
                    }
                    STATE_SHOW_MEDIA_CONTROLLER -> {
                        Logger.i(TAG, " 隱藏 ")
                        delayMillis = 0
                        mediaControllerState = STATE_HIDE_MEDIA_CONTROLLER
                    }
                    STATE_HIDE_MEDIA_CONTROLLER -> {
                        Logger.i(TAG, " 顯示 ")
                        delayMillis = 3000
                        mediaControllerState = STATE_SHOW_MEDIA_CONTROLLER
                        vViewController?.visibility = View.VISIBLE
                    }
                }
                showScreenHandler()
            }
            vBrightcoveImg -> {

                // The flag flips at once instead of waiting for the player events, so a quick
                // second tap toggles back.
                if (isStatusPlay) {
                    vBrightcoveImg?.setImageResource(R.drawable.ic_player_play)
                    eventEmitter!!.emit(EventType.PAUSE)
                    isStatusPlay = false
                } else {
                    vBrightcoveImg?.setImageResource(R.drawable.ic_player_pause)
                    eventEmitter!!.emit(EventType.PLAY)
                    isStatusPlay = true
                }
                showScreenHandler()
            }
            vBrightcoveMute -> {

                // Flips the mute flag, applies the matching volume and swaps the icon.
                if (isStatusMute) {
                    isStatusMute = false
                    setMute(isStatusMute, vBrightcoveLiveView)
                    vBrightcoveMute?.setImageResource(R.drawable.ic_player_unmute)
                } else {
                    isStatusMute = true
                    setMute(isStatusMute, vBrightcoveLiveView)
                    vBrightcoveMute?.setImageResource(R.drawable.ic_player_mute)
                }
                showScreenHandler()
            }
            vFullScreen -> {
                // From the fragment or list holder this opens LiveFullScreenActivity with no
                // extras; from the full-screen activity it finishes mActivity to go back.
                when (vLiveLayout) {
                    is NewsSiteFragment -> {
                        val intent = Intent(mActivity, LiveFullScreenActivity::class.java)
                        mActivity?.startActivity(intent)
                    }
                    is LiveDataViewHolder -> {
                        val intent = Intent(mActivity, LiveFullScreenActivity::class.java)
                        mActivity?.startActivity(intent)
                    }

                    is LiveFullScreenActivity -> {
                        mActivity?.finish()
                    }
                }

                showScreenHandler()
            }
        }
    }
}
