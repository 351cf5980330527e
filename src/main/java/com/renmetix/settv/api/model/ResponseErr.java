package com.renmetix.settv.api.model;

/**
 * Holds an error reply's message and status code, plus an EPG id and an expiry value, through
 * plain accessors.
 */
public class ResponseErr {
    private String message;

    private int status_code;

    public String getMessage() {
        return message;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
    /**
     * These ints are primitives, so a missing value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int EpgId;
    private int expires_in;

    public int getEpgId() {
        return EpgId;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setEpgId(int epgId) {
        EpgId = epgId;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
