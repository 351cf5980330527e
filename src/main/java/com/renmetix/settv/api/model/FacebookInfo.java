/*
 * Reads five profile values out of a Graph JSON object once, in the constructor, and exposes them
 * through getters. The fields are final, so an instance never changes after it is built.
 */
package com.renmetix.settv.api.model;

import org.json.JSONObject;

/** The member's data from a Facebook Graph "me" reply; a missing field reads as "". */
public class FacebookInfo {
    private final String email;
    private final String nickName;
    private final String birthday;
    private final String gender;
    private final String address;

    /**
     * The object must be non-null, or the first optString call throws a NullPointerException.
     */
    public FacebookInfo(JSONObject object) {
        email = object.optString("email");
        nickName = object.optString("name");
        birthday = object.optString("birthday");
        gender = object.optString("gender");
        // optJSONObject yields null when location is absent or not an object, so address becomes
        // "" instead of throwing.
        JSONObject location = object.optJSONObject("location");
        address = location == null ? "" : location.optString("name");
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }
}
