/*
 * Mutable Serializable holder for an update-check reply. It holds an announcement's title,
 * description and type, the app version text and a force-update flag, exposed only through plain
 * accessors.
 */
package com.renmetix.settv.api.model;

import java.io.Serializable;

public class CheckUpdateData implements Serializable {

    private String announcement_description;
    private String announcement_title;
    private String announcement_type;

    public String getAnnouncement_description() {
        return announcement_description;
    }

    public String getAnnouncement_title() {
        return announcement_title;
    }

    public String getAnnouncement_type() {
        return announcement_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public void setAnnouncement_description(String announcement_description) {
        this.announcement_description = announcement_description;
    }

    public void setAnnouncement_title(String announcement_title) {
        this.announcement_title = announcement_title;
    }

    public void setAnnouncement_type(String announcement_type) {
        this.announcement_type = announcement_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    /**
     * The version stays text, so any comparison with the installed version is up to the caller;
     * force_update is false until set, so a reply without the flag reads as false.
     */
    private String app_version;
    private boolean force_update;


}
