/*
 * A mutable bean for one live entry, with a getter and setter per field and no constructor logic.
 * Every field starts null until it is set.
 */
package com.belrenor.vdapi.model;

import java.io.Serializable;

public class LiveData implements Serializable {

    /**
     * Server time is kept as raw text. Nothing in this class parses it.
     */
    private String server_time;
    /**
     * Stored as text, with no conversion to a number or flag here.
     */
    private String hide_live_count;
    private String source;
    private String media_account;
    private String brightcove_id;

    /**
     * Status code and message are wrapper or reference types, so an absent value stays null rather
     * than becoming 0.
     */
    private Integer status_code;
    private String message;

    /**
     * Numeric ids use Integer, so a missing id is null. Unboxing one into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String title;
    private String link_url;
    private String image_url;
    private String wide_image_url;

    /**
     * Also a nullable Integer. Callers should check it for null before comparing it with an int
     * literal, since that comparison unboxes.
     */
    private Integer ad_type;

    private Integer event_id;
    private Integer episode_id;
    /**
     * The start time is also raw text, so callers must parse it themselves.
     */
    private String start_time;
    private String player;

    public String getServer_time() {
        return server_time;
    }
    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getHide_live_count() {
        return hide_live_count;
    }
    public void setHide_live_count(String hide_live_count) {
        this.hide_live_count = hide_live_count;
    }

    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }

    public String getMedia_account() {
        return media_account;
    }
    public void setMedia_account(String media_account) {
        this.media_account = media_account;
    }

    public String getBrightcove_id() {
        return brightcove_id;
    }
    public void setBrightcove_id(String brightcove_id) {
        this.brightcove_id = brightcove_id;
    }

    /**
     * May return null when no status code has been set.
     */
    public Integer getStatus_code() {
        return status_code;
    }
    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink_url() {
        return link_url;
    }
    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getImage_url() {
        return image_url;
    }
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWide_image_url() {
        return wide_image_url;
    }
    public void setWide_image_url(String wide_image_url) {
        this.wide_image_url = wide_image_url;
    }

    public Integer getAd_type() {
        return ad_type;
    }
    public void setAd_type(Integer ad_type) {
        this.ad_type = ad_type;
    }

    public Integer getEvent_id() {
        return event_id;
    }
    public void setEvent_id(Integer event_id) {
        this.event_id = event_id;
    }

    public Integer getEpisode_id() {
        return episode_id;
    }
    public void setEpisode_id(Integer episode_id) {
        this.episode_id = episode_id;
    }

    public String getStart_time() {
        return start_time;
    }
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getPlayer() {
        return player;
    }
    public void setPlayer(String player) {
        this.player = player;
    }
}
