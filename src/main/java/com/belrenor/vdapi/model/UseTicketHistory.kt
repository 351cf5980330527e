package com.belrenor.vdapi.model

/** Reply of theatersinglerent/theater_voucher_query_used: the tickets the member has used. */
class UseTicketHistory {
    var data: List<UsedTicket>? = null

    class UsedTicket {
        var title: String? = null
        var used_at: String? = null
        var expired_at: String? = null
    }
}
