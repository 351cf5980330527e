/*
 * Describes one banner: an id, an image url, a title, and a link url whose kind is given by the
 * nested LinkType enum.
 */
package com.renmetix.settv.dao.Entity;

public class BannerItem {

    private int id;
    private String image_url;
    private LinkType link_type;
    private String link_url;
    private String title;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public LinkType getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLink_type(LinkType link_type) {
        this.link_type = link_type;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The constants are lowercase, so name() and Enum.valueOf use exactly "internal" and
     * "external", and valueOf rejects any other text.
     */
    public enum LinkType{
        internal,
        external;
    }
}
