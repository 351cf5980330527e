/*
 * Holds a purchase check's item id, episode id and platform, which defaults to google. toString
 * renders them as brace-wrapped text.
 */
package com.renmetix.settv.api.retrofit.request

class CanPurchaseParams(
    internal var item_id: String?,
    internal var episode_id: Int,
    internal var platform: String = "google") {
    override fun toString(): String {
        var s = ""
        s += "{"
        s += "item_id: $item_id"
        s += ", episode_id: $episode_id"
        s += ", platform: google"
        s += "}"
        return s
    }
}
