/*
 * Holds one programme entry from a search response as mutable, nullable properties whose
 * snake_case names match the JSON keys in the sample below, and is Java-serializable. Ids default
 * to 0, the end flag defaults to false and strings default to null, so an unset field keeps those
 * values.
 */
package com.belrenor.vdapi.model

import java.io.Serializable

class SearchProgItem : Serializable {
    /**
    {
        "id":9,
        "category_id":2,
        "title":"新聞",
        "subtitle":"新聞",
        "image_url":"...",
        "sponsorship":"",
        "content_type":"Linear",
        "player":"jwplayer",
        "series_end_time":"",
        "the_end":false,
        "last_episode_id":38,
        "last_episode_image_url":"...",
        "last_episode_image_url_l":"...",
        "last_episode_image_url_m":"...",
        "last_episode_image_url_s":"...",
        "last_episode_sponsorship":""
    }
    */

    var id: Int? = 0

    var category_id: Int? = 0

    var title: String? = null

    var subtitle: String? = null

    var image_url: String? = null

    var sponsorship: String? = null

    var content_type: String? = null

    var player: String? = null

    var series_end_time: String? = null

    /**
     * Names the JVM getter isThe_end instead of the default getThe_end, so Java callers see the
     * usual boolean getter form.
     */
    @get:JvmName("isThe_end")
    var the_end: Boolean? = false

    var last_episode_id: Int? = 0

    var last_episode_image_url: String? = null

    var last_episode_image_url_l: String? = null

    var last_episode_image_url_m: String? = null

    var last_episode_image_url_s: String? = null

    var last_episode_sponsorship: String? = null
}
