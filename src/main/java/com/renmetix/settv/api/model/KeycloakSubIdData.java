package com.renmetix.settv.api.model;

/** Reply of the sign-in service's userinfo: the user's subject id. */
public class KeycloakSubIdData {
    private String sub;

    public String getSub() {
        return sub;
    }
}
