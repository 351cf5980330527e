/*
 * Starts a gallery group with exactly one GalleryImageItem in a list created per object; more can
 * be added through the list getGalleryImageItems returns, and setGalleryImageItems replaces that
 * list outright.
 */
package com.renmetix.settv.Retrofit.model;

import com.renmetix.settv.api.model.GalleryImageItem;

import java.util.LinkedList;

public class GalleryGroupData {
    private LinkedList<GalleryImageItem> galleryImageItems= new LinkedList<>();

    public GalleryGroupData(GalleryImageItem galleryImageItem) {
        this.galleryImageItems.add(galleryImageItem);
    }

    public LinkedList<GalleryImageItem> getGalleryImageItems() {
        return galleryImageItems;
    }

    public void setGalleryImageItems(LinkedList<GalleryImageItem> galleryImageItems) {
        this.galleryImageItems = galleryImageItems;
    }
}
