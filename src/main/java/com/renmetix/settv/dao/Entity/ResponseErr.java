/*
 * Mutable holder for an error reply: an int id, a message and an int status code, set and read
 * through plain accessors with no checks.
 */
package com.renmetix.settv.dao.Entity;

public class ResponseErr {

    private int EpgId;
    private String message;
    private int status_code;

    public int getEpgId() {
        return EpgId;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setEpgId(int epgId) {
        // No this. is needed here because the parameter epgId differs in case from the field
        // EpgId.
        EpgId = epgId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
