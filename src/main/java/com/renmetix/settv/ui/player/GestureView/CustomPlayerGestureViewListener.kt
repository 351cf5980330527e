package com.renmetix.settv.ui.player.GestureView

/**
 * What CustomPlayerGestureView reports to its screen: the start of a drag (its GESTURE_MODIFY_* mode, 0 for
 * none), the seek position while dragging (ms) and the seek offset when the drag ends (s), taps and double taps.
 */
interface CustomPlayerGestureViewListener {
    fun startScroll(gestureFlag: Int)
    fun onProgress(position: Int)
    fun onProgressUp(seekTime: Int)
    fun onSingleTapConfirmed()
    fun onDoubleTap()
}
