package com.renmetix.settv.api.model;

import java.io.Serializable;

/**
 * Mutable Serializable holder for one programme in search results. It holds the id, title,
 * subtitle, category, image and sponsorship, whether the series has ended and when, its latest
 * episode with several image URLs, and a player setting. Fields are declared between the
 * accessors, but each has exactly one getter and one setter.
 */
public class SearchProgrammeItem implements Serializable {

    /**
     * id and category_id are primitive ints, so an unset value reads as 0.
     */
    private int id;
    private String title;
    private int category_id;
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSponsorship() {
        return sponsorship;
    }

    public void setSponsorship(String sponsorship) {
        this.sponsorship = sponsorship;
    }

    private String sponsorship;
    private String subtitle;

    /**
     * The boolean getter uses the is prefix; the_end is false until set.
     */
    public boolean isThe_end() {
        return the_end;
    }

    private boolean the_end;

    public void setThe_end(boolean the_end) {
        this.the_end = the_end;
    }

    public int getId() {
        return id;
    }

    public String getSeries_end_time() {
        return series_end_time;
    }

    /**
     * The series end time stays as text; the_end and this value are independent fields, and
     * nothing here keeps them consistent.
     */
    private String series_end_time;

    public void setSeries_end_time(String series_end_time) {
        this.series_end_time = series_end_time;
    }

    public int getLast_episode_id() {
        return last_episode_id;
    }

    public String getLast_episode_image_url() {
        return last_episode_image_url;
    }

    public String getLast_episode_sponsorship() {
        return last_episode_sponsorship;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_episode_id(int last_episode_id) {
        this.last_episode_id = last_episode_id;
    }

    public void setLast_episode_image_url(String last_episode_image_url) {
        this.last_episode_image_url = last_episode_image_url;
    }

    public void setLast_episode_sponsorship(String last_episode_sponsorship) {
        this.last_episode_sponsorship = last_episode_sponsorship;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * last_episode_id is 0 until set, so 0 cannot be told from a missing episode.
     */
    private int last_episode_id;
    private String last_episode_image_url;
    private String last_episode_sponsorship;

    public String getLast_episode_image_url_l() {
        return last_episode_image_url_l;
    }

    public String getLast_episode_image_url_m() {
        return last_episode_image_url_m;
    }

    public String getLast_episode_image_url_s() {
        return last_episode_image_url_s;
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

    /**
     * The _l, _m and _s variants and the unsuffixed last_episode_image_url are four separate
     * fields; none falls back to another when empty.
     */
    private String last_episode_image_url_l;
    private String last_episode_image_url_m;
    private String last_episode_image_url_s;

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }
    /**
     * player is plain text with no meaning attached here.
     */
    private String player;
}
