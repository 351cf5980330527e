/*
 * Serializable wrapper that keeps the given GalleryImageItem list by reference, so a null list
 * stays null. Java serialization of it works only if GalleryImageItem is Serializable too.
 */
package com.renmetix.settv.Retrofit.model;

import com.renmetix.settv.api.model.GalleryImageItem;

import java.io.Serializable;
import java.util.LinkedList;

public class GalleryImageData implements Serializable {
    private LinkedList<GalleryImageItem> galleryImageItems;

    public GalleryImageData(LinkedList<GalleryImageItem> galleryImageItems) {
        this.galleryImageItems = galleryImageItems;
    }

    public LinkedList<GalleryImageItem> getGalleryImageItems() {
        return galleryImageItems;
    }

    public void setGalleryImageItems(LinkedList<GalleryImageItem> galleryImageItems) {
        this.galleryImageItems = galleryImageItems;
    }
}
