/*
 * Serializable request fields for a rights check; each field starts false or null.
 */
package com.belrenor.vdapi.model

import java.io.Serializable

class CheckRightsParams: Serializable {
    var force: Boolean = false
    var session_id: String? = null
    var item_id: String? = null
    var item_type: String? = null

}
