/*
 * Holds one episode record as mutable nullable fields with getters and setters, and is
 * Serializable so an instance can be stored or passed whole. Getters treat null differently: getId
 * and getProgramme_id return 0, isFree returns false, getUn_login throws, and the watch-later,
 * the_end and live getters return the raw nullable value.
 */
package com.belrenor.vdapi.model

import com.renmetix.settv.api.model.CustomPlayer
import java.io.Serializable

class EventEpisodeItem : Serializable {

    private var share_link: String? = null

    val shareLink: String?
        get() = share_link

    fun setShareLink(share_link: String?) {
        this.share_link = share_link
    }

    private var un_login: Boolean? = java.lang.Boolean.valueOf(false)

    /**
     * The !! means that after setUn_login(null) this throws NullPointerException instead of
     * returning false.
     */
    fun getUn_login(): Boolean {
        return un_login!!
    }

    fun setUn_login(un_login: Boolean?) {
        this.un_login = un_login
    }

    private var id: Int? = 0

    fun getId(): Int {
        // A null id, e.g. after setId(null), reads back as 0, so an unset id looks the same as id
        // 0.
        return if (id != null) id as Int else 0
    }

    fun setId(id: Int?) {
        this.id = id
    }

    private var programme_id: Int? = null

    fun getProgramme_id(): Int {
        // programme_id starts null, so reading it before setProgramme_id is called gives 0.
        return if (programme_id != null) programme_id as Int else 0
    }

    fun setProgramme_id(programme_id: Int?) {
        this.programme_id = programme_id
    }

    var episode_number: Int? = 0

    private var watch_later: Boolean? = java.lang.Boolean.valueOf(false)
    var title: String? = null
    var brightcove_ref_id: String? = null
    var programme_name: String? = null
    var status: String? = null
    var updated_at: String? = null
    var created_at: String? = null
    var content_type: String? = null
    var image_url_s: String? = null
    var image_url_m: String? = null
    var image_url_l: String? = null
    var series_end_time: String? = null
    private var the_end: Boolean? = java.lang.Boolean.valueOf(false)
    private var free: Boolean? = java.lang.Boolean.valueOf(false)
    private var live: Boolean? = java.lang.Boolean.valueOf(false)
    var image_url: String? = null
    var thumbnail_image_url: String? = null
    /**
     * When non-null, CustomPlayer must also be Serializable or serializing this object fails.
     */
    var custom_player: CustomPlayer? = null

    fun isFree(): Boolean {
        return if (free != null) free as Boolean else false
    }

    fun setFree(free: Boolean?) {
        this.free = free
    }

    /**
     * getWatch_later and isWatch_later return the same field and may give null, unlike isFree,
     * which maps null to false.
     */
    fun getWatch_later(): Boolean? {
        return watch_later
    }

    fun setWatch_later(watch_later: Boolean?) {
        this.watch_later = watch_later
    }

    fun isWatch_later(): Boolean? {
        return watch_later
    }

    fun isThe_end(): Boolean? {
        return the_end
    }

    fun setThe_end(the_end: Boolean?) {
        this.the_end = the_end
    }

    fun isLive(): Boolean? {
        return live
    }

    fun setLive(live: Boolean?) {
        this.live = live
    }
}
