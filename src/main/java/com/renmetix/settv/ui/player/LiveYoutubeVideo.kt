/*
 * Binds one YouTube player view and its custom control overlay to whichever host it is given (a
 * list view holder, the full-screen activity or the news-site fragment), then drives playback from
 * taps. Construction finds the host's title, title bar and player view, inflates the overlay and
 * sends every tap to onClick. initYoutubeData registers a player listener. When the player is
 * ready, the listener loads the source video and starts the controller timer; when a video id
 * arrives, it keeps the player, applies the requested play state and mutes. The click handler,
 * setPlayYoutube and that listener share the controller state, the pending hide runnable and the
 * play/mute flags.
 */
package com.renmetix.settv.ui.player

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.renmetix.settv.R
import com.renmetix.settv.api.model.EventItem
import com.renmetix.settv.api.model.LiveData
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.common.Logger
import com.renmetix.settv.ui.YoutubeFullScreenActivity
import com.renmetix.settv.ui.main.ViewHolder.YoutubeViewHolder
import com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Only the three host types checked in setYoutubeView supply views; any other T leaves every view
 * null, so the null-safe calls below all do nothing.
 */
class LiveYoutubeVideo<T>(vLiveYoutubeLayout: T, var mActivity: Activity?) : View.OnClickListener {
    var vYoutubeText: TextView? = null
    var vYoutubeTextLayout: LinearLayout? = null
    var vYoutubePlayerView: YouTubePlayerView? = null
    var vYoutubePlayer: YouTubePlayer? = null
    var vYoutubeFrameLayout: FrameLayout? = null
    var vController: View? = null
    var vYoutubePlay: ImageView? = null
    var vYoutubeMute: ImageView? = null
    var vYoutubeScreen: ImageView? = null
    var vYoutubeShare: ImageView? = null
    var mLiveData: LiveData? = null
    val TAG: String = "LiveYoutubeVideo"


    private val vLiveYoutubeLayout: T?
    val STATE_SHOW_MEDIA_CONTROLLER = 1
    val STATE_HIDE_MEDIA_CONTROLLER = 2
    /**
     * -1 means initController has not run yet; until then, taps on the overlay or controller are
     * ignored.
     */
    var mediaControllerState = -1
    var mScreenHandler: Handler? = null
    var mScreenRunnable: Runnable? = null
    var isStatusPlay = false
    var isStatusMute = true
    /**
     * Delay used by the next showScreenHandler post: 3000 keeps the controller visible for three
     * seconds, and 0 hides it on the next message-loop pass.
     */
    var delayMillis = 0
    var isPlay = false
    /**
     * True while a hide runnable is believed to be posted, so showScreenHandler knows to cancel it
     * first.
     */
    var SCREEN_RUNNABLE: Boolean = false

    // 設定Youtube View 介面
    private fun setYoutubeView() {
        // The view holder exposes its views directly, while the activity and fragment look them up
        // by id.
        if (vLiveYoutubeLayout is YoutubeViewHolder) {
            vYoutubeText = vLiveYoutubeLayout.mYoutubeText
            vYoutubeTextLayout = vLiveYoutubeLayout.mYoutubeTextLayout
            vYoutubePlayerView = vLiveYoutubeLayout.mYoutubePlayer
        } else if (vLiveYoutubeLayout is YoutubeFullScreenActivity) {
            vYoutubeText = vLiveYoutubeLayout.findViewById(R.id.youtube_live_title)
            vYoutubeTextLayout = vLiveYoutubeLayout.findViewById(R.id.youtube_text_layout)
            vYoutubePlayerView = vLiveYoutubeLayout.findViewById(R.id.mYoutubePlayerView)
        } else if (vLiveYoutubeLayout is NewsSiteFragment) {
            // view!! throws if the fragment's view has not been created yet, so this host must be
            // passed after its view exists.
            vYoutubeText = vLiveYoutubeLayout.view!!.findViewById(R.id.mYoutubeText)
            vYoutubeTextLayout =
                vLiveYoutubeLayout.view!!.findViewById(R.id.mYoutubeTextLayout)
            vYoutubePlayerView =
                vLiveYoutubeLayout.view!!.findViewById(R.id.mYoutubePlayerView)
        }
        // The overlay must be inflated before the listeners below are attached; otherwise its view
        // fields are still null and get no listener.
        initCustomerView()
        vYoutubeTextLayout?.setOnClickListener(this@LiveYoutubeVideo)
        vYoutubeFrameLayout?.setOnClickListener(this@LiveYoutubeVideo)
        vController?.setOnClickListener(this@LiveYoutubeVideo)
        vYoutubePlay?.setOnClickListener(this@LiveYoutubeVideo)
        vYoutubeMute?.setOnClickListener(this@LiveYoutubeVideo)
        vYoutubeScreen?.setOnClickListener(this@LiveYoutubeVideo)
        vYoutubeShare?.setOnClickListener(this@LiveYoutubeVideo)
    }

