/*
 * Describes one episode with its ids and programme, titles and synopsis, several image urls,
 * access and watch-later flags, player settings, cuepoints, cast credits, and links to
 * neighbouring episodes. It holds no logic beyond its accessors. Time values such as
 * series_end_time, time_played, created_at and updated_at stay unparsed strings. The class is
 * Serializable, as are the nested Previous_next and the EpgCastItem it holds. Lists and arrays are
 * stored and returned by reference.
 */
package com.renmetix.settv.dao.Entity;

import com.renmetix.settv.api.model.CustomPlayer;
import com.renmetix.settv.api.model.EpgCuepointItem;
import java.io.Serializable;
import java.util.LinkedList;

public class EpgItem implements Serializable {

    /**
     * id and episode_id are separate ints, and nothing here ties one to the other. Both are 0
     * until set.
     */
    private int id;
    private int programme_id;
    private String programme_name;
    private int episode_id;
    /**
     * title, programme_name and subtitle are separate strings, and nothing here combines them into
     * one display name.
     */
    private String title;
    private int episode_number;
    private String series_end_time;
    private String synopsis;
    private String image_url;
    /**
     * Uses the enum from EpisodeType, so a value's display label comes from
     * EpisodeGroupType.getNameRes.
     */
    private EpisodeType.EpisodeGroupType episode_type;
    private String time_played;
    private boolean free;
    /**
     * watch_later, free, un_login, the_end and live are plain booleans that default to false, so
     * an item that was never set reads as not free and not live.
     */
    private boolean watch_later;
    private boolean un_login;
    private String brightcove_ref_id;
    private String created_at;
    private String updated_at;
    private String sponsorship;
    private String status;
    /**
     * Null until set. When present, its ids default to -1, not 0.
     */
    private Previous_next previous_next;
    private String thumbnail_image_url;
    private boolean the_end;
    /**
     * The array is stored and returned as is, so changes made through getTags alter this item.
     */
    private String[] tags;
    private LinkedList<EpgCuepointItem> cuepoints;
    private EpgCastItem cast_listing;
    /**
     * image_url, the three sized variants and thumbnail_image_url are independent fields. No
     * getter here falls back from one to another.
     */
    private String image_url_l;
    private String image_url_m;
    private String image_url_s;
    /**
     * custom_player is an object and player a plain string, kept apart. This class does not choose
     * between them.
     */
    private CustomPlayer custom_player;
    private String player;
    private String subtitle;
    private boolean live;

    public String getBrightcove_ref_id() {
        return brightcove_ref_id;
    }

    public EpgCastItem getCast_listing() {
        return cast_listing;
    }

    public String getCreated_at() {
        return created_at;
    }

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

    public String getPlayer() {
        return player;
    }

    public Previous_next getPrevious_next() {
        return previous_next;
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
     * Returns the same un_login field as isUn_login, so the two always agree.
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

    public boolean isUn_login() {
        return un_login;
    }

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

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPrevious_next(Previous_next previous_next) {
        this.previous_next = previous_next;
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


    /**
     * A non-static inner class, so each instance is tied to an enclosing EpgItem and is created
     * through one. Serializing it also writes that EpgItem.
     */
    public class Previous_next implements Serializable{

        /**
         * Both ids start at -1 rather than Java's 0 default and stay there until a setter runs.
         */
        int previous_episode_id = -1;
        int next_episode_id = -1;

        public int getNext_episode_id() {
            return next_episode_id;
        }

        public int getPrevious_episode_id() {
            return previous_episode_id;
        }

        /**
         * The setters accept any int, including -1, so an id can be put back to its starting
         * value.
         */
        public void setNext_episode_id(int next_episode_id) {
            this.next_episode_id = next_episode_id;
        }

        public void setPrevious_episode_id(int previous_episode_id) {
            this.previous_episode_id = previous_episode_id;
        }

    }


}
