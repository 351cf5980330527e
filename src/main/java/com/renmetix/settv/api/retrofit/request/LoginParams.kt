package com.renmetix.settv.api.retrofit.request

/** Body of the password login (POST oauth/token). */
class LoginParams(var grant_type: String?, var username: String?, var password: String?)
