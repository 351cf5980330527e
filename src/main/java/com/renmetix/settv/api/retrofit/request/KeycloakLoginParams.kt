package com.renmetix.settv.api.retrofit.request

/** Body of the login with a token of the sign-in (Keycloak) service (POST oauth/token). */
class KeycloakLoginParams(var grant_type: String?, var keycloak_token: String?)
