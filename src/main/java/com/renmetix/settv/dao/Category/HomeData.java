/*
 * Home screen holder pairing a banner list with a list of items of any type T. The banner list
 * starts null and the item list starts empty, so getItems returns null only after setItems(null).
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.BannerItem;

import java.util.LinkedList;

public class HomeData<T> {
    LinkedList<BannerItem> bannerData = null;
    LinkedList<T> items = new LinkedList<>();

    public LinkedList<BannerItem> getBannerData() {
        return bannerData;
    }

    public LinkedList<T> getItems() {
        return items;
    }

    public void setBannerData(LinkedList<BannerItem> bannerData) {
        this.bannerData = bannerData;
    }

    public void setItems(LinkedList<T> items) {
        this.items = items;
    }
}
