/*
 * Holds an app update announcement: its type, title and description, an integer app version and a
 * flag that says whether the update is forced. Each field is written and read only through its own
 * setter and getter. The class is Serializable, and its String, int and boolean fields all allow
 * that.
 */
package com.renmetix.settv.dao.Category;

import java.io.Serializable;

public class CheckUpdateData implements Serializable {

    private String announcement_type;
    private boolean force_update;
    private String announcement_description;
    /**
     * A whole number that stays 0 until setApp_version runs.
     */
    private int app_version;
    private String announcement_title;

    public String getAnnouncement_description() {
        return announcement_description;
    }

    public String getAnnouncement_title() {
        return announcement_title;
    }

    public String getAnnouncement_type() {
        return announcement_type;
    }

    public int getApp_version() {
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

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }
}
