/*
 * Wraps a LinkedList of StarItems subtypes, which is given at construction and can be replaced by
 * the setter. The list is kept by reference, not copied.
 */
package com.renmetix.settv.dao.Category;

import com.belrenor.vdapi.model.StarItems;

import java.util.LinkedList;

public class StarData<T extends StarItems>{

    private LinkedList<T> starItems;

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
