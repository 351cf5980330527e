/*
 * Holds one programme as a plain record of text, number and flag fields, each read by a getter
 * and, for all but the last three, written by a setter. Nothing is checked or derived: a getter
 * returns exactly what was stored, and a field never set stays at its Java default, which is null
 * for text, 0 for numbers and false for flags.
 */
package com.renmetix.settv.api.model;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so Java derives the version from the class's
 * shape. Adding, removing or retyping a member makes copies serialized before the change fail to
 * read back. Serializing an item whose custom_player is not null also needs CustomPlayer to be
 * Serializable.
 */
public class ProgrammeItems implements Serializable  {
    private String app_cover_image_url;
    private int category_id;
    private String flavour_text;
    /**
     * The programme's id is a primitive int, so an item never given one reports 0 rather than
     * null, and a missing id can't be told apart from id 0.
     */
    private int id;
    private String image_url;
    private String item_type;
    private String language;
    /**
     * last_episode_id follows the same rule and is 0 when unset. The four last_episode image
     * fields below are separate values that nothing here keeps in step with it.
     */
    private int last_episode_id;
    private String last_episode_image_url;
    private String last_episode_image_url_l;
    private String last_episode_image_url_m;
    private String last_episode_image_url_s;
    private String last_episode_sponsorship;
    private String player;
    /**
     * series_end_time and year are kept as text exactly as given. Nothing here parses them, so any
     * reading of them as dates or numbers happens wherever they are used.
     */
    private String series_end_time;
    private String sponsorship;
    private String submenu_title;
    private String subtitle;
    private boolean the_end;
    private String title;
    private String web_cover_image_url;
    private String year;

    public String getApp_cover_image_url() {
        return app_cover_image_url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getFlavour_text() {
        return flavour_text;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getLanguage() {
        return language;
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

    public String getSubmenu_title() {
        return submenu_title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * getThe_end and isThe_end both read the_end, so either name gives the same flag, and a change
     * to one should be made to the other.
     */
    public boolean getThe_end() {
        return the_end;
    }

    public String getTitle() {
        return title;
    }

    public String getWeb_cover_image_url() {
        return web_cover_image_url;
    }

    public String getYear() {
        return year;
    }

    public boolean isThe_end() {
        return the_end;
    }

    public void setApp_cover_image_url(String app_cover_image_url) {
        this.app_cover_image_url = app_cover_image_url;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setFlavour_text(String flavour_text) {
        this.flavour_text = flavour_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public void setSubmenu_title(String submenu_title) {
        this.submenu_title = submenu_title;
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

    public void setWeb_cover_image_url(String web_cover_image_url) {
        this.web_cover_image_url = web_cover_image_url;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /** The home feed's own player for the programme, if any. */
    private CustomPlayer custom_player;
    /** The programme is shown with its main image. */
    private boolean status_mainimage;
    /**
     * custom_player, status_mainimage and prime_label have getters but no setters, so an item
     * built through the setters above leaves them null, false and null.
     */
    private String prime_label;

    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public boolean isStatus_mainimage() {
        return status_mainimage;
    }

    public String getPrime_label() {
        return prime_label;
    }
}
