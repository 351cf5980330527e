/*
 * Holds one programme's data as a mutable Serializable bean whose fields are all public
 * properties, except the end flag, which is private and read and written through a paired getter
 * and setter.
 */
package com.renmetix.settv.api.model

import com.belrenor.vdapi.model.ProgCastItem
import com.renmetix.settv.dao.Entity.EpisodeType
import java.io.Serializable
import java.util.LinkedList

class ProgrammeItem : Serializable{

    var content_type: String? = null
    var episode_types: LinkedList<EpisodeType>? = null
    var cast: LinkedList<ProgCastItem>? = null
    /**
     * Starts as false but is nullable, so setThe_end(null) can clear it.
     */
    private var the_end: Boolean? = false

    var id: Int = 0
    var title: String? = null
    var image_url: String? = null
    var image_url_m: String? = null
    var image_url_s: String? = null
    var tags: LinkedList<String>? = null
    var gallery_images: LinkedList<GalleryImageItem>? = null

    /**
     * Defaults to 0 rather than null, so an unset id reads as 0 unless null is assigned
     * explicitly.
     */
    var category_id: Int? = 0
    var item_type: String? = null
    var player: String? = null

    var created_at: String? = null
    var updated_at: String? = null

    var last_episode_id: Int? = 0
    var last_episode_image_url: String? = null
    var last_episode_image_url_m: String? = null
    var last_episode_image_url_s: String? = null
    var last_episode_image_url_l: String? = null
    var last_episode_sponsorship: String? = null
    var episode_updated_at: String? = null

    var app_cover_image_url: String? = null
    var synopsis: String? = null
    var submenu_title: String? = null
    var subtitle: String? = null
    var year: String? = null
    var extra_desc: String? = null
    var language: String? = null
    /**
     * Typed Any?, as is series_end_time, so readers must check the runtime type before use.
     */
    var sponsorship: Any? = null

    var extra_actors: String? = null
    var series_end_time: Any? = null
    var prime_label: String? = null

    /**
     * May return null, so callers should not assume a plain true or false.
     */
    fun isThe_end(): Boolean? {
        return the_end
    }

    fun setThe_end(the_end: Boolean?) {
        this.the_end = the_end
    }

}
