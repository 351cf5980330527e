/*
 * Holds one programme entry as a serializable bean, with public properties for text and image
 * fields and hand-written accessors for the two private fields.
 */
package com.belrenor.vdapi.model

import java.io.Serializable

class EventProgrammeItem : Serializable {
    private var id: Int? = 0
    var player: String? = null
    var title : String? = null
    var subtitle : String? = null
    var sponsorship : String? = null
    var image_url: String? = null
    private var the_end : Boolean? = false
    var series_end_time : String? = null
    var last_episode_id : Int? = 0
    var last_episode_sponsorship : String? = null
    var last_episode_image_url : String? = null
    var last_episode_image_url_l : String? = null
    var last_episode_image_url_m : String? = null
    var last_episode_image_url_s : String? = null

    /**
     * Returns 0 when the stored id is null, so callers always get a non-null Int.
     */
    fun getId(): Int {
        return id ?: 0
    }

    fun setId(id: Int) {
        this.id = id
    }

    /**
     * Passes the nullable flag through unchanged, so callers must handle null.
     */
    fun isThe_end(): Boolean? {
        return the_end
    }

    fun setThe_end(the_end: Boolean?) {
        this.the_end = the_end
    }
}
