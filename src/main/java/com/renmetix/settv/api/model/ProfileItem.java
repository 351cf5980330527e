/*
 * Holds a member's profile as seventeen mutable properties, each with a plain getter and setter
 * and no other logic. An instance therefore keeps no invariants, and any mix of null and non-null
 * values is a valid state. The two Boolean flags, email_verified and parentLock, have three states
 * (true, false, unset), which a primitive boolean could not hold.
 */
package com.renmetix.settv.api.model;

/**
 * Not Serializable, unlike the search and star entities, so it cannot go through Java object
 * serialization as it stands.
 */
public class ProfileItem {
    /**
     * No field is checked or trimmed. Setters store whatever they are given, null included.
     */
    private String full_name;
    private String gender;
    private String email;
    /**
     * Both image addresses are plain strings; nothing here parses them or checks that they are
     * well-formed URLs.
     */
    private String cover_image_url;
    private String profile_image_url;
    private String address;
    private String birth_date;
    private String occupation;

    /**
     * nick_name, full_name and username are stored separately, so setting one never fills or
     * changes the others.
     */
    private String nick_name;
    /**
     * Null when the server sent no flag.
     */
    private Boolean email_verified;
    private String username;
    private String contact_number;
    private String contact_email;
    /**
     * member_id and deviceId are Strings, not ints, so leading zeros and non-digit characters
     * survive unchanged.
     */
    private String member_id;
    /**
     * deviceId and parentLock are camelCase while the other fields use underscores. A name-based
     * mapper therefore expects exactly these spellings as keys, so renaming a field changes which
     * key it binds.
     */
    private String deviceId;
    /**
     * user_id and member_id are separate fields, and nothing here links them, so updating one
     * leaves the other as it was.
     */
    private String user_id;
    /**
     * Because the flag is a Boolean, assigning getParentLock() to a primitive boolean while the
     * flag is unset throws a NullPointerException; callers should check for null first.
     */
    private Boolean parentLock;

    public String getAddress() {
        return address;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    /**
     * A Boolean read through the get prefix, which still forms the bean property email_verified.
     */
    public Boolean getEmail_verified() {
        return email_verified;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGender() {
        return gender;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_verified(Boolean email_verified) {
        this.email_verified = email_verified;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Uses the get prefix for a Boolean, just as getEmail_verified does, so it forms the bean
     * property parentLock.
     */
    public Boolean getParentLock() {
        return parentLock;
    }

    public void setParentLock(Boolean parentLock) {
        this.parentLock = parentLock;
    }
}
