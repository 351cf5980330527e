/*
 * Holds one event's data as a mutable, Serializable object whose fields default to null, 0 or
 * false until a caller assigns them. The nested bean classes follow the same pattern for episode,
 * player, programme and gallery-image records, and each is also Serializable. Some flags are
 * private and reached only through explicit is/set method pairs rather than Kotlin properties. The
 * three lists at the end stay null until set.
 */
package com.renmetix.settv.api.model

import com.belrenor.vdapi.model.EventEpisodeItem
import com.belrenor.vdapi.model.EventProgrammeItem
import java.io.Serializable
import java.util.LinkedList

class EventItem : Serializable {
    var title: String? = null

    /**
     * Reads as 0 when no id is set. Accepts null, which then also reads as 0, so null and 0
     * cannot be told apart from outside.
     */
    var id: Int? = 0
        get() = field ?: 0

    var subtitle: String? = null
    /**
     * Non-null and starts false; being private, it is reached only through islive() and
     * setIslive().
     */
    private var islive: Boolean = false

    fun islive(): Boolean = islive

    fun setIslive(islive: Boolean) {
        this.islive = islive
    }

    var action_name: String? = null
    var app_cover_image_url: String? = null
    var web_cover_image_url: String? = null
    var introduction: String? = null
    var updated_at: String? = null
    var created_at: String? = null

    var introduction_html: String? = null

    var sponsorship: String? = null

    class EventEpisodesBean : Serializable {
        var brightcove_ref_id: String? = null
        var title: String? = null
        var image_url: String? = null
        var updated_at: String? = null
        var created_at: String? = null
        /**
         * Typed Any?, so it accepts a value of any type or null, and readers must cast it before
         * use.
         */
        var status: Any? = null
        var series_end_time: Any? = null
        var id: Int? = 0
        var programme_id: Int? = null
        var episode_number: Int? = null
        var image_url_l: String? = null
        var image_url_s: String? = null
        var image_url_m: String? = null
        var thumbnail_image_url: String? = null
        /**
         * Declared Boolean? even though it starts false, so setWatch_later(null) is allowed and
         * isWatch_later() then returns null; the other private flags in this class behave the same
         * way.
         */
        private var watch_later: Boolean? = false

        fun isWatch_later(): Boolean? = watch_later

        fun setWatch_later(watch_later: Boolean?) {
            this.watch_later = watch_later
        }

        var programme_name: String? = null
        private var the_end: Boolean? = false

        fun isThe_end(): Boolean? = the_end

        fun setThe_end(the_end: Boolean?) {
            this.the_end = the_end
        }

        /**
         * Null unless assigned; when set, it carries a player string and a url string.
         */
        var custom_player: CustomPlayerBean? = null
        private var free: Boolean? = false

        fun isFree(): Boolean? = free

        fun setFree(free: Boolean?) {
            this.free = free
        }

        private var un_login: Boolean? = false

        fun isUn_login(): Boolean? = un_login

        fun setUn_login(un_login: Boolean?) {
            this.un_login = un_login
        }

        private var live: Boolean? = false

        fun isLive(): Boolean? = live

        fun setLive(live: Boolean?) {
            this.live = live
        }

    }

    class CustomPlayerBean : Serializable {
        var player: String? = null
        var url: String? = null

    }

    class EventProgrammesBean : Serializable {
        var series_end_time: Any? = null
        var id: Int? = 0
        var title: String? = null
        var subtitle: String? = null
        var player: String? = null
        var sponsorship: Any? = null
        var image_url: String? = null
        private var the_end: Boolean? = false

        fun isThe_end(): Boolean? = the_end

        fun setThe_end(the_end: Boolean?) {
            this.the_end = the_end
        }

        var last_episode_image_url: String? = null
        var last_episode_image_url_l: String? = null
        var last_episode_image_url_s: String? = null
        var last_episode_image_url_m: String? = null
        /**
         * Copies id once at construction, so it starts as 0 and is inferred as Int?; assigning id
         * later does not change it.
         */
        var last_episode_id = id
        var last_episode_sponsorship: String? = null

    }

    class GalleryImagesBean : Serializable {
        var image_url: String? = null

    }

    var player: String? = null

    var url_event_owner: String? = null

    /**
     * Null until assigned; being a LinkedList, index access walks the list from one end rather
     * than jumping straight to the element.
     */
    var event_episodes: LinkedList<EventEpisodeItem>? = null

    var event_programmes: LinkedList<EventProgrammeItem>? = null

    var gallery_images: LinkedList<GalleryImageItem>? = null
}