    /*載入自訂控制列 並取得其中的 View*/
    private fun initCustomerView() {
        // The custom layout replaces the player's built-in controls, and the overlay views are
        // read from the inflated root.
        vYoutubePlayerView?.let { view ->
            view.inflateCustomPlayerUi(R.layout.view_youtube_controller)?.let { it ->
                vYoutubeFrameLayout = it.findViewById(R.id.youtubeLayout)
                vController = it.findViewById(R.id.view_live_controller)
                vYoutubePlay = it.findViewById(R.id.brightcove_live_play)
                vYoutubeMute = it.findViewById(R.id.brightcove_mute_btn)
                vYoutubeScreen = it.findViewById(R.id.fullscreen_btn)
                vYoutubeShare = it.findViewById(R.id.share_button)
            }
        }
    }

    /*scheduling 到時候 隱藏Controller*/
    private fun showScreenHandler() {
        // Cancels any pending hide before reposting, so each tap restarts the countdown instead of
        // stacking runnables. For example, a tap at 0 s and another at 2 s hide the controller at
        // 5 s, not 3 s.
        if (SCREEN_RUNNABLE) {
            Logger.i(TAG, " 刪除 ")
            SCREEN_RUNNABLE = false
            if (mScreenHandler != null && mScreenRunnable != null) {
                mScreenHandler!!.removeCallbacks(mScreenRunnable!!)
            }
        }
        SCREEN_RUNNABLE = true
        // Before initController creates the handler and runnable, nothing is posted, even though
        // the flag is set.
        if (mScreenHandler != null && mScreenRunnable != null) {
            mScreenHandler!!.postDelayed(mScreenRunnable!!, delayMillis.toLong())
        }
    }

    // 設定Controller
    fun initController() {
        vController?.visibility = View.VISIBLE
        mediaControllerState = STATE_SHOW_MEDIA_CONTROLLER
        delayMillis = 3000
        // Handler() binds to the looper of the calling thread; here it is reached from the
        // player's onReady callback.
        mScreenHandler = Handler()
        // Clears the flag and hides the controller, so the next tap on the frame or controller
        // takes the show branch.
        mScreenRunnable = Runnable {
            Logger.i(TAG, " ScreenRunnable 啟動 ")
            SCREEN_RUNNABLE = false
            vController?.visibility = View.GONE
            mediaControllerState = STATE_HIDE_MEDIA_CONTROLLER
        }
        showScreenHandler()
    }

