/*
 * Carries one episode's data: ids and numbers, titles and text, image addresses in five forms,
 * programme fields, cast, tags, cue points, and a status with a message. Each field is private and
 * is read or written through a getter and setter that does no checking or conversion, so values
 * are exactly what a caller or deserializer put there. Tags and Cuepoints are nested types for the
 * two list fields, and like the outer class they implement Serializable.
 */
package com.renmetix.settv.Retrofit.model;

import com.renmetix.settv.api.model.CustomPlayer;
import com.renmetix.settv.dao.Entity.EpgCastItem;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * As a Serializable class, Java serialization of an Episodes object succeeds only if the objects
 * in its fields are serializable too, so CustomPlayer and EpgCastItem must be Serializable; String
 * and LinkedList already are.
 */
public class Episodes implements Serializable {

    private int id;
    private String title;
    private String sponsorship;
    private String subtitle;
    private int episode_number;
    /**
     * free, live, the_end, previous_next and content_rating are plain ints with no range enforced;
     * an unset one reads 0, the same as a stored 0.
     */
    private int free;
    private String un_login;
    private String episode_type;
    /**
     * created_at, updated_at and series_end_time stay raw strings; nothing here parses them, so
     * callers must handle whatever format, or null, they hold.
     */
    private String created_at;
    private String updated_at;
    private int programme_id;
    /**
     * watch_later and ads read false when never set, so unset and false look the same.
     */
    private boolean watch_later;
    private String content_type;
    private int content_rating;
    private int the_end;
    private String series_end_time;
    /**
     * image_url, thumbnail_image_url and the _l, _m and _s addresses are five independent fields;
     * none is derived from another, so setting one leaves the rest untouched.
     */
    private String image_url;
    private String thumbnail_image_url;
    private String synopsis;
    private String image_url_l;
    private String image_url_m;
    private String image_url_s;
    private String programme_name;
    private int live;
    private boolean ads;
    private int video_view;
    /**
     * custom_player and cast_listing are null until set, so callers must test them before use.
     */
    private CustomPlayer custom_player;
    private int previous_next;
    private EpgCastItem cast_listing;
    /**
     * tags and cuepoints start null, not empty, so callers must check for null before iterating;
     * getTags and getCuepoints return the stored list itself, not a copy, so changes made through
     * it show in this object.
     */
    private LinkedList<Tags> tags;
    private LinkedList<Cuepoints> cuepoints;
    private String brightcove_ref_id;
    /**
     * Starts at -1 rather than 0, so an object whose code was never set reads -1 and can be told
     * apart from one given a code of 0.
     */
    private int status_code = -1;
    private String message;
    /**
     * status is separate from status_code: each has its own accessors, setting one leaves the
     * other as it was, and status starts at 0.
     */
    private int status;

    public EpgCastItem getCast_listing() {
        return cast_listing;
    }

    public void setCast_listing(EpgCastItem cast_listing) {
        this.cast_listing = cast_listing;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSponsorship() {
        return sponsorship;
    }

    public void setSponsorship(String sponsorship) {
        this.sponsorship = sponsorship;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(int episode_number) {
        this.episode_number = episode_number;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getUn_login() {
        return un_login;
    }

    public void setUn_login(String un_login) {
        this.un_login = un_login;
    }

    public String getBrightcove_ref_id() {
        return brightcove_ref_id;
    }

    public void setBrightcove_ref_id(String brightcove_ref_id) {
        this.brightcove_ref_id = brightcove_ref_id;
    }

    public String getEpisode_type() {
        return episode_type;
    }

    public void setEpisode_type(String episode_type) {
        this.episode_type = episode_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getProgramme_id() {
        return programme_id;
    }

    public void setProgramme_id(int programme_id) {
        this.programme_id = programme_id;
    }

    public boolean isWatch_later() {
        return watch_later;
    }

    public void setWatch_later(boolean watch_later) {
        this.watch_later = watch_later;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getContent_rating() {
        return content_rating;
    }

    public void setContent_rating(int content_rating) {
        this.content_rating = content_rating;
    }

    public int getThe_end() {
        return the_end;
    }

    public void setThe_end(int the_end) {
        this.the_end = the_end;
    }

    public String getSeries_end_time() {
        return series_end_time;
    }

    public void setSeries_end_time(String series_end_time) {
        this.series_end_time = series_end_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getThumbnail_image_url() {
        return thumbnail_image_url;
    }

    public void setThumbnail_image_url(String thumbnail_image_url) {
        this.thumbnail_image_url = thumbnail_image_url;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getImage_url_l() {
        return image_url_l;
    }

    public void setImage_url_l(String image_url_l) {
        this.image_url_l = image_url_l;
    }

    public String getImage_url_m() {
        return image_url_m;
    }

    public void setImage_url_m(String image_url_m) {
        this.image_url_m = image_url_m;
    }

    public String getImage_url_s() {
        return image_url_s;
    }

    public void setImage_url_s(String image_url_s) {
        this.image_url_s = image_url_s;
    }

    public String getProgramme_name() {
        return programme_name;
    }

    public void setProgramme_name(String programme_name) {
        this.programme_name = programme_name;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public boolean isAds() {
        return ads;
    }

    public void setAds(boolean ads) {
        this.ads = ads;
    }

    public int getVideo_view() {
        return video_view;
    }

    public void setVideo_view(int video_view) {
        this.video_view = video_view;
    }

    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public void setCustom_player(CustomPlayer custom_player) {
        this.custom_player = custom_player;
    }

    public int getPrevious_next() {
        return previous_next;
    }

    public void setPrevious_next(int previous_next) {
        this.previous_next = previous_next;
    }

    public LinkedList<Tags> getTags() {
        return tags;
    }

    public void setTags(LinkedList<Tags> tags) {
        this.tags = tags;
    }

    public LinkedList<Cuepoints> getCuepoints() {
        return cuepoints;
    }

    public void setCuepoints(LinkedList<Cuepoints> cuepoints) {
        this.cuepoints = cuepoints;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class: each Tags instance holds a hidden reference to an enclosing
     * Episodes, so ordinary code creates it through one (episodes.new Tags()), and serializing a
     * Tags also writes out that enclosing Episodes.
     */
    public class Tags implements Serializable {

        private String tag_id;
        private String name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Also a non-static inner class, tied to an enclosing Episodes like Tags. All six values, time
     * and force_stop included, are strings, so any number in time or any meaning of force_stop
     * must be parsed by the caller; nothing here checks their format.
     */
    public class Cuepoints implements Serializable {

        private String name;
        private String type;
        private String time;
        private String metadata;
        private String force_stop;
        private String asset_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMetadata() {
            return metadata;
        }

        public void setMetadata(String metadata) {
            this.metadata = metadata;
        }

        public String getForce_stop() {
            return force_stop;
        }

        public void setForce_stop(String force_stop) {
            this.force_stop = force_stop;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }
    }
}
