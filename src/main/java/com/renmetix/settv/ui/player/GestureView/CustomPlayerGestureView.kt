/*
 * Turns drags and taps on a video player overlay into seek, media-volume and window-brightness
 * changes, and shows a floating label for whichever one is active. The touch listener feeds every
 * event to a GestureDetector. That detector's scroll callback picks a mode on the first scroll of
 * each touch, stores it in GESTURE_FLAG, and then recomputes the value from the total offset
 * between the down point and the current point. The touch listener clears the mode on up or
 * cancel, and the three process*TextMove helpers keep each label inside the player by pinning it
 * near the edges. initGestureController must run, and a layout pass must finish, before any scroll
 * is handled, and the hosting context must be an Activity.
 */
package com.renmetix.settv.ui.player.GestureView

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.brightcove.player.util.StringUtil
import com.renmetix.settv.R
import com.renmetix.settv.common.Logger

import java.util.Locale

import kotlin.properties.Delegates

/**
 * Inflates player_gesture_layout into itself and adds no touch handling until
 * initGestureController attaches the listener to root_layout.
 */
class CustomPlayerGestureView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context,
    attr,
    defStyleAttr
) {
    /**
     * Mode values stored in GESTURE_FLAG and passed to startScroll; 0 is used throughout as the
     * idle state that matches none of them.
     */
    companion object {
        val GESTURE_MODIFY_PROGRESS = 1
        val GESTURE_MODIFY_VOLUME = 2
        val GESTURE_MODIFY_BRIGHT = 3
    }

    private val TAG = CustomPlayerGestureView::class.java.simpleName

    private var mListener: CustomPlayerGestureViewListener? = null // 用於接收手勢觸發的 CallBack 的 listener

    private lateinit var mAudioManager: AudioManager // 裝置音量系統

    private lateinit var mGestureDetector: GestureDetector

    private var mMaxVolume = 0F // 裝置媒體最大音量

    private var mLastProgressGuidelinePercent = 0F // 上一次手勢時 Progress Text guide line percent
    private var mLastVolumeGuidelinePercent = 0F // 上一次手勢時 Volume Text guide line percent
    private var mLastBrightnessGuidelinePercent = 0F // 上一次手勢時 Brightness Text guide line percent

    /**
     * Set by onDown and cleared at the end of every onScroll that is not disabled, so mode
     * selection runs once per touch sequence.
     */
    private var isFirstScroll = false

    /**
     * Only the touch listener resets this to 0, on up or cancel; onDown leaves it alone, so a
     * horizontal first scroll with progress disabled keeps the 0 left by the last release.
     */
    private var GESTURE_FLAG = 0 // 1: 調整進度 2: 調整音量 3: 調整亮度

    /**
     * Stream volume captured when a volume drag starts; each scroll adds the full drag offset to
     * this fixed base rather than to the last value set.
     */
    private var mCurrentVolume = 0F

    /**
     * Window brightness captured at drag start, 0..1; -1 from the window is replaced by 0.5 so
     * that arithmetic starts from the middle.
     */
    private var mBrightness = -1F

    /**
     * Playback position and length, in seconds, supplied by setCurrentVideoTimeInfo; the seek math
     * multiplies the result by 1000 for milliseconds.
     */
    private var mCurrentTime = 0

    private var mVideoDuration = 0

    private var mSeekTime = 0  // 手勢調整的跳轉秒數

    /**
     * Delegates.notNull throws IllegalStateException if this is read before the global layout
     * callback has assigned it, and the logging at the top of onScroll reads it on every scroll.
     */
    private var mPlayerWidth by Delegates.notNull<Int>()

    private var mPlayerHeight by Delegates.notNull<Int>()

    /**
     * When true, onScroll returns before picking a mode or clearing isFirstScroll, so taps and
     * double taps still reach the listener.
     */
    private var isDisable = false

    private var isProgressEnable = true

    private var isVolumeEnable = true

    private var isBrightnessEnable = true

    /**
     * These six freeze flags and the three mLast* values persist across gestures;
     * resetGestureLayout only hides views and does not clear them.
     */
    private var isAlreadySetNewLeftParams = false // 是否以將 Progress Text 調整過 layout params 到最左邊

    private var isAlreadySetNewRightParams = false // 是否以將 Progress Text 調整過 layout params 到最右邊

    private var isAlreadySetVolumeNewTopParams = false // 是否以將 Volume Group 調整過 layout params 到最上面

    private var isAlreadySetVolumeNewBottomParams = false // 是否以將 Volume Group 調整過 layout params 到最下面

    private var isAlreadySetBrightnessNewTopParams = false // 是否以將 Brightness Group 調整過 layout params 到最上面

    private var isAlreadySetBrightnessNewBottomParams = false // 是否以將 Brightness Group 調整過 layout params 到最下面

    /**
     * Attaching the inflated layout to this view is what lets the later findViewById calls find
     * root_layout, the guidelines and the text views.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.player_gesture_layout, this, true)
    }

    /**
     * Up and cancel are handled here rather than in the GestureDetector, because the detector's
     * listener has no callback for the end of a scroll.
     */
    private var mOnTouchListener: OnTouchListener = OnTouchListener { v, event ->
        Logger.v(TAG, "=== onTouch ===")
        // A cancel drops the pending seek without reporting it and calls startScroll with 0 to
        // signal idle; it then falls through, so the detector also sees the cancel and clears its
        // own state.
        if (event != null && event.action == MotionEvent.ACTION_CANCEL && GESTURE_FLAG != 0) {
            mSeekTime = 0
            GESTURE_FLAG = 0
            resetGestureLayout()
            mListener?.startScroll(GESTURE_FLAG)
        }
        // A release that ends a progress drag reports the seek offset in seconds through
        // onProgressUp. That offset is the raw mSeekTime, which is not clamped to the video bounds
        // as the displayed time is. Returning here keeps the detector from seeing this up event.
        if (event != null && event.action == MotionEvent.ACTION_UP && GESTURE_FLAG != 0) {
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                mListener?.onProgressUp(mSeekTime)
                mSeekTime = 0
            }
            GESTURE_FLAG = 0
            resetGestureLayout()
            return@OnTouchListener true
        }
        // Every other event, including a release with no active mode so that taps are still
        // detected, goes to the detector, whose return value becomes the listener's result.
        mGestureDetector.onTouchEvent(event)
    }

    /**
     * Converts raw events into double-tap, single-tap and scroll callbacks; the scroll callback
     * does all value computation using the positions of the first and current events.
     */
    private var mGestureDetectorListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {

            override fun onDoubleTap(e: MotionEvent?): Boolean {
                Logger.v(TAG, "=== onDoubleTap ===")
                mListener?.onDoubleTap()
                return super.onDoubleTap(e)
            }

            // Marks the start of a touch so the next onScroll chooses a mode. Returning false
            // makes the touch listener leave ACTION_DOWN unhandled, so the long-clickable
            // root_layout consumes it and receives the rest of the sequence.
            override fun onDown(event: MotionEvent?): Boolean {
                Logger.v(TAG, "=== onDown ===")
                isFirstScroll = true
                return false
            }

            // e1 is the down event and e2 the latest move, so every value below comes from the
            // total offset since touch-down; distanceX and distanceY are deltas since the previous
            // scroll and only decide the mode.
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                Logger.v(TAG, "=== onScroll ===")
                Logger.w(TAG, "playerWidth: $mPlayerWidth")
                Logger.w(TAG, "playerHeight: $mPlayerHeight")
                Logger.i(TAG, "e1.x: " + e1.x)
                Logger.i(TAG, "e1.y: " + e1.y)
                Logger.i(TAG, "e2.x: " + e2.x)
                Logger.i(TAG, "e2.y: " + e2.y)
                Logger.i(TAG, "distanceX: $distanceX")
                Logger.i(TAG, "distanceY: $distanceY")

                // Returning before isFirstScroll is cleared means that if disable(false) is called
                // mid-drag, the next scroll is still treated as the first one.
                if (isDisable) {
                    return true
                }

                Logger.i(TAG, "firstScroll: $isFirstScroll")
                if (isFirstScroll) { // 若每次觸摸螢幕後第一次scroll的動作
                    // The first scroll picks the mode. A horizontal or diagonal step (|dx| >=
                    // |dy|) means seek; a vertical one means volume in the right half and
                    // brightness in the left half. Width 1080 gives a half of 540, so a touch
                    // starting at x 540 adjusts brightness and one at 541 adjusts volume. A
                    // disabled or unmatched case leaves the flag at 0.
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        if (isProgressEnable) {
                            GESTURE_FLAG = GESTURE_MODIFY_PROGRESS // 設置 MODIFY PROGRESS TRUE
                        }
                    } else if (isVolumeEnable && e1.x > mPlayerWidth / 2 && e1.x <= mPlayerWidth) {
                        GESTURE_FLAG = GESTURE_MODIFY_VOLUME

                        // 取得現在媒體音量
                        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                    } else if (isBrightnessEnable && e1.x > 0 && e1.x <= mPlayerWidth / 2) {
                        GESTURE_FLAG = GESTURE_MODIFY_BRIGHT

                        // 取得現在亮度
                        mBrightness = (context as Activity).window.attributes.screenBrightness

                        // -1 is WindowManager's BRIGHTNESS_OVERRIDE_NONE, meaning the window
                        // follows the system setting, so there is no number to drag from; 0.5 is
                        // used instead.
                        if (mBrightness == -1f) {
                            mBrightness = 0.5f
                        }
                        Logger.i(TAG, "mBrightness: $mBrightness")
                    }
                    showGestureLayout() // resetGestureLayout() 後 setVisibility viewGroup

                    // Called even when no mode was picked, in which case the listener receives 0.
                    mListener?.startScroll(GESTURE_FLAG)
                }
                // mSeekTime is recomputed from this event before the position is derived, so the
                // position shown and reported follows the newest finger movement.
                if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) { // 調整進度
                    Logger.w(TAG, "調整Progress")

                    // 變更手勢對應轉換秒
                    val distanceXPercent = (e2.x - e1.x) / mPlayerWidth // 手勢左右移動距離比例(已區域性位移量做計算)
                    // Example: duration 600 s, width 1000, current time 120 s, drag 250 px right.
                    // That gives distanceXPercent 0.25, a seek of 150 s, a target of 270 s, a
                    // percent of 0.45 and 270000 ms reported. If the video info was never set,
                    // duration 0 makes the seek 0.
                    mSeekTime = (mVideoDuration * distanceXPercent).toInt()

                    // 要跳的時間點 Current + SeekTime
                    var currentTime = mCurrentTime + mSeekTime

                    // 計算 0 ~ 1 比例
                    var progressPercent = currentTime / mVideoDuration.toFloat()

                    // Only the target time and label position are clamped here; mSeekTime keeps
                    // the unclamped offset that is later sent on release.
                    if (progressPercent < 0) {
                        progressPercent = 0F
                        currentTime = 0
                    } else if (progressPercent > 1) {
                        progressPercent = 1F
                        currentTime = mVideoDuration
                    }

                    // 設定 TextView Position
                    processProgressTextMove(progressPercent)

                    // 轉成 MediaPlayer 對應 milliseconds
                    val realSeekTime = currentTime * 1000

                    // 快轉
                    mListener?.onProgress(realSeekTime)

                    Logger.w(TAG, "currentTime: $currentTime")
                    Logger.w(TAG, "mVideoDuration: $mVideoDuration")
                    Logger.w(TAG, "progressPercent: $progressPercent")
                    Logger.w(TAG, "distanceXPercent: $distanceXPercent")
                    Logger.w(TAG, "seekTime: $mSeekTime")

                    // 更新頁面顯示
                    findViewById<TextView>(R.id.progress_time_text).text =
                        StringUtil.stringForTime(realSeekTime)
                } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) { // 若為調整音量時
                    // Screen y grows downward, so an upward drag gives a negative fraction that
                    // raises volume. Example: max 15, base 6, height 1000, drag up 200 px gives 6
                    // + 0.2 × 15 = 9, shown as 60%, guideline at 0.4, and setStreamVolume with 9.
                    Logger.w(TAG, "調整音量")
                    // 當前距離 / 畫面高度 = 滑動音量百分比
                    val distanceYPercent = (e2.y - e1.y) / mPlayerHeight
                    Logger.w(TAG, "distanceYPercent: $distanceYPercent")

                    // 當前媒體音量的 + 移動百分比就是對應的real volume value
                    var percentToRealVolumeValue = mCurrentVolume - distanceYPercent * mMaxVolume

                    Logger.w(TAG, "b percentToRealVolumeValue: $percentToRealVolumeValue")

                    if (percentToRealVolumeValue < 0f) {
                        percentToRealVolumeValue = 0f
                    } else if (percentToRealVolumeValue > mMaxVolume) {
                        percentToRealVolumeValue = mMaxVolume
                    }

                    Logger.w(TAG, "a percentToRealVolumeValue: $percentToRealVolumeValue")

                    // The unrounded float drives the label and its position, while setStreamVolume
                    // truncates it, so 9.9 sets volume 9 but shows 66%.
                    var percentage = (percentToRealVolumeValue / mMaxVolume) * 100
                    Logger.w(TAG, "percentage: $percentage")

                    // process volume text position
                    processVolumeTextMove(percentage, 1 - (percentToRealVolumeValue / mMaxVolume))

                    findViewById<TextView>(R.id.volume_text).text =
                        percentage.toInt().toString() + "%"

                    // 調整變更媒體音量，最後一個參數為 flags（0 為不顯示系統 UI）
                    mAudioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        percentToRealVolumeValue.toInt(),
                        0
                    )
                } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) { // 若為調整亮度時
                    // Same shape as volume but in 0..1 window units without a max multiplier: base
                    // 0.5 and a 300 px upward drag on a height of 1000 give 0.8, shown as 80%.
                    Logger.w(TAG, "調整亮度")
                    // 當前距離 / 畫面高度 = 滑動亮度百分比
                    val distanceYPercent = (e2.y - e1.y) / mPlayerHeight
                    Logger.w(TAG, "distanceYPercent: $distanceYPercent")

                    var percentToRealBrightnessValue = mBrightness - distanceYPercent

                    Logger.w(TAG, "b percentToRealBrightnessValue: $percentToRealBrightnessValue")

                    if (percentToRealBrightnessValue < 0F) {
                        percentToRealBrightnessValue = 0F
                    } else if (percentToRealBrightnessValue > 1F) {
                        percentToRealBrightnessValue = 1F
                    }

                    Logger.w(TAG, "a percentToRealBrightnessValue: $percentToRealBrightnessValue")
                    val percentage: Float = 100 * percentToRealBrightnessValue

                    // process brightness text position
                    processBrightnessTextMove(percentage, 1 - percentToRealBrightnessValue)

                    // update brightness percent to TextView
                    findViewById<TextView>(R.id.brightness_text).text =
                        percentage.toInt().toString() + "%"

                    // Writing back the attributes object is what applies the change; only this
                    // Activity's window brightness changes, not the system setting.
                    val params: WindowManager.LayoutParams? =
                        (context as Activity).window.attributes
                    params!!.screenBrightness = percentToRealBrightnessValue
                    (context as Activity).window.attributes = params
                }
                // Cleared last so the mode choice above runs only on the first scroll of each
                // touch.
                isFirstScroll = false
                // Returning false does not stop later scroll callbacks; the touch listener just
                // passes this value through.
                return false
            }

            /**
             * 執行點擊事件
             */
            override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
                // GestureDetector calls this only after the double-tap timeout passes without a
                // second tap, so single and double taps never both fire for one tap.
                Logger.v(TAG, "=== onSingleTapConfirmed ===")

                mListener?.onSingleTapConfirmed()
                return super.onSingleTapConfirmed(event)
            }
        }

    /**
     * 初始化手勢
     */
    fun initGestureController(listener: CustomPlayerGestureViewListener? = null) {
        // Must run before the view receives touches, since mGestureDetector and mAudioManager are
        // lateinit and are first used from the touch path.
        Logger.v(TAG, "=== initGestureController ===")

        mListener = listener

        // The listener fires on every layout pass and is never removed, so the player size follows
        // resizes such as rotation; until it first fires, the notNull size fields throw on read.
        findViewById<RelativeLayout>(R.id.root_layout).viewTreeObserver
            .addOnGlobalLayoutListener {
                mPlayerWidth = findViewById<RelativeLayout>(R.id.root_layout).width
                mPlayerHeight = findViewById<RelativeLayout>(R.id.root_layout).height
            }

        // The touch handling is attached to root_layout rather than to this view, so only touches
        // inside the inflated root are processed.
        findViewById<RelativeLayout>(R.id.root_layout).setOnTouchListener(
            mOnTouchListener
        )

        // Makes root_layout's own onTouchEvent return true for ACTION_DOWN when the listener
        // returns false, which keeps move and up events coming to this listener.
        findViewById<RelativeLayout>(R.id.root_layout).isLongClickable = true

        mGestureDetector = GestureDetector(context, mGestureDetectorListener)
        mGestureDetector.setIsLongpressEnabled(true)

        // Max volume is read once and the volume step range is fixed from here on; the current
        // volume is read again at the start of each volume drag.
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()

        // The cast requires the view to be created with an Activity context; any other context
        // throws ClassCastException here and again when brightness is adjusted.
        mBrightness = (context as Activity).window.attributes.screenBrightness

        if (mBrightness == -1f) {
            mBrightness = 0.5f
        }
    }

    /**
     * Takes effect on the next first scroll; a brightness drag already in progress continues.
     */
    fun brightnessEnable(isBrightnessEnable: Boolean) {
        this.isBrightnessEnable = isBrightnessEnable
    }

    /**
     * Suppresses only scroll handling; see the early return in onScroll.
     */
    fun disable(isDisable: Boolean) {
        this.isDisable = isDisable
    }

    fun progressEnable(isProgressEnable: Boolean) {
        this.isProgressEnable = isProgressEnable
    }

    /**
     * 設定跳轉秒數的基準秒數的資料
     */
    fun setCurrentVideoTimeInfo(currentTime: Int, duration: Int) {
        // Should be refreshed as playback advances, because each progress drag measures its offset
        // from the value stored here.
        mCurrentTime = currentTime
        mVideoDuration = duration
    }

    /**
     * 設定音量的手勢功能是否開啟
     */
    fun volumeEnable(isVolumeEnable: Boolean) {
        this.isVolumeEnable = isVolumeEnable
    }

    /**
     * process BrightnessText position
     */
    private fun processBrightnessTextMove(percent: Float, progressPercent: Float) {
        Logger.v(TAG, "=== processBrightnessTextMove ===")
        Logger.i(TAG, "percent: $percent")
        Logger.i(TAG, "progressPercent: $progressPercent")
        // The guideline is at 1 - brightness, so full brightness puts the label at the top (0) and
        // zero puts it at the bottom (1).
        findViewById<Guideline>(R.id.brightness_guideline)
            .setGuidelinePercent(progressPercent)

        // The value is rounded to two decimals by formatting and then parsed back. For example,
        // 0.8849 becomes 0.88 and so meets the 0.88 threshold. A NumberFormatException skips the
        // pinning logic and the mLast update, while the guideline above has already moved.
        try {
            val decimalString = "%.2f"
            val formatDecimalString = String.format(Locale.TAIWAN, decimalString, progressPercent)
            val newProgressPercent = formatDecimalString.toFloat()
            Logger.i(TAG, "after format: $newProgressPercent")

            // Direction compares brightness percentages 0..100, not guideline fractions. The
            // stored value starts at 0, so the first call with a positive percent counts as an
            // upward slide, and equal values move neither way.
            if (mLastBrightnessGuidelinePercent < percent) { // 向上滑
                Logger.i(TAG, "向上滑")

                // Near the top, the group is pinned to the parent's top edge, which
                // ConstraintLayout identifies as 0. Its current top becomes the margin, so it
                // stays where it was while the guideline keeps moving.
                if (newProgressPercent <= 0.12F && !isAlreadySetBrightnessNewTopParams) {
                    Logger.i(TAG, "到達最上面，凍結不動")

                    isAlreadySetBrightnessNewTopParams = true

                    val params = findViewById<LinearLayout>(R.id.brightness_text_group)
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.topToTop = 0
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    params.topMargin = findViewById<LinearLayout>(R.id.brightness_text_group).top

                    findViewById<LinearLayout>(R.id.brightness_text_group).layoutParams = params
                } else if (newProgressPercent <= 0.88F && isAlreadySetBrightnessNewBottomParams) {
                    Logger.i(TAG, "解除下邊凍結")

                    isAlreadySetBrightnessNewBottomParams = false

                    val params = (findViewById<LinearLayout>(R.id.brightness_text_group))
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.topToTop = findViewById<Guideline>(R.id.brightness_guideline).id
                    params.bottomToBottom = findViewById<Guideline>(R.id.brightness_guideline).id
                    params.bottomMargin = 0

                    findViewById<LinearLayout>(R.id.brightness_text_group).layoutParams = params
                }
            } else if (mLastBrightnessGuidelinePercent > percent) { // 向下滑
                Logger.i(TAG, "向下滑")

                // Moving down past the top zone undoes the top pin, so the group tracks the
                // guideline again.
                if (newProgressPercent >= 0.12F && isAlreadySetBrightnessNewTopParams) {
                    Logger.i(TAG, "解除上邊凍結")

                    isAlreadySetBrightnessNewTopParams = false

                    val params = (findViewById<LinearLayout>(R.id.brightness_text_group))
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.topToTop = findViewById<Guideline>(R.id.brightness_guideline).id
                    params.bottomToBottom = findViewById<Guideline>(R.id.brightness_guideline).id
                    params.topMargin = 0

                    findViewById<LinearLayout>(R.id.brightness_text_group).layoutParams = params
                } else if (newProgressPercent >= 0.88F && !isAlreadySetBrightnessNewBottomParams) {
                    Logger.i(TAG, "到達最下面，凍結不動")

                    isAlreadySetBrightnessNewBottomParams = true

                    val params = (findViewById<LinearLayout>(R.id.brightness_text_group)
                        .layoutParams) as ConstraintLayout.LayoutParams

                    params.topToTop = ConstraintLayout.LayoutParams.UNSET
                    params.bottomToBottom = 0
                    params.bottomMargin = mPlayerHeight - findViewById<LinearLayout>(R.id.brightness_text_group).bottom

                    findViewById<LinearLayout>(R.id.brightness_text_group).layoutParams = params
                }
            }

            // Stored after the branches so the next call compares against this update's value.
            mLastBrightnessGuidelinePercent = percent
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * process ProgressText position
     */
    private fun processProgressTextMove(progressPercent: Float) {
        Logger.v(TAG, "=== processProgressTextMove ===")
        // The guideline is the clamped playback fraction, so the time label moves horizontally
        // under the finger's target position.
        findViewById<Guideline>(R.id.progress_guideline).setGuidelinePercent(progressPercent)

        // Here direction compares the guideline fractions themselves, unlike the volume and
        // brightness helpers, which compare 0..100 percentages.
        try {
            val decimalString = "%.2f"
            val formatDecimalString = String.format(Locale.TAIWAN, decimalString, progressPercent)
            val newProgressPercent = formatDecimalString.toFloat()
            Logger.i(TAG, "after format: $newProgressPercent")

            // A rising fraction means a rightward drag; it can unpin the left edge or pin the
            // right edge. Left pinning takes priority because it is checked first.
            if (mLastProgressGuidelinePercent < progressPercent) { // 向右滑
                Logger.i(TAG, "向右滑")

                if (newProgressPercent >= 0.12F && isAlreadySetNewLeftParams) {
                    Logger.i(TAG, "解除左邊凍結")

                    isAlreadySetNewLeftParams = false

                    val params = (findViewById<TextView>(R.id.progress_time_text))
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.startToStart = findViewById<Guideline>(R.id.progress_guideline).id
                    params.endToEnd = findViewById<Guideline>(R.id.progress_guideline).id
                    params.marginStart = 0

                    findViewById<TextView>(R.id.progress_time_text).layoutParams = params
                } else if (newProgressPercent >= 0.88F && !isAlreadySetNewRightParams) {
                    Logger.i(TAG, "到達最右邊，凍結不動")

                    isAlreadySetNewRightParams = true

                    val params = findViewById<TextView>(R.id.progress_time_text)
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.startToStart = ConstraintLayout.LayoutParams.UNSET
                    params.endToEnd = 0
                    params.marginEnd = mPlayerWidth - findViewById<TextView>(R.id.progress_time_text).right

                    findViewById<TextView>(R.id.progress_time_text).layoutParams = params
                }
            } else if (mLastProgressGuidelinePercent > progressPercent) { // 向左滑
                Logger.i(TAG, "向左滑")

                // A falling fraction means a leftward drag; the label's current left offset
                // becomes its start margin against the parent, so it stops at the left edge.
                if (newProgressPercent <= 0.12F && !isAlreadySetNewLeftParams) {
                    Logger.i(TAG, "到達最左邊，凍結不動")

                    isAlreadySetNewLeftParams = true

                    val params = (findViewById<TextView>(R.id.progress_time_text))
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.startToStart = 0
                    params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    params.marginStart = findViewById<TextView>(R.id.progress_time_text).left

                    findViewById<TextView>(R.id.progress_time_text).layoutParams = params
                } else if (newProgressPercent <= 0.88F && isAlreadySetNewRightParams) {
                    Logger.i(TAG, "解除右邊凍結")

                    isAlreadySetNewRightParams = false

                    val params = (findViewById<TextView>(R.id.progress_time_text))
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.startToStart = findViewById<Guideline>(R.id.progress_guideline).id
                    params.endToEnd = findViewById<Guideline>(R.id.progress_guideline).id
                    params.marginEnd = 0

                    findViewById<TextView>(R.id.progress_time_text).layoutParams = params
                }
            }

            // Fed only by onScroll, so the value persists between drags and the next drag's first
            // direction is judged against the end of the previous one.
            mLastProgressGuidelinePercent = progressPercent
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * process VolumeText position
     */
    private fun processVolumeTextMove(percent: Float, progressPercent: Float) {
        Logger.v(TAG, "=== processVolumeTextMove ===")
        Logger.i(TAG, "percent: $percent")
        Logger.i(TAG, "progressPercent: $progressPercent")

        // The guideline is at 1 - volume fraction, so full volume puts the label at the top.
        findViewById<Guideline>(R.id.volume_guideline).setGuidelinePercent(progressPercent)

        try {
            val decimalString = "%.2f"
            val formatDecimalString = String.format(Locale.TAIWAN, decimalString, progressPercent)
            val newProgressPercent = formatDecimalString.toFloat()
            Logger.i(TAG, "after format: $newProgressPercent")

            // Same pinning rules as the brightness label: above 0.12 the label follows the
            // guideline; at or below 0.12 it is pinned to the top, and at or above 0.88 it is
            // pinned to the bottom. Direction comes from comparing the volume percent with the
            // last one.
            if (mLastVolumeGuidelinePercent < percent) { // 向上滑
                Logger.i(TAG, "向上滑")

                // Pinning to the top: 0 refers to the parent in ConstraintLayout, and the current
                // top offset becomes the margin so the group holds its position.
                if (newProgressPercent <= 0.12F && !isAlreadySetVolumeNewTopParams) {
                    Logger.i(TAG, "到達最上面，凍結不動")

                    isAlreadySetVolumeNewTopParams = true

                    val params = findViewById<LinearLayout>(R.id.volume_text_group)
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.topToTop = 0
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    params.topMargin = findViewById<LinearLayout>(R.id.volume_text_group).top

                    findViewById<LinearLayout>(R.id.volume_text_group).layoutParams = params
                } else if (newProgressPercent <= 0.88F && isAlreadySetVolumeNewBottomParams) {
                    Logger.i(TAG, "解除下邊凍結")

                    isAlreadySetVolumeNewBottomParams = false

                    val params = (findViewById<LinearLayout>(R.id.volume_text_group))
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.topToTop = findViewById<Guideline>(R.id.volume_guideline).id
                    params.bottomToBottom = findViewById<Guideline>(R.id.volume_guideline).id
                    params.bottomMargin = 0

                    findViewById<LinearLayout>(R.id.volume_text_group).layoutParams = params
                }
            } else if (mLastVolumeGuidelinePercent > percent) { // 向下滑
                Logger.i(TAG, "向下滑")

                // Going down past 0.12 releases the top pin set above.
                if (newProgressPercent >= 0.12F && isAlreadySetVolumeNewTopParams) {
                    Logger.i(TAG, "解除上邊凍結")

                    isAlreadySetVolumeNewTopParams = false
                    val params = (findViewById<LinearLayout>(R.id.volume_text_group))
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.topToTop = findViewById<Guideline>(R.id.volume_guideline).id
                    params.bottomToBottom = findViewById<Guideline>(R.id.volume_guideline).id
                    params.topMargin = 0

                    findViewById<LinearLayout>(R.id.volume_text_group).layoutParams = params
                } else if (newProgressPercent >= 0.88F && !isAlreadySetVolumeNewBottomParams) {
                    Logger.i(TAG, "到達最下面，凍結不動")

                    isAlreadySetVolumeNewBottomParams = true

                    val params = findViewById<LinearLayout>(R.id.volume_text_group)
                        .layoutParams as ConstraintLayout.LayoutParams

                    params.topToTop = ConstraintLayout.LayoutParams.UNSET
                    params.bottomToBottom = 0
                    params.bottomMargin = mPlayerHeight - findViewById<LinearLayout>(R.id.volume_text_group).bottom

                    findViewById<LinearLayout>(R.id.volume_text_group).layoutParams = params
                }
            }

            // Holds a 0..100 percentage despite its name; only this helper reads it.
            mLastVolumeGuidelinePercent = percent
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Hides all three overlays; it runs on release and cancel, and before a new one is shown, so
     * at most one overlay is visible at a time.
     */
    private fun resetGestureLayout() {
        findViewById<ConstraintLayout>(R.id.progress_gesture_group).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.volume_gesture_group).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.brightness_gesture_group).visibility = View.GONE
    }

    /**
     * Shows the overlay that matches the mode chosen on the first scroll; with mode 0 nothing is
     * shown after the reset.
     */
    private fun showGestureLayout() {
        resetGestureLayout()
        if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
            findViewById<ConstraintLayout>(R.id.progress_gesture_group).visibility = View.VISIBLE
        } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
            findViewById<ConstraintLayout>(R.id.volume_gesture_group).visibility = View.VISIBLE
        } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
            findViewById<ConstraintLayout>(R.id.brightness_gesture_group).visibility = View.VISIBLE
        }
    }
}
