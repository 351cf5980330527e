/*
 * Carries a user's profile details, tokens, device id and member id as plain strings and flags,
 * with a getter and setter for each. Two getters add behaviour. When the username or nick name is
 * null or empty, they take the part of the email before the '@' and store it back into the field,
 * so the first read after an empty value changes the object. Later email changes do not update a
 * name that was already filled this way. Unlike the channel model, this class is not Serializable.
 */
package com.renmetix.settv.api.model;

public class UserProfile{

    /**
     * expiresin is a boxed Integer that starts at 0, so getExpiresin returns 0 rather than null
     * before any set. Passing null to setExpiresin makes it null.
     */
    private Integer expiresin = 0;
    private String userId;
    private String username;
    private String full_name;
    private String nick_name;
    private String created_at;
    private String email;
    private boolean email_verified;
    private String contact_number;
    private String gender;
    private String birth_date;
    private String address;
    private String occupation;
    private String accessToken;
    private String refreshToken;
    private String cover_image_url;

    private String profilePhoto;

    private String deviceId;

    private String memberId;


    public String getAccessToken() {
        return accessToken;
    }

    public String getAddress() {
        return address;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public boolean getEmail_verified() {
        return email_verified;
    }

    public Integer getExpiresin() {
        return expiresin;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGender() {
        return gender;
    }

    public String getNick_name() {
        // The condition reads as "null or empty" because && binds tighter than ||.
        if((nick_name == null) || (nick_name != null) && (nick_name.length() <= 0)){
            if(getEmail() != null){
                if((getEmail().length() > 0) && getEmail().contains("@")){
                    // Suppose the '@' sits at index 3: this keeps the first three characters and
                    // caches them in nick_name. An email that starts with '@' yields an empty
                    // string, which the check above treats as empty again on the next call. If the
                    // email has no '@', the field keeps its null or empty value.
                    nick_name = getEmail().substring(0,getEmail().indexOf("@"));
                }
            }
        }
        return nick_name;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername(){
        // Uses the same derivation as getNick_name but on the separate username field. Each field
        // is filled on its own, and a username that is already set is never overwritten from the
        // email.
        if((username == null) || (username != null) && (username.length() <= 0)){
            if(getEmail() != null){
                if((getEmail().length() > 0) && getEmail().contains("@")){
                    username = getEmail().substring(0,getEmail().indexOf("@"));
                }
            }
        }
        return username;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_verified(boolean email_verified) {
        this.email_verified = email_verified;
    }

    public void setExpiresin(Integer expiresin) {
        this.expiresin = expiresin;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
