/*
 * Wraps one whole search response: its status, message, and separate lists of programmes,
 * episodes, events and stars, with size helpers that count a null list as zero.
 */
package com.belrenor.vdapi.model

import com.renmetix.settv.Retrofit.model.SearchStarItem
import com.renmetix.settv.dao.Entity.SearchEventItem
import java.io.Serializable

class SearchResultItem : Serializable {


    /**
    {
        "status_code":200,
        "message":"",
        "programme":[...],
        "episode":,
        event:[],
        star:[]
    }
    */

    var status_code: String? = null

    var message: String? = null

    var programme: List<SearchProgItem>? = null

    val episode: List<SearchEpgItem>? = null

    var event: List<SearchEventItem>? = null

    private var star: List<SearchStarItem>? = null

    /**
     * Returns the list size, or 0 when programme is null, so the nullable Int result is never
     * actually null.
     */
    fun getProgrammeSize(): Int? {
        programme?.let {
            return programme!!.size
        }
        return 0
    }

    /**
     * Same rule for events: a null list counts as 0.
     */
    fun getEventSize(): Int {
        event?.let {
            return event!!.size
        }
        return 0
    }
}
