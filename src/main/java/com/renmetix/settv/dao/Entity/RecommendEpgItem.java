/*
 * Models one recommendation record as a serializable bean of thirty fields: ids, episode and
 * programme details, image links, flags, timestamps, a cast listing, a cue-point list, a custom
 * player, an episode group type and a tag array. Each getter returns its field as stored and each
 * setter overwrites it with no validation or copying, so arrays and lists are shared with whoever
 * set or read them. Unset fields hold Java defaults: null for references, 0 for ints and false for
 * booleans.
 */
package com.renmetix.settv.dao.Entity;

import com.renmetix.settv.api.model.CustomPlayer;
import com.renmetix.settv.api.model.EpgCuepointItem;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * Serializing this object also writes cast_listing, each cue point, custom_player and
 * episode_type, so it succeeds only if each of those is serializable or null. No serialVersionUID
 * is declared, so the computed value shifts when members change.
 */
public class RecommendEpgItem implements Serializable {
    private String brightcove_ref_id;
    private EpgCastItem cast_listing;
    private String created_at;
    private LinkedList<EpgCuepointItem> cuepoints;
    private CustomPlayer custom_player;
    private int episode_number;
    /**
     * Typed as the nested EpisodeGroupType of EpisodeType. It starts null, so callers must handle
     * the case where it was never set.
     */
    private EpisodeType.EpisodeGroupType episode_type;
    private boolean free;
    /**
     * id and episode_id are separate int fields with separate accessors. Nothing here ties one to
     * the other, and both read 0 until set.
     */
    private int id;
    private int episode_id;
    private String image_url;
    private String image_url_l;
    private String image_url_m;
    private String image_url_s;
    private boolean live;
    private String programme_name;
    private int programme_id;
    private String series_end_time;
    private String sponsorship;
    private String status;
    private String subtitle;
    private String synopsis;
    private boolean the_end;
    private String thumbnail_image_url;
    /**
     * time_played is a raw string, like the timestamp fields, and nothing here parses it or checks
     * its format.
     */
    private String time_played;
    private String title;
    private boolean un_login;
    private String updated_at;
    private boolean watch_later;
    /**
     * The getter returns this array itself and setTags stores the caller's array, so editing an
     * element on either side changes the tags seen here. It is null until set.
     */
    private String[] tags;

    public String getBrightcove_ref_id() {
        return brightcove_ref_id;
    }

    /**
     * Returns the held EpgCastItem reference, so changes made through it appear in this item.
     */
    public EpgCastItem getCast_listing() {
        return cast_listing;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Returns the stored cue-point list itself, which is null until set; elements added or removed
     * through it change this item.
     */
    public LinkedList<EpgCuepointItem> getCuepoints() {
        return cuepoints;
    }

    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public int getEpisode_id() {
        return episode_id;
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

    public String getProgramme_name() {
        return programme_name;
    }

    public String getSeries_end_time() {
        return series_end_time;
    }

    public String getSponsorship() {
        return sponsorship;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String[] getTags() {
        return tags;
    }

    public String getThumbnail_image_url() {
        return thumbnail_image_url;
    }

    public String getTime_played() {
        return time_played;
    }

    public String getTitle() {
        return title;
    }

    /**
     * un_login is read through a get-prefixed getter, while the other booleans in this class use
     * the is prefix.
     */
    public boolean getUn_login() {
        return un_login;
    }

    public String getUpdated_at() {
        return updated_at;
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

    /**
     * Only an is-prefixed getter exists for watch_later here, while EventEpisodeItem also offers
     * getWatch_later. Code moved between the two classes may need its calls renamed.
     */
    public boolean isWatch_later() {
        return watch_later;
    }

    public void setBrightcove_ref_id(String brightcove_ref_id) {
        this.brightcove_ref_id = brightcove_ref_id;
    }

    public void setCast_listing(EpgCastItem cast_listing) {
        this.cast_listing = cast_listing;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCuepoints(LinkedList<EpgCuepointItem> cuepoints) {
        this.cuepoints = cuepoints;
    }

    public void setCustom_player(CustomPlayer custom_player) {
        this.custom_player = custom_player;
    }

    public void setEpisode_id(int episode_id) {
        this.episode_id = episode_id;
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

    public void setSponsorship(String sponsorship) {
        this.sponsorship = sponsorship;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setThe_end(boolean the_end) {
        this.the_end = the_end;
    }

    public void setThumbnail_image_url(String thumbnail_image_url) {
        this.thumbnail_image_url = thumbnail_image_url;
    }

    public void setTime_played(String time_played) {
        this.time_played = time_played;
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