    // 開始播放  播放、暫停 聲音
    fun initYoutubeData(liveData: LiveData?, play: Boolean) {
        mLiveData = liveData
        vYoutubeText?.text = liveData?.title
        isPlay = play
        vYoutubePlayerView?.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                // Without a source nothing is loaded, but the controller timer still starts.
                if (mLiveData?.source != null) {
                    youTubePlayer.loadVideo(mLiveData?.source!!, 0f)
                }
                initController()
            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                super.onVideoId(youTubePlayer, videoId)
                // vYoutubePlayer is assigned only here, so play and mute taps before this callback
                // reach no player.
                vYoutubePlayer = youTubePlayer
                // isPlay comes from the caller of initYoutubeData; the icon and isStatusPlay
                // follow it so the play button's next tap inverts it.
                isStatusPlay = if (isPlay) {
                    vYoutubePlay?.setImageResource(R.drawable.ic_player_pause)
                    vYoutubePlayer?.play()
                    true
                } else {
                    vYoutubePlay?.setImageResource(R.drawable.ic_player_play)
                    vYoutubePlayer?.pause()
                    false
                }
                // Each new video id starts muted, whatever the mute button was toggled to before.
                vYoutubePlayer?.mute()
                vYoutubeMute?.setImageResource(R.drawable.ic_player_mute)
                isStatusMute = true
            }
        })
    }

    override fun onClick(v: View) {
        // Matches the tapped view by equality against the fields; if a field is null, its branch
        // can never match.
        when (v) {
            vYoutubeTextLayout -> {
                val item = EventItem()
                item.id = mLiveData?.event_id
                IntentUtils.toEventDetailActivity(mActivity, item, null)
            }
            vYoutubeFrameLayout -> {
                // Toggle: when shown, a zero delay makes the posted runnable hide the controller
                // at once; when hidden, it is shown again with a three-second hide timer.
                if (mediaControllerState != -1) {
                    when (mediaControllerState) {
                        STATE_SHOW_MEDIA_CONTROLLER -> {
                            delayMillis = 0
                            mediaControllerState = STATE_HIDE_MEDIA_CONTROLLER
                        }
                        STATE_HIDE_MEDIA_CONTROLLER -> {
                            delayMillis = 3000
                            mediaControllerState = STATE_SHOW_MEDIA_CONTROLLER
                            vController!!.visibility = View.VISIBLE
                        }
                    }
                    showScreenHandler()
                }
            }
            // Same toggle as the frame, so a tap on either the background or the controller bar
            // shows or hides it.
            vController -> {
                if (mediaControllerState != -1) {
                    when (mediaControllerState) {
                        STATE_SHOW_MEDIA_CONTROLLER -> {
                            delayMillis = 0
                            mediaControllerState = STATE_HIDE_MEDIA_CONTROLLER
                        }
                        STATE_HIDE_MEDIA_CONTROLLER -> {
                            delayMillis = 3000
                            mediaControllerState = STATE_SHOW_MEDIA_CONTROLLER
                            vController!!.visibility = View.VISIBLE
                        }
                    }
                    showScreenHandler()
                }
            }
            // Flips play/pause against the local flag rather than the player's reported state,
            // then restarts the hide timer.
            vYoutubePlay -> {
                if (isStatusPlay) {
                    vYoutubePlayer?.pause()
                    isStatusPlay = false
                    vYoutubePlay?.setImageResource(R.drawable.ic_player_play)
                } else {
                    vYoutubePlayer?.play()
                    isStatusPlay = true
                    vYoutubePlay?.setImageResource(R.drawable.ic_player_pause)
                }
                showScreenHandler()
            }
            // Flips mute against the local flag; the icon shows the state just entered.
            vYoutubeMute -> {
                if (isStatusMute) {
                    vYoutubePlayer?.unMute()
                    vYoutubeMute?.setImageResource(R.drawable.ic_player_unmute)
                    isStatusMute = false
                } else {
                    vYoutubePlayer?.mute()
                    vYoutubeMute?.setImageResource(R.drawable.ic_player_mute)
                    isStatusMute = true
                }
                showScreenHandler()
            }
            // Embedded hosts open the full-screen activity, and the full-screen host finishes its
            // activity to return.
            vYoutubeScreen -> {
                when (vLiveYoutubeLayout) {
                    is YoutubeViewHolder -> {
                        val intent = Intent(mActivity, YoutubeFullScreenActivity::class.java)
                        mActivity?.startActivity(intent)
                    }
                    is YoutubeFullScreenActivity -> {
                        mActivity?.finish()
                    }
                    is NewsSiteFragment -> {
                        val intent = Intent(mActivity, YoutubeFullScreenActivity::class.java)
                        mActivity?.startActivity(intent)
                    }
                }
                showScreenHandler()
            }
        }
    }

    /**
     * Lets a host set play state from outside; only the play path restarts the hide timer, so
     * pausing leaves the current countdown running.
     */
    fun setPlayYoutube(play: Boolean) {
        if (!play) {
            vYoutubePlayer?.pause()
            isStatusPlay = false
            vYoutubePlay?.setImageResource(R.drawable.ic_player_play)
        } else {
            vYoutubePlayer?.play()
            isStatusPlay = true
            vYoutubePlay?.setImageResource(R.drawable.ic_player_pause)
            showScreenHandler()
        }
    }


    /**
     * Kotlin runs property initializers and init blocks in textual order. Keeping this block last
     * means the "= null" initializers above run before setYoutubeView assigns the views, and so do
     * not overwrite them.
     */
    init {
        this.vLiveYoutubeLayout = vLiveYoutubeLayout
        this.mActivity = mActivity
        setYoutubeView()
    }
}
