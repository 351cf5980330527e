package com.renmetix.settv.api.model;

import java.io.Serializable;

/** One image of a gallery (events, programmes, stars). */
public class GalleryImageItem implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
