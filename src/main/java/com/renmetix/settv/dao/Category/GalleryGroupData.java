/*
 * Starts a gallery group from a single image item, so a new instance holds a one-element list
 * until more items are added or the list is replaced.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.api.model.GalleryImageItem;

import java.util.LinkedList;

public class GalleryGroupData {

    /**
     * Created here so the constructor can add to it; LinkedList accepts null, so a null item
     * becomes an element.
     */
    private LinkedList<GalleryImageItem> galleryImageItems = new LinkedList<>();

    public GalleryGroupData(GalleryImageItem item) {
        this.galleryImageItems.add(item);
    }

    public LinkedList<GalleryImageItem> getGalleryImageItems() {
        return galleryImageItems;
    }

    public void setGalleryImageItems(LinkedList<GalleryImageItem> galleryImageItems) {
        this.galleryImageItems = galleryImageItems;
    }
}
