/*
 * A mutable bean for one star's profile: a numeric id, free-text personal details, stage names,
 * image URLs, social handles and a gallery list. Each getter returns its field as it is, and each
 * setter replaces the field without checks. Three transient query fields ride on the same object.
 * Java serialization writes the profile but not those three fields.
 */
package com.belrenor.vdapi.model;

import com.renmetix.settv.api.model.GalleryImageItem;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Serializable with no serialVersionUID. GalleryImageItem must be Serializable too, or writing a
 * star fails.
 */
public class StarItems implements Serializable {
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    /**
     * Kept apart from both stage-name fields, and nothing keeps the three consistent. Every String
     * field stays null until its setter runs.
     */
    private String name;
    private String birth_date;
    private String blood_type;
    private String horoscope;
    /**
     * Height and birth date are plain text. This class enforces no unit or format.
     */
    private String height;
    private String sex;
    private String english_stage_name;
    private String chinese_stage_name;
    /**
     * Both image URLs are kept as plain strings. Nothing parses or checks them, so any text is
     * accepted.
     */
    private String portrait_image_url;
    private String cover_image_url;
    private String description;
    /**
     * The three social fields hold whatever text is set. The class does not tell a handle from a
     * full link.
     */
    private String facebook;
    private String instagram;
    private String weibo;
    /**
     * Getter and setter share this reference without copying it, so a change made through either
     * side shows on the other. It stays null until set.
     */
    private LinkedList<GalleryImageItem> gallery_images;

    public String getBirth_date() {
        return birth_date;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getChinese_stage_name() {
        return chinese_stage_name;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getDescription() {
        return description;
    }

    public String getEnglish_stage_name() {
        return english_stage_name;
    }

    public String getFacebook() {
        return facebook;
    }

    public LinkedList<GalleryImageItem> getGallery_images() {
        return gallery_images;
    }

    public String getHeight() {
        return height;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public int getId() {
        return id;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getName() {
        return name;
    }

    public String getPortrait_image_url() {
        return portrait_image_url;
    }

    public String getSex() {
        return sex;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public void setChinese_stage_name(String chinese_stage_name) {
        this.chinese_stage_name = chinese_stage_name;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnglish_stage_name(String english_stage_name) {
        this.english_stage_name = english_stage_name;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setGallery_images(LinkedList<GalleryImageItem> gallery_images) {
        this.gallery_images = gallery_images;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait_image_url(String portrait_image_url) {
        this.portrait_image_url = portrait_image_url;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    /** The star list's query (promoted stars only, from offset, at most limit): not part of a star's data. */
    private transient boolean promoted;
    /**
     * Because it is transient, a deserialized copy comes back with offset 0, limit 0 and promoted
     * false, whatever the sender held.
     */
    private transient int offset;
    private transient int limit;

    /**
     * Reads false until setPromoted(true) is called.
     */
    public boolean isPromoted() {
        return promoted;
    }

    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Any int is stored, including a negative one. Nothing compares it with limit.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Stored unchecked. A value of 0 or below is kept as given, and this class gives it no special
     * meaning.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
