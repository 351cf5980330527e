/*
 * Holds one serializable episode-range button: its text fields, button size, position and row,
 * with start and end episode numbers read through getters that never return null.
 */
package com.belrenor.vdapi.model

import java.io.Serializable

class EpisodeButton : Serializable {
    var episodeType: String? = null
    var synopsis: String? = null

    //第n集
    private var episodeStart: Int?= 0

    //到第n集
    private var episodeEnd: Int?= 0

    //按钮宽
    var btnWidth: Int?= 0

    //按钮高
    var btnHeight: Int?= 0

    //按钮位置
    var position: Int?= 0

    //按钮所在行
    var rowIndex: Int?= 0

    /**
     * A null stored through setEpisodeStart(null) reads back as 0, and getEpisodeEnd below does
     * the same for the end.
     */
    fun getEpisodeStart(): Int = episodeStart ?: 0

    fun setEpisodeStart(episodeStart: Int?) {
        this.episodeStart = episodeStart
    }

    fun getEpisodeEnd(): Int = episodeEnd ?: 0

    fun setEpisodeEnd(episodeEnd: Int?) {
        this.episodeEnd = episodeEnd
    }
}
