/*
 * Holds the parsed reply of VideoDao's CheckRights request, which VideoDao then writes to its
 * VideoDB: a session id, a video id, an ad flag, the time last played and an expiry count.
 */
package com.renmetix.settv.dao.Category;

public class CheckRightsData {

    private String session_id;
    private String video_id;

    /**
     * Named isPlayAd while the setter is setAd; both use the same ad field, which is false until
     * set.
     */
    public boolean isPlayAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    private boolean ad;
    private String time_last_played;
    /**
     * Kept as an int here, while RecordLastData keeps its own expires_in as a String.
     */
    private int expires_in;

    public int getExpires_in() {
        return expires_in;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTime_last_played() {
        return time_last_played;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTime_last_played(String time_last_played) {
        this.time_last_played = time_last_played;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
