/*
 * Models one event as a serializable bean that groups three linked lists, of episodes, programmes
 * and gallery images, with text, image-link and timestamp fields. Every accessor stores or returns
 * its value directly, so a list a caller passes in is shared rather than copied, and edits through
 * a returned list change this event. Only islive and player have explicit starting values; every
 * other field starts at null or 0.
 */
package com.renmetix.settv.dao.Entity;

import com.renmetix.settv.api.model.GalleryImageItem;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * Serializing an event also writes all three lists and their elements, so it succeeds only if
 * every element, including each GalleryImageItem, is serializable.
 */
public class EventItem implements Serializable {
    private String action_name;
    private String app_cover_image_url;
    private String created_at;
    /**
     * Each list stays null until its setter runs, so readers must check for null before iterating;
     * an empty list and a missing one are different states here.
     */
    private LinkedList<EventEpisodeItem> event_episodes;
    private LinkedList<EventProgrammeItem> event_programmes;
    private LinkedList<GalleryImageItem> gallery_images;
    private int id;
    private String introduction;
    private String introduction_html;
    private String sponsorship;
    private String subtitle;
    private String title;
    private String updated_at;
    private String url_event_owner;
    private String web_cover_image_url;

    /**
     * A fresh event reports not live until setIslive(true) is called.
     */
    private boolean islive = false;
    private String player = "";

    public String getAction_name() {
        return action_name;
    }

    public String getApp_cover_image_url() {
        return app_cover_image_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Returns the stored list itself; adding or removing elements through it alters this event's
     * episodes.
     */
    public LinkedList<EventEpisodeItem> getEvent_episodes() {
        return event_episodes;
    }

    public LinkedList<EventProgrammeItem> getEvent_programmes() {
        return event_programmes;
    }

    public LinkedList<GalleryImageItem> getGallery_images() {
        return gallery_images;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIntroduction_html() {
        return introduction_html;
    }

    /**
     * Returns the empty string when setPlayer was never called, unlike the other String getters,
     * which return null in that case.
     */
    public String getPlayer() {
        return player;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUrl_event_owner() {
        return url_event_owner;
    }

    public String getWeb_cover_image_url() {
        return web_cover_image_url;
    }

    /**
     * The read accessor keeps the field's lowercase name, islive, and is paired with setIslive
     * below.
     */
    public boolean islive() {
        return islive;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setApp_cover_image_url(String app_cover_image_url) {
        this.app_cover_image_url = app_cover_image_url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEvent_episodes(LinkedList<EventEpisodeItem> event_episodes) {
        this.event_episodes = event_episodes;
    }

    public void setEvent_programmes(LinkedList<EventProgrammeItem> event_programmes) {
        this.event_programmes = event_programmes;
    }

    public void setGallery_images(LinkedList<GalleryImageItem> gallery_images) {
        this.gallery_images = gallery_images;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIntroduction_html(String introduction_html) {
        this.introduction_html = introduction_html;
    }

    public void setIslive(boolean islive) {
        this.islive = islive;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setSponsorship(String sponsorship) {
        this.sponsorship = sponsorship;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUrl_event_owner(String url_event_owner) {
        this.url_event_owner = url_event_owner;
    }

    public void setWeb_cover_image_url(String web_cover_image_url) {
        this.web_cover_image_url = web_cover_image_url;
    }

}
