package com.renmetix.settv.api.retrofit.request

/** The sign-in (Keycloak) service's logout parameters. */
class KeycloakLogoutParams(var client_id: String?, var refresh_token: String?)
