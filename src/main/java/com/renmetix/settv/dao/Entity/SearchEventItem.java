/*
 * Serializable search-result entry for an event: an int id, a player string, title, subtitle,
 * sponsorship text and separate web and app cover image URLs. Values pass through plain setters
 * and getters without checks, so unset strings read back as null.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;

public class SearchEventItem implements Serializable {

    private int id;
    /**
     * Here the player is a plain string, not the CustomPlayer object used by the episode entry.
     */
    private String player;
    private String title;
    private String subtitle;
    private String sponsorship;
    /**
     * The web and app cover URLs are stored separately; neither falls back to the other when null.
     */
    private String web_cover_image_url;
    private String app_cover_image_url;

    public String getApp_cover_image_url() {
        return app_cover_image_url;
    }

    public int getId() {
        return id;
    }

    public String getPlayer() {
        return player;
    }

    public String getSponsorship() {
        return sponsorship;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWeb_cover_image_url() {
        return web_cover_image_url;
    }

    public void setApp_cover_image_url(String app_cover_image_url) {
        this.app_cover_image_url = app_cover_image_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setSponsorship(String sponsorship) {
        this.sponsorship = sponsorship;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeb_cover_image_url(String web_cover_image_url) {
        this.web_cover_image_url = web_cover_image_url;
    }
}
