package com.renmetix.settv.api.retrofit.request

/** Body of POST forgot_password. */
class ForgetPasswordParse(var email: String?)
