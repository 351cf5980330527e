/*
 * Holds one serializable cue point entry: asset, name, type and time fields plus flags for forced
 * stop, current playback, preview and UI display, some kept private behind Java-style accessors.
 */
package com.renmetix.settv.api.model

import java.io.Serializable

class EpgCuepointItem : Serializable {
    var asset_id: String? = null
    var metadata: String? = null
    var name: String? = null
    var type: String? = null
    /**
     * Null may be assigned, but the getter reports 0 in its place.
     */
    var time: Int? = 0
        get() = field ?: 0
    private var force_stop: Boolean? = false
    // 当前条目是否在播
    private var isPlay: Boolean? = false
    // 屏蔽ui显示使用
    private var showOnUi: Boolean = true
    var isPreview: Boolean = false

    fun isForce_stop(): Boolean? = force_stop

    fun setForce_stop(force_stop: Boolean?) {
        this.force_stop = force_stop
    }

    /**
     * Unlike time, this passes a stored null through to the caller, so callers must handle it.
     */
    fun isPlay(): Boolean? = isPlay

    fun setIsPlay(isPlay: Boolean?) {
        this.isPlay = isPlay
    }

    fun isShowOnUi(): Boolean = showOnUi

    fun setShowOnUi(showOnUi: Boolean) {
        this.showOnUi = showOnUi
    }
}
