/*
 * A plain holder that Gson fills from the JSON reply of the register and login calls in
 * APIManager. Gson matches each JSON key to the field of the same name, which is why the fields
 * keep the server's snake_case names.
 */
package com.renmetix.settv.api.model;

/**
 * A member's tokens (reply of register and of the logins). A refused call answers with
 * status_code and message instead.
 */
public class TokenItem {
    private String access_token;
    private String refresh_token;
    /**
     * This is an Integer rather than an int, so a refused reply with no expires_in leaves it null
     * instead of 0, and callers must check before unboxing.
     */
    private Integer expires_in;
    /**
     * This is kept as the server's text and is not parsed here.
     */
    private String created_at;
    private String status_code;
    private String message;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
