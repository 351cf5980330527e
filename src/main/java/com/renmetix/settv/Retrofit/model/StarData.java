/*
 * Holds a LinkedList of StarItems subtypes. The constructor and the setter store the given
 * reference itself, so callers share that same list.
 */
package com.renmetix.settv.Retrofit.model;

import com.belrenor.vdapi.model.StarItems;

import java.util.LinkedList;

/**
 * [資料模型] 紅人列表
 */
public class StarData<T extends StarItems> {
    private LinkedList<T> starItems;           //紅人列表

    public StarData(LinkedList<T> starItems) {
        this.starItems = starItems;
    }

    public LinkedList<T> getStarItems() {
        return starItems;
    }

    public void setStarItems(LinkedList<T> starItems) {
        this.starItems = starItems;
    }
}
