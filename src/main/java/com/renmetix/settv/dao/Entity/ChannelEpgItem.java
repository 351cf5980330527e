/*
 * One guide entry: a title and its time as an iso_timing string, kept unparsed here.
 * ChannelEpgGroupItem holds lists of these.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;

public class ChannelEpgItem implements Serializable {

    private String iso_timing;
    private String title;

    public String getIso_timing() {
        return iso_timing;
    }

    public String getTitle() {
        return title;
    }

    public void setIso_timing(String iso_timing) {
        this.iso_timing = iso_timing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
