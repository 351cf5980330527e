/*
 * Carries the details of a playback failure as a checked exception. It holds an error code, event
 * type and info, a reference ID, a favor string and an episode id, all set once in the constructor
 * and read back through getters.
 */
package com.renmetix.settv.Crashlytics;

public class PlayerException extends Exception {

    private String errorCode;
    private String eventType;
    private String eventInfo;
    private String referenceID;
    private String favor;

    public int getEpisodeId() {
        return episodeId;
    }

    private int episodeId;

    public String getEventType() {
        return eventType;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public String getFavor() {
        return favor;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * No message is passed to Exception, so getMessage() returns null and callers must read the
     * getters instead.
     */
    public PlayerException(String errorCode, String eventType, String eventInfo, String referenceID, String favor, int episodeId) {
        this.errorCode = errorCode;
        this.eventType = eventType;
        this.eventInfo = eventInfo;
        this.referenceID = referenceID;
        this.favor = favor;
        this.episodeId = episodeId;
    }


}
