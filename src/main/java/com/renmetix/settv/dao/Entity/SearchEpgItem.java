/*
 * Serializable search-result entry for one episode, holding ids, titles, image URLs, flags and a
 * player setting. It is a passive bean: values come in through setters and go out through getters
 * with no validation, conversion or defaulting. Unset strings and objects therefore stay null, and
 * unset ints and flags stay 0 or false.
 */
package com.renmetix.settv.dao.Entity;

import com.renmetix.settv.api.model.CustomPlayer;
import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class shape, so
 * adding or renaming fields changes it and can break reading previously serialized instances.
 */
public class SearchEpgItem implements Serializable {

    /**
     * Kept apart from programme_id, so an entry carries both its own id and the id of the
     * programme it belongs to.
     */
    private int id;
    private int programme_id;
    private String title;
    private String subtitle;
    private String image_url;
    /**
     * The _l, _m and _s variants are independent strings; nothing here fills one from image_url or
     * from each other, so each must be set on its own.
     */
    private String image_url_l;
    private String image_url_m;
    private String image_url_s;
    private String thumbnail_image_url;
    private String sponsorship;
    /**
     * For Java serialization of this object to succeed, the runtime value here and in
     * custom_player must also be serializable, or writeObject throws NotSerializableException.
     */
    private EpisodeType.EpisodeGroupType episode_type;
    private int episode_number;
    private String brightcove_ref_id;
    /**
     * free, watch_later, the_end and un_login are primitives, so an entry whose setter was never
     * called reads as false rather than as unknown.
     */
    private boolean free;
    private boolean watch_later;
    private boolean the_end;
    /**
     * Held as an unparsed string; any date handling happens outside this class.
     */
    private String series_end_time;
    private boolean un_login;
    private CustomPlayer custom_player;

    public String getBrightcove_ref_id() {
        return brightcove_ref_id;
    }

    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public int getEpisode_number() {
        return episode_number;
    }

    public EpisodeType.EpisodeGroupType getEpisode_type() {
        return episode_type;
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

    public String getSeries_end_time() {
        return series_end_time;
    }

    public String getSponsorship() {
        return sponsorship;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnail_image_url() {
        return thumbnail_image_url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isThe_end() {
        return the_end;
    }

    public boolean isWatch_later() {
        return watch_later;
    }

    /**
     * Named with get rather than is, unlike the other boolean getters, so code looking up
     * accessors by name must use getUn_login.
     */
    public boolean getUn_login() {
        return un_login;
    }

    public void setBrightcove_ref_id(String brightcove_ref_id) {
        this.brightcove_ref_id = brightcove_ref_id;
    }

    public void setUn_login(boolean un_login) {
        this.un_login = un_login;
    }

    public void setCustom_player(CustomPlayer custom_player) {
        this.custom_player = custom_player;
    }

    public void setEpisode_number(int episode_number) {
        this.episode_number = episode_number;
    }

    public void setEpisode_type(EpisodeType.EpisodeGroupType episode_type) {
        this.episode_type = episode_type;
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

    public void setProgramme_id(int programme_id) {
        this.programme_id = programme_id;
    }

    public void setSeries_end_time(String series_end_time) {
        this.series_end_time = series_end_time;
    }

    public void setSponsorship(String sponsorship) {
        this.sponsorship = sponsorship;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public void setWatch_later(boolean watch_later) {
        this.watch_later = watch_later;
    }
}
