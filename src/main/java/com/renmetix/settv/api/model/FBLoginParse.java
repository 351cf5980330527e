/*
 * Carries ten Facebook sign-in values, each set once by the constructor. The class has no getters
 * or setters, so its fields can be read back only through reflection, for example by a JSON mapper
 * that serializes fields by name.
 */
package com.renmetix.settv.api.model;

/** Body of the Facebook login (POST oauth/token). */
public class FBLoginParse {
    private String grant_type;
    private String facebook_token;
    private String expiration_date;
    private String user_id;
    private String contact_email;
    private String nick_name;
    private String birth_date;
    private String gender;
    private String address;
    private String provider;

    /**
     * Every parameter is a String, in the same order as the fields. Passing two arguments in
     * swapped order still compiles and silently stores each value under the wrong key.
     */
    public FBLoginParse(String grant_type, String facebook_token, String expiration_date, String user_id,
                        String contact_email, String nick_name, String birth_date, String gender,
                        String address, String provider) {
        this.grant_type = grant_type;
        this.facebook_token = facebook_token;
        this.expiration_date = expiration_date;
        this.user_id = user_id;
        this.contact_email = contact_email;
        this.nick_name = nick_name;
        this.birth_date = birth_date;
        this.gender = gender;
        this.address = address;
        this.provider = provider;
    }
}
