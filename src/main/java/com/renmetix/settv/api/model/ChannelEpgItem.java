/*
 * Mutable Serializable holder for one programme-guide entry: its title, start text, timing text
 * and channel id, all set and read through plain accessors.
 */
package com.renmetix.settv.api.model;

import java.io.Serializable;

public class ChannelEpgItem implements Serializable {
    /**
     * Start and timing stay as raw strings; any parsing into dates is left to the code that reads
     * them.
     */
    private String from;
    private String iso_timing;
    private String title;
    private int channelId;

    public int getChannelId() {
        return channelId;
    }

    public String getFrom() {
        return from;
    }

    public String getIso_timing() {
        return iso_timing;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIso_timing(String iso_timing) {
        this.iso_timing = iso_timing;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
