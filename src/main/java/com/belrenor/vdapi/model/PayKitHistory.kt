package com.belrenor.vdapi.model

/** Reply of packages/transactions: the member's purchases, newest first as the server gives them. */
class PayKitHistory {
    var data: List<Transaction>? = null

    class Transaction {
        var order_sn: String? = null
        var package_title: String? = null
        var plan_title: String? = null
        var price: Int? = null
        var currency: String? = null
        var platform: String? = null
        var status: String? = null
        var paid_at: String? = null
        var expires_at: String? = null
    }
}
