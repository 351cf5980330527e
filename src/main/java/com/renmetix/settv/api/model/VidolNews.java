package com.renmetix.settv.api.model;

/** An ad of one of the news site's ad slots: its row id (for the click count), link, title and image. */
public class VidolNews {
    private String ADRowid;
    private String adUrl;
    private String title;
    private String imageUrl;

    public String getADRowid() {
        return ADRowid;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
