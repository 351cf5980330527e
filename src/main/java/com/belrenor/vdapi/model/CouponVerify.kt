package com.belrenor.vdapi.model

/** Body of POST coupons: the code the member typed. */
class CouponVerifyParse(var code: String?)

/**
 * Reply of POST coupons: result true with the coupon's title, days and end; an error has
 * status_code and message instead.
 */
class CouponVerifyData {
    var result: Boolean? = null
    var status_code: String? = null
    var message: String? = null
    var title: String? = null
    var days: Int? = null
    var expires_at: String? = null
}
