package com.renmetix.settv.api.retrofit.request

/** Reply of POST forgot_password: status_code and message are set only when it failed. */
class ForgetPasswordData {
    var status_code: String? = null
    var message: String? = null
}
