package com.belrenor.vdapi.model

/** A member account, as the resend-verification-mail call names it. */
class AccountItem {
    /** Body of POST resend_verify_email. */
    class Params {
        var email: String? = null
    }
}
