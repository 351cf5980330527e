/*
 * Holds a parsed watch-history reply: a message, an expiry kept as a String, and a release-lock
 * flag. The flag starts false, and VideoDao sets it to true after a release-lock request.
 */
package com.renmetix.settv.dao.Category;

public class RecordLastData {

    private String message;
    private String expires_in;
    private boolean isReleaseLock = false;

    public String getExpires_in() {
        return expires_in;
    }

    public String getMessage() {
        return message;
    }

    public boolean isReleaseLock() {
        return isReleaseLock;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setIsReleaseLock(boolean releaseLock) {
        isReleaseLock = releaseLock;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
