/*
 * Holds one episode's data as a Java-serializable object. Most fields are public nullable
 * properties. A few private fields are reached only through getters and setters, and some of those
 * getters swap null for a default value. media_policy cannot be set directly: setMedia_policy
 * derives it from media_account using the two accounts in APIConfig, so media_account must be
 * assigned before that call. The nested Previous_next holds the ids of the neighbouring episodes.
 */
package com.renmetix.settv.api.model

import com.renmetix.settv.api.APIConfig
import com.renmetix.settv.dao.Entity.EpgCastItem
import com.renmetix.settv.dao.Entity.EpisodeType
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedList

class EpgItem: Serializable {
    /**
     * Stays nullable, but getId reads null as 0, so a missing id and an id of 0 look the same to
     * callers.
     */
    private var id: Int? = 0
    private var programme_id: Int? = 0
    var episode_number: Int? = 0
    var episode_id: Int? = 0
    var episode_type: EpisodeType.EpisodeGroupType? = null
    var brightcove_id: String? = null
    var brightcove_ref_id: String? = null
    var title: String? = null
    var programme_name: String? = null
    var subtitle: String? = null
    var status: String? = null
    var thumbnail_image_url: String? = null
    var image_url: String? = null
    var image_url_l: String? = null
    var image_url_m: String? = null
    var image_url_s: String? = null
    var synopsis: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    private var start_time: String? = null
    var series_end_time: String? = null
    private var server_time: String? = null
    var message: String? = null
    private var free: Boolean? = null
    private var live: Boolean? = null
    private var the_end: Boolean? = null
    var tags: ArrayList<String>? = null
    var cast_listing: EpgCastItem? = null
    var sponsorship: String? = null
    var custom_player: CustomPlayer? = null
    var previous_next:Previous_next? = null
    var cuepoints: LinkedList<EpgCuepointItem>? = null
    var content_type: String? = null
    private var content_rating: Int? = null
    private var hide_live_count: String? = null
    /**
     * Both start at -1 rather than null, so an unassigned value can be told apart from an empty
     * one.
     */
    var time_played: String? = "-1"
    var status_code: Int = -1
    var player: String? = null
    var un_login: Boolean? = null
    /**
     * Unlike the other flags, this one is a non-null Boolean and starts as false.
     */
    private var ads: Boolean = false
    var high_resolution : Int = 0
    private var watch_later: Boolean? = null
    var media_account:String? = null
    private var media_policy:String? = null
    /** The episode plays without ads. */
    var isAdless: Boolean? = null
    var hasDRM: Boolean = false
    /** A guest may watch a preview of the episode. */
    var hasPreviewTime: Boolean = false

    fun getStartTime(): String? = start_time

    fun setStartTime(start_time: String?) {this.start_time = start_time}

    fun getServerTime(): String? = server_time

    fun setServerTime(server_time: String?) {this.server_time = server_time}

    fun getHideLiveCount(): String? = hide_live_count

    fun setHideLiveCount(hide_live_count: String?) {this.hide_live_count = hide_live_count}

    fun getId(): Int = id ?: 0

    fun setId(id: Int?) {this.id = id}

    fun isFree(): Boolean? = free

    fun setFree(free: Boolean?) {this.free = free}

    fun isWatch_later(): Boolean? = watch_later

    fun setWatch_later(watch_later: Boolean?) {this.watch_later = watch_later}

    fun getContent_rating(): Int? = content_rating

    fun isThe_end(): Boolean? = the_end

    fun setThe_end(the_end: Boolean?) {this.the_end = the_end}

    /** An episode that names no live flag is not live (RecyclerAdapter reads it as a boolean). */
    fun isLive(): Boolean = live == true

    fun setLive(live: Boolean?) {this.live = live}

    fun isAds(): Boolean = ads

    fun setAds(ads: Boolean) {this.ads = ads}

    fun getMedia_policy(): String? = media_policy

    // Picks the policy that belongs to whichever configured account matches media_account.
    fun setMedia_policy() {
        // If media_account is null or matches neither configured account, media_policy keeps
        // whatever value it had before, which is null if it was never set.
        if(media_account != null) {
            // The first account is checked first, so if both configured accounts are equal, the
            // first policy wins.
            if (media_account == APIConfig.firstAccount()) {
                media_policy = APIConfig.firstPolicy()
            } else if (media_account == APIConfig.secondAccount()) {
                media_policy = APIConfig.secondPolicy()
            }
        }
    }

    /**
     * Like getId, this reports a null programme_id as 0.
     */
    fun getProgramme_id(): Int = programme_id ?: 0

    fun setProgramme_id(programme_id: Int?) {this.programme_id = programme_id}

    /**
     * It must be Serializable so that an EpgItem whose previous_next is set can still be
     * serialized.
     */
    class Previous_next: Serializable{
        /**
         * Both ids start at -1, and the getters map only null to 0. An unset instance therefore
         * reports -1, while after setPrevious_episode_id(null) it reports 0.
         */
        private var previous_episode_id: Int? = -1
        private var next_episode_id: Int? = -1

        fun getPrevious_episode_id(): Int = previous_episode_id ?: 0

        fun setPrevious_episode_id(previous_episode_id: Int?) {this.previous_episode_id = previous_episode_id}

        fun getNext_episode_id(): Int = next_episode_id ?: 0

        fun setNext_episode_id(next_episode_id: Int?) {this.next_episode_id = next_episode_id}
    }
}
