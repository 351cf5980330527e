/*
 * Holds a serializable rights-check result for a video. Callers fill it through setters or the
 * public fields, and the getters turn the stored nullable values into non-null ones. The expiry
 * and last-played texts are parsed again on every read and give 0 when they are missing or not an
 * integer. The nullable flag and counters read as false or 0 only when set to null. Until they are
 * set, the counters return their initial -1.
 */
package com.belrenor.vdapi.model

import java.io.Serializable

class CheckRightsItem: Serializable {
    /**
     * Kept as raw text; each read of getExpires_in parses it.
     */
    private var expires_in:String? = null
    private var time_last_played: String? = null
    var session_id: String = ""
    var video_id: String? = null
    var message: String? = null

    private var is_buyer: Boolean? = false
    private var ad: Boolean = false

    /**
     * The three counters start at -1, so an unset value reads back as -1, while an explicit null
     * reads back as 0.
     */
    private var status_code: Int? = -1
    private var need_quantity: Int? = -1
    private var left: Int? = -1


    /**
     * "42" gives 42, while null gives 0; "4.5" or "" also give 0, after the exception is printed
     * to stdout.
     */
    fun getExpires_in(): Int {
        var value = 0
        if (expires_in != null) {
            try
            {
                value = expires_in!!.toInt() //java.lang.NumberFormatException
            }
            catch (e: NumberFormatException) {
                println("Could not parse $e")
            }
        }


        return value
    }

    fun setExpires_in(expires_in: String?) {
        this.expires_in = expires_in
    }

    /**
     * Same parsing as getExpires_in, so a bad or missing value reads as 0.
     */
    fun getTime_last_played(): Int {
        var value = 0
        if (time_last_played != null) {
            try
            {
                value = time_last_played!!.toInt() //java.lang.NumberFormatException
            }
            catch (e: NumberFormatException) {
                println("Could not parse $e")
            }
        }

        return value
    }

    fun setTime_last_played(time_last_played: String?) {
        this.time_last_played = time_last_played
    }

    /**
     * A stored null reads as false.
     */
    fun is_buyer(): Boolean {
        return is_buyer ?: false
    }

    fun setIs_buyer(is_buyer: Boolean?) {
        this.is_buyer = is_buyer
    }

    /**
     * The ad field cannot be null, so it is returned as it is.
     */
    fun isPlayAd(): Boolean {
        return ad
    }

    fun setAd(ad: Boolean) {
        this.ad = ad
    }


    fun getStatus_code(): Int {
        return status_code ?: 0
    }

    fun setStatus_code(status_code: Int?) {
        this.status_code = status_code
    }

    fun getNeed_quantity(): Int {
        return need_quantity ?: 0
    }

    fun setNeed_quantity(need_quantity: Int?) {
        this.need_quantity = need_quantity
    }

    fun getLeft(): Int {
        return left ?: 0
    }

    fun setLeft(left: Int?) {
        this.left = left
    }


}
