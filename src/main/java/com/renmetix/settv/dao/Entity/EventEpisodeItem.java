/*
 * Models one episode record as a serializable bean of twenty-one fields: strings, ints, booleans
 * and one CustomPlayer, each with a getter and a setter that store or return the value as is. No
 * accessor validates, converts or derives anything, so readers see exactly what a caller last set.
 * Fields that were never set keep Java defaults: null, 0 or false.
 */
package com.renmetix.settv.dao.Entity;

import com.renmetix.settv.api.model.CustomPlayer;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping members can change that value, and copies serialized earlier then
 * fail to read back.
 */
public class EventEpisodeItem implements Serializable {
    private String brightcove_ref_id;
    /**
     * created_at, updated_at and series_end_time are kept as raw strings; nothing here parses them
     * or checks their format.
     */
    private String created_at;
    /**
     * Java serialization writes this reference along with the episode, so serializing an episode
     * succeeds only if the CustomPlayer it holds is itself serializable or the field is null.
     */
    private CustomPlayer custom_player;
    /**
     * The int fields default to 0 when never set, so an episode number, id or programme id of 0
     * cannot be told apart from a missing one within this class.
     */
    private int episode_number;
    private boolean free;
    private int id;
    private String image_url;
    private String image_url_l;
    private String image_url_m;
    private String image_url_s;
    private boolean live;
    private int programme_id;
    private String programme_name;
    private String series_end_time;
    private String status;
    private boolean the_end;
    private String thumbnail_image_url;
    private String title;
    private boolean un_login;
    private String updated_at;
    private boolean watch_later;

    public String getBrightcove_ref_id() {
        return brightcove_ref_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Returns the held reference itself, so changes made through it show up in this episode.
     */
    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public int getEpisode_number() {
        return episode_number;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImage_url_l() {
        return image_url_l;
    }

    public String getImage_url_m() {
        return image_url_m;
    }

    public String getImage_url_s() {
        return image_url_s;
    }

    public int getProgramme_id() {
        return programme_id;
    }

    public String getProgramme_name() {
        return programme_name;
    }

    public String getSeries_end_time() {
        return series_end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail_image_url() {
        return thumbnail_image_url;
    }

    public String getTitle() {
        return title;
    }

    public boolean getUn_login() {
        return un_login;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * getWatch_later and isWatch_later below both return the same watch_later field, so callers
     * may use either and get the same value. setWatch_later feeds both.
     */
    public boolean getWatch_later() {
        return watch_later;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isThe_end() {
        return the_end;
    }

    public boolean isWatch_later() {
        return watch_later;
    }

    public void setBrightcove_ref_id(String brightcove_ref_id) {
        this.brightcove_ref_id = brightcove_ref_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustom_player(CustomPlayer custom_player) {
        this.custom_player = custom_player;
    }

    public void setEpisode_number(int episode_number) {
        this.episode_number = episode_number;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_url_l(String image_url_l) {
        this.image_url_l = image_url_l;
    }

    public void setImage_url_m(String image_url_m) {
        this.image_url_m = image_url_m;
    }

    public void setImage_url_s(String image_url_s) {
        this.image_url_s = image_url_s;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setProgramme_id(int programme_id) {
        this.programme_id = programme_id;
    }

    public void setProgramme_name(String programme_name) {
        this.programme_name = programme_name;
    }

    public void setSeries_end_time(String series_end_time) {
        this.series_end_time = series_end_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThe_end(boolean the_end) {
        this.the_end = the_end;
    }

    public void setThumbnail_image_url(String thumbnail_image_url) {
        this.thumbnail_image_url = thumbnail_image_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUn_login(boolean un_login) {
        this.un_login = un_login;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWatch_later(boolean watch_later) {
        this.watch_later = watch_later;
    }

}
