/*
 * Holds one submenu entry as mutable, Serializable properties, most of them nullable with
 * defaults. A few getters derive values instead of returning fields as stored: content_type reads
 * as empty text when unset, backgroundImageURI picks a fallback image, and the rating text is
 * parsed on each call.
 */
package com.renmetix.settv.api.model

import java.io.Serializable

class SubMenuItem : Serializable {
    var id: Int? = 0
    var category_id: Int? = 0
    /**
     * The JvmName makes Java callers see isThe_end() rather than getThe_end().
     */
    @get:JvmName("isThe_end")
    var the_end: Boolean? = null
    private var name: String? = null

    fun getName(): String? = name

    fun setName(name: String?) {
        this.name = name
    }
    var prime_label: String? = null
    var item_type: String? = null
    var title: String? = null
    var subtitle: String? = null
    var series_end_time: String? = null
    private var content_rating: String? = null
    var year: String? = null
    var language: String? = null
    @get:JvmName("isScale")
    var scale: Boolean = false
    var content_type: String? = null
        get() = if (field != null) {
            field
        } else {
            ""
        }
    var image_url: String? = null
    var flavour_text: String? = null
    var last_episode_id: Int? = 0
    var last_episode_image_url: String? = null
    var last_episode_image_url_s: String? = null
    var last_episode_image_url_m: String? = null
    var last_episode_image_url_l: String? = null
    var last_episode_sponsorship: String? = null
    var sponsorship: Any? = null
    var template_grid: String? = null
    var isSpecial: Boolean = false
    var app_cover_image_url: String? = null
    var player: String? = null

    /**
     * For example, with image_url empty and app_cover_image_url "a.jpg" this gives "a.jpg"; if
     * both are null or empty, last_episode_image_url_l is returned unchecked, even if null.
     */
    val backgroundImageURI: String?
        get() = if (image_url != null && image_url!!.isNotEmpty()) image_url else if (app_cover_image_url != null && app_cover_image_url!!.isNotEmpty()) {
            app_cover_image_url
        } else last_episode_image_url_l

    // The rating is stored as text; 0 when it is missing or not a number.
    fun getContent_rating(): Int {
        if (this.content_rating != null) {

            try {
                return Integer.parseInt(this.content_rating)
            } catch (e: NumberFormatException) {
                // The error is only printed, and execution falls through to the zero return.
                println("Could not parse $e")
            }

        }

        return 0
    }
}
