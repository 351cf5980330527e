/*
 * Serializable wrapper around an ordered list of gallery image items, set in the constructor and
 * replaceable by the setter. Serializing a non-empty list also writes every GalleryImageItem in
 * it, so those items must be serializable.
 */
package com.renmetix.settv.dao.Category;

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
