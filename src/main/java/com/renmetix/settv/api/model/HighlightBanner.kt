/*
 * A home banner as a serializable bean: the link, image, position, titles and link type are public
 * properties, id has explicit accessors, and ad_type and wide_image_url are private vals.
 */
package com.renmetix.settv.api.model

import java.io.Serializable

class HighlightBanner: Serializable {
    private var id: Int = 0
    private val ad_type: Int = 0

    var link_url: String? = null
    var image_url: String? = null
    private val wide_image_url: String? = null
    var ad_position: String? = null

    var title: String? = null
    var subtitle: String? = null


    var link_type: String? = null

    fun getId(): Int? {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

}
