package com.belrenor.vdapi.model

/** A reply that is only a status: the contact-us form (40601 sent, 40602 refused) and its image (40412 stored, 40413 failed). */
class ApiStatusCode {
    class getStatusCode {
        var status_code: Int = 0
        var ticket_id: String? = null
    }
}
