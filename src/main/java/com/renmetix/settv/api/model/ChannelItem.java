/*
 * Holds one channel's settings as plain values: title, numeric id, a player string, a stream url,
 * two access flags, and the reference and account that locate its stream on the video platform. It
 * is Serializable, and every field keeps the Java default of 0, false or null until a setter
 * assigns it.
 */
package com.renmetix.settv.api.model;

import java.io.Serializable;

public class ChannelItem implements Serializable{

    private String player;
    private String title;
    private int id;
    private boolean free;
    private String url;
    private boolean un_login;
    private String brightcove_ref_id;
    /** The video platform's account of the channel's stream (the player picks its policy key by it). */
    private String media_account;

    public String getMedia_account() {
        return media_account;
    }

    public String getBrightcove_ref_id() {
        return brightcove_ref_id;
    }

    public int getId() {
        return id;
    }

    public String getPlayer() {
        return player;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the same un_login field as isUn_login below, so the two accessors always agree.
     */
    public boolean getUn_login() {
        return un_login;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isUn_login() {
        return un_login;
    }

    public void setBrightcove_ref_id(String brightcove_ref_id) {
        this.brightcove_ref_id = brightcove_ref_id;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUn_login(boolean un_login) {
        this.un_login = un_login;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
