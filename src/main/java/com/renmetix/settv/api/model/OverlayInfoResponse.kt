package com.renmetix.settv.api.model

/** Reply of overlayad/{episodeId}: the episode's overlays; status_code -1 means success. */
class OverlayInfoResponse {
    var overlay: List<OverlayInfo>? = null
    var status_code: Int = 0
}
