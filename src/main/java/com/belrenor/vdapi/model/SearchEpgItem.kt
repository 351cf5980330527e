/*
 * Holds one search result entry as a plain mutable record. Every field is nullable and writable,
 * with numeric IDs defaulting to 0 and flags to false, and the class implements Serializable so
 * instances can pass through Java serialization.
 */
package com.belrenor.vdapi.model

import com.renmetix.settv.api.model.CustomPlayer
import com.renmetix.settv.dao.Entity.EpisodeType
import java.io.Serializable

class SearchEpgItem : Serializable{
    var id: Int? = 0
    var programme_id: Int? = 0
    var brightcove_ref_id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var image_url: String? = null
    var image_url_s: String? = null
    var image_url_m: String? = null
    var image_url_l: String? = null
    var thumbnail_image_url: String? = null
    /**
     * Java callers see this getter as isFree, but the setter stays setFree.
     */
    @get:JvmName("isFree")
    var free: Boolean? = false
    var episode_type: EpisodeType.EpisodeGroupType? = null
    @get:JvmName("isWatch_later")
    var watch_later: Boolean? = false
    var custom_player: CustomPlayer? = null
    var sponsorship: String? = null
    @get:JvmName("isThe_end")
    var the_end: Boolean? = false
    var series_end_time: String? = null
    var episode_number: Int? = 0
    var un_login: Boolean? = false
}
