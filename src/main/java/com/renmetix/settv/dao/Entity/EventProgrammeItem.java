/*
 * Models one programme within an event as a serializable bean of fourteen fields: ids, titles,
 * sponsorship text, a player string, an end flag and image links for the programme and its last
 * episode. Each getter returns its field unchanged and each setter overwrites it with no checks,
 * so the object holds exactly what was last set.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so Java serialization of this class needs nothing else
 * to be serializable. No serialVersionUID is declared, so the computed one can change when members
 * change.
 */
public class EventProgrammeItem implements Serializable {
    private int id;
    private String image_url;
    /**
     * Defaults to 0 when unset, so 0 here cannot be told apart from a missing last episode id
     * within this class.
     */
    private int last_episode_id;
    /**
     * The four last-episode image links are independent fields, and setting one leaves the others
     * untouched, so callers choosing among them must handle null for each.
     */
    private String last_episode_image_url;
    private String last_episode_image_url_l;
    private String last_episode_image_url_m;
    private String last_episode_image_url_s;
    private String last_episode_sponsorship;
    /**
     * Held as a plain String, unlike EventEpisodeItem, which carries a CustomPlayer object. It has
     * no default, so it reads null until set.
     */
    private String player;
    private String series_end_time;
    private String sponsorship;
    /**
     * False by default, so a programme whose flag was never set reads as not ended.
     */
    private boolean the_end;
    private String title;
    private String subtitle;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLast_episode_id() {
        return last_episode_id;
    }

    public String getLast_episode_image_url() {
        return last_episode_image_url;
    }

    public String getLast_episode_image_url_l() {
        return last_episode_image_url_l;
    }

    public String getLast_episode_image_url_m() {
        return last_episode_image_url_m;
    }

    public String getLast_episode_image_url_s() {
        return last_episode_image_url_s;
    }

    public String getLast_episode_sponsorship() {
        return last_episode_sponsorship;
    }

    public String getPlayer() {
        return player;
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

    public String getTitle() {
        return title;
    }

    public boolean isThe_end() {
        return the_end;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLast_episode_id(int last_episode_id) {
        this.last_episode_id = last_episode_id;
    }

    public void setLast_episode_image_url(String last_episode_image_url) {
        this.last_episode_image_url = last_episode_image_url;
    }

    public void setLast_episode_image_url_l(String last_episode_image_url_l) {
        this.last_episode_image_url_l = last_episode_image_url_l;
    }

    public void setLast_episode_image_url_m(String last_episode_image_url_m) {
        this.last_episode_image_url_m = last_episode_image_url_m;
    }

    public void setLast_episode_image_url_s(String last_episode_image_url_s) {
        this.last_episode_image_url_s = last_episode_image_url_s;
    }

    public void setLast_episode_sponsorship(String last_episode_sponsorship) {
        this.last_episode_sponsorship = last_episode_sponsorship;
    }

    public void setPlayer(String player) {
        this.player = player;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
