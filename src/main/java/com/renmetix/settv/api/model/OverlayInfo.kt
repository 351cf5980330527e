package com.renmetix.settv.api.model

/**
 * One overlay ad on the video: an image or a text (content_type 0 text, 1 image) shown at a
 * position given in fractions of the screen, from start for duration seconds.
 */
class OverlayInfo {
    var uid: Int = 0
    var display: Boolean? = null
    var episode_id: Int? = null
    /** Set by the player when the overlay's ID3 tag arrives; -1 until then. */
    var firstTime: Int = -1
    var duration: Int = 0
    var start: Any? = null
    var content: String? = null
    var content_type: Int = 0
    var position: Position? = null
    var ad_position: String? = null
    var link: String? = null
    var mobile_link: String? = null

    class Position {
        var x: Double = 0.0
        var y: Double = 0.0
        var width: Double = 0.0
        var height: Double = 0.0
    }
}
